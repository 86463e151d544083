package syravio.dao.xmlbeans;

import java.io.File;
import java.util.Arrays;
import java.util.Collection;

import org.apache.xmlbeans.XmlOptions;
import org.dma.utils.java.Debug;

import syravio.core.ExceptionHandler;
import syravio.vars.rcp.FileVARS;
import syravio.xml.licencas.LicencaDocument;
import syravio.xml.licencas.LicencasDocument;

/**
 * Registo de licencas guardado num ficheiro xml (por defeito database/Licencas.xml). A ordem da
 * colecao e a ordem das linhas da tabela, por isso os indices recebidos sao as linhas seleccionadas.
 */
public class LicencasXml {

	private static File database = new File(FileVARS.DATABASE_FOLDER + FileVARS.LICENCAS_FILENAME + "." + FileVARS.LICENCAS_EXT);

	private static LicencasDocument licencasDocument = newDocument();

	public static void loadDatabase() {
		loadDatabase(database);
	}

	/**
	 * O ficheiro passa a ser o registo em uso; se nao existir a lista fica vazia e o ficheiro so e
	 * criado ao gravar.
	 */
	public static void loadDatabase(File file) {
		Debug.info("database", file.getAbsolutePath());
		database = file;
		try {
			licencasDocument = database.exists() ? LicencasDocument.Factory.parse(database) : newDocument();
		} catch (Exception e) {
			licencasDocument = newDocument();
			ExceptionHandler.error(e);
		}
	}

	public static File getDatabase() {
		return database;
	}

	public static Collection<LicencaDocument.Licenca> getCollection() {
		return Arrays.asList(licencasDocument.getLicencas().getLicencaArray());
	}

	/**
	 * O id seguinte ao maior id registado (1 no registo vazio).
	 */
	public static int getNextId() {
		int id = 0;
		for (LicencaDocument.Licenca licenca : licencasDocument.getLicencas().getLicencaArray()) {
			id = Math.max(id, licenca.getLicencaid());
		}
		return id + 1;
	}

	/**
	 * index -1 acrescenta a licenca; outro valor substitui a licenca dessa linha.
	 */
	public static void save(LicencaDocument.Licenca licenca, int index) {
		try {
			if (index == -1) {
				licencasDocument.getLicencas().addNewLicenca().set(licenca);
			} else {
				licencasDocument.getLicencas().setLicencaArray(index, licenca);
			}
			saveDatabase();
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	public static void delete(LicencaDocument.Licenca licenca, int index) {
		try {
			Debug.info("licenca", licenca.getLicencaid());
			licencasDocument.getLicencas().removeLicenca(index);
			saveDatabase();
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	private static void saveDatabase() throws Exception {
		database.getAbsoluteFile().getParentFile().mkdirs();
		licencasDocument.save(database, new XmlOptions().setSavePrettyPrint().setCharacterEncoding("UTF-8"));
	}

	private static LicencasDocument newDocument() {
		LicencasDocument document = LicencasDocument.Factory.newInstance();
		document.addNewLicencas();
		return document;
	}

}
