/*
 * Builds, once at class load, the folder paths, file names, extensions and web addresses the
 * application reads. Most paths derive from two runtime values, the plugin root from
 * Activator.pathResolver and the language code from PreferenceVARS.language(), so the first read
 * of any field built from them runs both calls. Static initializers run in textual order, so each
 * value is declared above the fields that concatenate it.
 */
package syravio.vars.rcp;

import org.dma.utils.java.file.FileParameters;

import syravio.Activator;

public class FileVARS {

	/**
	 * COUNTRY feeds the help and app web addresses and the language, tables and templates folders;
	 * with a language code such as pt, COUNTRY_FOLDER ends in language/pt/.
	 */
	public final static String COUNTRY = PreferenceVARS.language();
	/**
	 * A compile-time constant like this is inlined by javac where it is read, so reading it alone
	 * does not run the class's static initialization.
	 */
	public final static String LANGUAGE_BUNDLE = "language";

	public final static String OPENSSL_FOLDER = "C:/Colibri/openssl/";

	/**
	 * The JVM temporary folder plus a fixed subfolder; both FileParameters fields below use it as
	 * their folder.
	 */
	public final static String SYSTEM_FOLDER = System.getProperty("java.io.tmpdir") + "/colibri/";
	public final static String PLUGIN_FOLDER = Activator.pathResolver("/") + "/";
	public final static String DATABASE_FOLDER = PLUGIN_FOLDER + "database/";

	public final static String UPDATES_CONFIG_URL = "http://updates.example/files/updates.ini";
	public final static String BROWSER_BASE_URL = "http://www.vendor-site.example";
	public final static String BROWSER_FORUM_URL = "http://www.vendor-site.example/forum/forum-main";
	public final static String BROWSER_HELP_URL = "http://www.vendor-site.example/versao6/" + COUNTRY + "/help/";
	public final static String BROWSER_APP_URL_PREFIX = "http://www.vendor-site.example/versao6/" + COUNTRY + "/app-";
	public final static String[] BROWSER_APP_URL_SUFFIX = { "pro/", "free/" };

	public final static String LICENCE_FOLDER = PLUGIN_FOLDER + "licence/";
	public final static String LICENCE_FILENAME = "Colibri";
	public final static String LICENCE_EXT = "rcplicence";
	/**
	 * Prefixing *. turns the extension into a single file pattern, here *.rcplicence; every other
	 * *_EXT_ALL field except IMAGES_EXT_ALL is built the same way.
	 */
	public final static String LICENCE_EXT_ALL = "*." + LICENCE_EXT;

	public final static String IMAGES_FOLDER = PLUGIN_FOLDER + "images/";

	public final static String IMAGES_EXT_JPG = "jpg";
	/**
	 * Unlike the other *_ALL fields, lists several patterns joined by semicolons, the
	 * multi-pattern form SWT file dialogs accept.
	 */
	public final static String IMAGES_EXT_ALL = "*.jpg;*.jpeg;*.gif;*.ico;*.png;*.bmp";

	public final static String BIRT_SPLASH_IMAGE = IMAGES_FOLDER + "birt/splash.jpg";
	public final static String BIRT_WATERMARK_IMAGE = IMAGES_FOLDER + "birt/watermark.jpg";
	public final static String BIRT_DELETED_IMAGE = IMAGES_FOLDER + "birt/anulado.png";

	public final static String ICONS_FOLDER = PLUGIN_FOLDER + "icons/";
	public final static String ICONS_FILENAME = "Icone";
	public final static String ICONS_EXT = "png";
	/**
	 * Combines the Icone name and png extension with SYSTEM_FOLDER, not ICONS_FOLDER, as its
	 * folder argument.
	 */
	public final static FileParameters ICONS_FILE_PARAMETERS = new FileParameters(ICONS_FILENAME, ICONS_EXT, SYSTEM_FOLDER);

	public final static String ICONS_PERSPECTIVE_FOLDER = ICONS_FOLDER + "perspective/";
	public final static String ICONS_COOLBAR_FOLDER = ICONS_FOLDER + "coolbar/";
	public final static String ICONS_TOOLBAR_FOLDER = ICONS_FOLDER + "toolbar/";
	public final static String ICONS_MSGBAR_FOLDER = ICONS_FOLDER + "msgbar/";
	public final static String ICONS_BIRT_FOLDER = ICONS_FOLDER + "birt/";

	public final static String LICENCAS_FILENAME = "Licencas";
	public final static String LICENCAS_EXT = "xml";
	public final static String LICENCAS_EXT_ALL = "*." + LICENCAS_EXT;

	public final static String EMPRESAS_FILENAME = "Empresas";
	public final static String EMPRESAS_EXT = "xml";
	public final static String EMPRESAS_EXT_ALL = "*." + EMPRESAS_EXT;

	public final static String LANGUAGE_FOLDER = PLUGIN_FOLDER + LANGUAGE_BUNDLE + "/";
	public final static String COUNTRY_FOLDER = LANGUAGE_FOLDER + COUNTRY + "/";
	public final static String LANGUAGE_FILENAME = "Labels";
	public final static String LANGUAGE_EXT = "properties";

	public final static String AVISO_FILENAME_CERTIFICACAO = "Certificacao";
	public final static String AVISO_FILENAME_BETA = "Beta";
	public final static String AVISO_FILE_EXT = "properties";

	public final static String ACORDO_FILENAME = "Acordo";
	public final static String ACORDO_EXT = "properties";

	public final static String REPORT_FILENAME = "Relatorio";
	public final static String REPORT_EXT_PDF = "pdf";
	public final static String REPORT_EXT_XLS = "xls";
	public final static String REPORT_EXT_PPT = "ppt";
	public final static String REPORT_EXT_DOC = "doc";

	public final static String POPULATE_FOLDER = PLUGIN_FOLDER + "populate/";
	/**
	 * Tables and templates sit in a per-language subfolder of populate, so a language code such as
	 * pt gives populate/pt/tabelas/ and populate/pt/templates/.
	 */
	public final static String TABELAS_FOLDER = POPULATE_FOLDER + COUNTRY + "/tabelas/";
	public final static String TABELAS_EXT = "csv";

	public final static String TEMPLATE_FOLDER = POPULATE_FOLDER + COUNTRY + "/templates/";
	public final static String TEMPLATE_FILENAME = "Template";
	public final static String TEMPLATE_EXT = "rptdesign";
	public final static String TEMPLATE_EXT_ALL = "*." + TEMPLATE_EXT;
	/**
	 * Like ICONS_FILE_PARAMETERS, takes SYSTEM_FOLDER as its folder rather than TEMPLATE_FOLDER.
	 */
	public final static FileParameters TEMPLATE_FILE_PARAMETERS = new FileParameters(TEMPLATE_FILENAME, TEMPLATE_EXT, SYSTEM_FOLDER);
	public final static String FETCH_EXT = "rptfetch";
	public final static String FETCH_EXT_ALL = "*." + FETCH_EXT;
	public final static String FILTER_EXT = "rcpfilter";
	public final static String FILTER_EXT_ALL = "*." + FILTER_EXT;

}
