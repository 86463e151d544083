package syravio.dao.database.populate;

import java.io.File;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.dma.utils.eclipse.core.progress.IProgressAction;
import org.dma.utils.eclipse.swt.ErrorSupport;
import org.dma.utils.java.Debug;
import org.dma.utils.java.timedate.TimeDateUtils;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;
import syravio.dao.database.DatabaseManager;
import syravio.dao.database.populate.tables.PesquisasPopulate;
import syravio.dao.model.ModelMethods;
import syravio.dao.model.classes.Empresa;
import syravio.dao.model.classes.Moedascambios;
import syravio.dao.model.classes.Parametros;
import syravio.vars.database.ComboVARS;
import syravio.vars.database.DefaultVARS;
import syravio.vars.rcp.FileVARS;

/**
 * Preenche as tabelas a partir dos ficheiros populate/<pais>/tabelas/<tabela>.csv: texto UTF-8,
 * campos separados por ';', a primeira linha com os nomes dos campos (DatabaseVARS) e uma linha
 * por registo. Os campos de relacao levam o codigo do registo relacionado. So sao gravados os
 * codigos que ainda nao existem, por isso pode correr mais do que uma vez.
 */
public class PopulateTables implements IProgressAction {

	/**
	 * Tabelas preenchidas na criacao da base de dados, pela ordem em que se relacionam.
	 */
	public static final String[] tabelas = {
		"paises",
		"moedas",
		"moedascambios",
		"unidadesmedida",
		"codigosiva",
		"isencoesiva",
		"tamanhos",
		"cores",
		"retencoes",
		"grupos",
		"familias",
		"precarios",
		"armazens",
		"condicoespagamento",
		"metodospagamento",
		"condicoesentrega",
		"metodostransporte",
		"contasbancarias",
		"tiposmovimento",
		"entidadestipos",
		"pesquisas" };

	/**
	 * Base de dados nova: as tabelas, a empresa e os parametros, que ficam carregados para os
	 * passos seguintes da criacao.
	 */
	public boolean run() {
		Debug.info();
		for (int i = 0; i < tabelas.length; i++) {
			if (!populate(tabelas[i])) return false;
		}
		return empresa() && parametros() && DatabaseManager.loadParametros();
	}

	public boolean populate(String tableName) {
		Debug.info("tableName", tableName);
		try {
			List<String> lines = Files.readAllLines(new File(FileVARS.TABELAS_FOLDER + tableName + "." + FileVARS.TABELAS_EXT).toPath(), StandardCharsets.UTF_8);
			List<String> fields = Arrays.asList(lines.get(0).split(";", -1));
			for (int i = 1; i < lines.size(); i++) {
				if (lines.get(i).trim().isEmpty()) continue;
				String[] values = lines.get(i).split(";", -1);
				// as pesquisas recebem a tabela e o filtro do codigo
				if (tableName.equals("pesquisas")) {
					if (!PesquisasPopulate.populate(values[fields.indexOf("codigo")], values[fields.indexOf("descricao")])) return false;
				} else if (tableName.equals("moedascambios")) {
					cambio(fields, values);
				} else if (!populate(tableName, fields, values)) {
					return false;
				}
			}
			return true;
		} catch (Exception e) {
			ExceptionHandler.error(e);
			return false;
		}
	}

	private boolean populate(String tableName, List<String> fields, String[] values) throws Exception {
		Class<?> klass = Class.forName(ModelMethods.getClass(tableName));
		String codigo = values[fields.indexOf("codigo")];
		if ((Boolean) DatabaseManager.class.getMethod("exists" + klass.getSimpleName(), String.class).invoke(null, codigo)) return true;
		Debug.info("codigo", codigo);

		// create new object
		Object object = klass.getConstructor().newInstance();
		klass.getMethod("init").invoke(object);

		// set fields
		for (int i = 0; i < fields.size(); i++) {
			setField(object, fields.get(i), values[i]);
		}

		// store object into database (as tabelas com linhas, as moedas, gravam-se sem linhas)
		for (Method method : DatabaseManager.class.getMethods()) {
			if (method.getName().equals("store" + klass.getSimpleName()) && method.getParameterTypes()[0] == klass) {
				Object[] args = new Object[method.getParameterTypes().length];
				args[0] = object;
				for (int i = 1; i < args.length; i++) args[i] = new ArrayList<Object>();
				Object result = method.invoke(null, args);
				return !(result instanceof ErrorSupport && ((ErrorSupport) result).hasErrors());
			}
		}
		throw new NoSuchMethodException("store" + klass.getSimpleName());
	}

	/**
	 * Os cambios (linhas das moedas, sem codigo) gravam-se com a sua moeda, se ela ainda nao tem nenhum.
	 */
	private void cambio(List<String> fields, String[] values) throws Exception {
		Moedascambios cambio = new Moedascambios();
		cambio.init();
		for (int i = 0; i < fields.size(); i++) {
			setField(cambio, fields.get(i), values[i]);
		}
		if (cambio.getMoeda().getCambios().isEmpty()) {
			DatabaseManager.storeMoedas(cambio.getMoeda(), Collections.singletonList(cambio));
		}
	}

	/**
	 * Valores vazios deixam o valor inicial do campo, excepto no texto. As datas escrevem-se yyyy-MM-dd.
	 */
	private static void setField(Object object, String field, String value) throws Exception {
		String name = ModelMethods.getMethod(0, field);
		for (Method method : object.getClass().getMethods()) {
			if (method.getName().equals(name) && method.getParameterTypes().length == 1) {
				Class<?> type = method.getParameterTypes()[0];
				if (type == String.class) method.invoke(object, value);
				else if (value.isEmpty()) return;
				else if (type == Integer.class || type == int.class) method.invoke(object, Integer.valueOf(value));
				else if (type == BigDecimal.class) method.invoke(object, new BigDecimal(value));
				else if (type == Boolean.class || type == boolean.class) method.invoke(object, Boolean.valueOf(value));
				else if (type == Date.class) method.invoke(object, TimeDateUtils.getDateParsed(value, TimeDateUtils.CHECK_DATE_FORMAT));
				// relacao: o registo dessa tabela com o codigo dado
				else method.invoke(object, DatabaseManager.class.getMethod("load" + type.getSimpleName(), String.class).invoke(null, value));
				return;
			}
		}
		throw new NoSuchMethodException(name);
	}

	private boolean empresa() {
		Debug.info();
		try {
			if (DatabaseManager.loadEmpresa(DefaultVARS.EMPRESA) == null) {
				// create new EMPRESA object
				Empresa empresa = new Empresa();
				empresa.init();

				// set fields
				empresa.setId(DefaultVARS.EMPRESA);
				empresa.setNome(SyraVio.getEmpresa().getNome());
				empresa.setNif(DefaultVARS.NIF);
				empresa.setPais(DatabaseManager.loadPaises(DefaultVARS.CODIGO_PAIS));
				empresa.setEstabelecimento(SyraVio.getEmpresa().getNome());

				// store EMPRESA object into database
				DatabaseManager.storeEmpresa(empresa);
			}
			return true;
		} catch (Exception e) {
			ExceptionHandler.error(e);
			return false;
		}
	}

	private boolean parametros() {
		Debug.info();
		try {
			if (DatabaseManager.loadParametros(DefaultVARS.PARAMETROS) == null) {
				// create new PARAMETROS object
				Parametros parametros = new Parametros();
				parametros.init();

				// set fields (the others keep the init defaults)
				parametros.setId(DefaultVARS.PARAMETROS);
				parametros.setCodigoiva(DatabaseManager.loadCodigosiva(DefaultVARS.CODIGO_IVA_PARAMETROS));
				parametros.setCondicaopagamento(DatabaseManager.loadCondicoespagamento(DefaultVARS.CODIGO_CONDICAOPAGAMENTO));
				parametros.setUnidademedida(DatabaseManager.loadUnidadesmedida(DefaultVARS.CODIGO_UNIDADEMEDIDA));
				parametros.setPais(DatabaseManager.loadPaises(DefaultVARS.CODIGO_PAIS));
				parametros.setMoeda(DatabaseManager.loadMoedas(DefaultVARS.CODIGO_MOEDA));
				parametros.setContabancaria(DatabaseManager.loadContasbancarias(DefaultVARS.CODIGO_CONTABANCARIA));
				parametros.setDataregisto(ComboVARS.parametros_dataregisto_auxiliar);
				parametros.setActualizaprecos(ComboVARS.parametros_actualizaprecos_precoscusto);
				parametros.setPrecocusto(ComboVARS.parametros_precocusto_upc);
				parametros.setAvisastockminimo(ComboVARS.parametros_avisastockminimo_avisa);
				parametros.setAvisastocknegativo(ComboVARS.parametros_avisastocknegativo_avisadeixafacturar);
				parametros.setAvisasemiva(ComboVARS.parametros_avisasemiva_avisa);
				parametros.setSmtpport("25");
				parametros.setVersion(SyraVio.VERSAO_PROJECTO);

				// store PARAMETROS object into database
				DatabaseManager.storeParametros(parametros);
			}
			return true;
		} catch (Exception e) {
			ExceptionHandler.error(e);
			return false;
		}
	}

}
