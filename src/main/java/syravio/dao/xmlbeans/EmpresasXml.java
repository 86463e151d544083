package syravio.dao.xmlbeans;

import java.io.File;
import java.util.Arrays;
import java.util.Collection;

import org.apache.xmlbeans.XmlOptions;
import org.dma.utils.java.Debug;

import syravio.core.ExceptionHandler;
import syravio.vars.rcp.FileVARS;
import syravio.xml.empresas.EmpresaDocument;
import syravio.xml.empresas.EmpresasDocument;

/**
 * Lista de empresas guardada em database/Empresas.xml. A ordem da colecao e a ordem das linhas
 * da tabela, por isso os indices recebidos sao as linhas seleccionadas.
 */
public class EmpresasXml {

	private static final File database = new File(FileVARS.DATABASE_FOLDER + FileVARS.EMPRESAS_FILENAME + "." + FileVARS.EMPRESAS_EXT);

	private static EmpresasDocument empresasDocument = newDocument();

	/**
	 * Le o ficheiro; sem ficheiro a lista fica vazia (o ficheiro so e criado ao gravar).
	 */
	public static void loadDatabase() {
		Debug.info("database", database.getAbsolutePath());
		try {
			empresasDocument = database.exists() ? EmpresasDocument.Factory.parse(database) : newDocument();
		} catch (Exception e) {
			empresasDocument = newDocument();
			ExceptionHandler.error(e);
		}
	}

	/**
	 * Importa a lista de outro ficheiro, que passa a ser a lista gravada.
	 */
	public static void copyDatabase(File file) {
		Debug.info("file", file.getAbsolutePath());
		try {
			empresasDocument = EmpresasDocument.Factory.parse(file);
			saveDatabase();
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	public static Collection<EmpresaDocument.Empresa> getCollection() {
		return Arrays.asList(empresasDocument.getEmpresas().getEmpresaArray());
	}

	/**
	 * index -1 acrescenta a empresa; outro valor substitui a empresa dessa linha.
	 */
	public static void save(EmpresaDocument.Empresa empresa, int index) {
		try {
			if (index == -1) {
				empresasDocument.getEmpresas().addNewEmpresa().set(empresa);
			} else {
				empresasDocument.getEmpresas().setEmpresaArray(index, empresa);
			}
			saveDatabase();
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	public static void delete(EmpresaDocument.Empresa empresa, int index) {
		try {
			Debug.info("empresa", empresa.getNome());
			empresasDocument.getEmpresas().removeEmpresa(index);
			saveDatabase();
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	private static void saveDatabase() throws Exception {
		database.getParentFile().mkdirs();
		empresasDocument.save(database, new XmlOptions().setSavePrettyPrint().setCharacterEncoding("UTF-8"));
	}

	private static EmpresasDocument newDocument() {
		EmpresasDocument document = EmpresasDocument.Factory.newInstance();
		document.addNewEmpresas();
		return document;
	}

}
