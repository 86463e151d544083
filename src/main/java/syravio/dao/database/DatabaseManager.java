package syravio.dao.database;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.jdo.FetchGroup;
import javax.jdo.FetchPlan;
import javax.jdo.JDOHelper;
import javax.jdo.PersistenceManager;
import javax.jdo.Query;
import javax.jdo.annotations.Persistent;
import javax.jdo.spi.JDOImplHelper;
import javax.jdo.spi.PersistenceCapable;

import org.datanucleus.jdo.JDOPersistenceManagerFactory;
import org.dma.utils.eclipse.swt.ErrorSupport;
import org.dma.utils.java.ArrayUtils;
import org.dma.utils.java.CollectionUtils;
import org.dma.utils.java.Debug;
import org.dma.utils.java.string.StringUtils;

import syravio.core.ExceptionHandler;
import syravio.dao.database.query.PreparedQuery;
import syravio.dao.database.query.QueryDefinition;
import syravio.dao.model.ModelMethods;
import syravio.dao.model.classes.Armazens;
import syravio.dao.model.classes.Artigos;
import syravio.dao.model.classes.Artigoscomposicao;
import syravio.dao.model.classes.Artigosdocumentos;
import syravio.dao.model.classes.Artigosdocumentoslinhas;
import syravio.dao.model.classes.Artigosexistencias;
import syravio.dao.model.classes.Artigosmovimentos;
import syravio.dao.model.classes.Artigosprecos;
import syravio.dao.model.classes.Artigosunidades;
import syravio.dao.model.classes.Codigosiva;
import syravio.dao.model.classes.Codigospostais;
import syravio.dao.model.classes.Condicoesentrega;
import syravio.dao.model.classes.Condicoespagamento;
import syravio.dao.model.classes.Contasbancarias;
import syravio.dao.model.classes.Cores;
import syravio.dao.model.classes.Documentosseries;
import syravio.dao.model.classes.Documentostipos;
import syravio.dao.model.classes.Empresa;
import syravio.dao.model.classes.Entidades;
import syravio.dao.model.classes.Entidadesartigos;
import syravio.dao.model.classes.Entidadesdocumentos;
import syravio.dao.model.classes.Entidadesdocumentosentregas;
import syravio.dao.model.classes.Entidadesdocumentosivas;
import syravio.dao.model.classes.Entidadesdocumentoslinhas;
import syravio.dao.model.classes.Entidadesmovimentos;
import syravio.dao.model.classes.Entidadestipos;
import syravio.dao.model.classes.Familias;
import syravio.dao.model.classes.Funcionarios;
import syravio.dao.model.classes.Grupos;
import syravio.dao.model.classes.Isencoesiva;
import syravio.dao.model.classes.Layouts;
import syravio.dao.model.classes.Metodospagamento;
import syravio.dao.model.classes.Metodostransporte;
import syravio.dao.model.classes.Moedas;
import syravio.dao.model.classes.Moedascambios;
import syravio.dao.model.classes.Paises;
import syravio.dao.model.classes.Parametros;
import syravio.dao.model.classes.Pesquisas;
import syravio.dao.model.classes.Precarios;
import syravio.dao.model.classes.Retencoes;
import syravio.dao.model.classes.Tamanhos;
import syravio.dao.model.classes.Templates;
import syravio.dao.model.classes.Tiposmovimento;
import syravio.dao.model.classes.Unidadesmedida;
import syravio.dao.model.classes.Utilizadores;
import syravio.dao.model.classes.Utilizadoresfiltros;
import syravio.dao.model.classes.Utilizadoresicones;
import syravio.dao.model.classes.Vendedores;
import syravio.vars.database.ComboVARS;
import syravio.vars.database.DefaultVARS;
import syravio.vars.gui.LabelVARS;
import syravio.vars.model.DatabaseVARS;

/**
 * All reads and writes of the company database. Every call runs in its own persistence manager
 * and transaction; what it returns is detached, for the store methods to take back. Single objects
 * are loaded with all their fields, FETCH_DEPTH relations deep; the collections of a
 * QueryDefinition are loaded with its fetchplan.
 */
public class DatabaseManager {

	/** How many relations deep single objects are loaded (document, line, article). */
	private static final int FETCH_DEPTH = 3;

	private static JDOPersistenceManagerFactory persistenceManagerFactory;

	/** The parameters, as last read by loadParametros(). */
	private static Parametros parametros;

	/**
	 * Initializes the persistence manager factory (null when it could not be created).
	 *
	 * @param pmf the persistence manager factory
	 */
	public static void initialize(JDOPersistenceManagerFactory pmf) {
		Debug.info();
		persistenceManagerFactory = pmf;
		parametros = null;
	}

	public static JDOPersistenceManagerFactory getPersistenceManagerFactory() {
		return persistenceManagerFactory;
	}

	/*
	 * G E N E R I C
	 *
	 * What is read is detached (pm.detachCopy). What is written never goes through DataNucleus'
	 * attach: a loaded (detached) record has its changed fields written onto its stored version, a
	 * new one is written onto a new instance, and the records either refers to are taken as stored.
	 * The caller's objects stay as they were.
	 */

	/** A unit of work done in one transaction. */
	private interface Work<T> {
		T run(PersistenceManager pm) throws Exception;
	}

	/**
	 * Runs the work in a new persistence manager and transaction: committed at the end (unless the
	 * work rolled it back), rolled back on failure.
	 */
	private static <T> T execute(Work<T> work) throws Exception {
		PersistenceManager pm = persistenceManagerFactory.getPersistenceManager();
		try {
			pm.getFetchPlan().setGroup(FetchPlan.ALL);
			pm.getFetchPlan().setMaxFetchDepth(FETCH_DEPTH);
			pm.currentTransaction().begin();
			T result = work.run(pm);
			if (pm.currentTransaction().isActive()) {
				pm.currentTransaction().commit();
			}
			return result;
		}
		finally {
			if (pm.currentTransaction().isActive()) {
				pm.currentTransaction().rollback();
			}
			pm.close();
		}
	}

	/**
	 * A query on the class with a JDOQL filter whose values are the parameters p0, p1...
	 */
	private static Query newQuery(PersistenceManager pm, Class<?> klass, String filter, String ordering, Object... values) {
		Query query = pm.newQuery(klass);
		String parameters = "";
		for (int i = 0; i < values.length; i++) {
			parameters = StringUtils.addIfNotEmpy(parameters, ", ") + values[i].getClass().getName() + " p" + i;
		}
		if (filter != null) {
			query.setFilter(filter);
			query.declareParameters(parameters);
		}
		if (ordering != null) {
			query.setOrdering(ordering);
		}
		return query;
	}

	/** Runs a query on what the transaction has written so far. */
	@SuppressWarnings("unchecked")
	private static <T> List<T> query(PersistenceManager pm, Class<T> klass, String filter, String ordering, Object... values) {
		pm.flush();
		Query query = newQuery(pm, klass, filter, ordering, values);
		List<T> list = new ArrayList<T>((Collection<T>) query.executeWithArray(values));
		query.closeAll();
		return list;
	}

	/** The record of the class with that key, or null. */
	private static <T> T find(PersistenceManager pm, Class<T> klass, Object key) {
		return first(query(pm, klass, "this." + getKeyField(klass) + " == p0", null, key));
	}

	private static <T> T first(List<T> list) {
		return list.isEmpty() ? null : list.get(0);
	}

	private static <T> T detach(PersistenceManager pm, T object) {
		return object == null ? null : pm.detachCopy(object);
	}

	private static <T> T load(final Class<T> klass, final Object key) {
		Debug.info(klass.getSimpleName(), key);
		try {
			return execute(pm -> detach(pm, find(pm, klass, key)));
		}
		catch (Exception e) {
			ExceptionHandler.error(e);
		}
		return null;
	}

	/** The first record of the query, or null. */
	private static <T> T load(final Class<T> klass, final String filter, final String ordering, final Object... values) {
		try {
			return execute(pm -> detach(pm, first(query(pm, klass, filter, ordering, values))));
		}
		catch (Exception e) {
			ExceptionHandler.error(e);
		}
		return null;
	}

	private static boolean exists(Class<?> klass, Object key) {
		return count(klass, "this." + getKeyField(klass) + " == p0", key) > 0;
	}

	/** The number of records that match the filter (null for all). */
	private static int count(final Class<?> klass, final String filter, final Object... values) {
		try {
			return execute(pm -> count(pm, klass, filter, values));
		}
		catch (Exception e) {
			ExceptionHandler.error(e);
		}
		return 0;
	}

	private static int count(PersistenceManager pm, Class<?> klass, String filter, Object... values) {
		pm.flush();
		Query query = newQuery(pm, klass, filter, null, values);
		query.setResult("count(this)");
		query.setUnique(true);
		return ((Number) query.executeWithArray(values)).intValue();
	}

	/** The records that match the filter (null for all), in the given ordering (null: by key). */
	private static <T> Collection<T> getCollection(final Class<T> klass, final String filter, final String ordering, final Object... values) {
		try {
			return execute(pm -> new ArrayList<T>(pm.detachCopyAll(query(pm, klass, filter, ordering == null ? getKeyField(klass) + " ascending" : ordering, values))));
		}
		catch (Exception e) {
			ExceptionHandler.error(e);
		}
		return new ArrayList<T>();
	}

	/** The records of a query definition, with its fetchplan. */
	@SuppressWarnings("unchecked")
	private static <T> Collection<T> getCollection(final QueryDefinition queryDefinition) {
		try {
			return execute(pm -> {
				PreparedQuery query = queryDefinition.prepareQuery(pm, true);
				// null when the query could not be built (the failure is already reported)
				if (query == null) return new ArrayList<T>();
				try {
					return new ArrayList<T>(pm.detachCopyAll(query.execute()));
				}
				finally {
					query.close();
				}
			});
		}
		catch (Exception e) {
			ExceptionHandler.error(e);
		}
		return new ArrayList<T>();
	}

	/** The keys of all records, in order: the items of the table's combo. */
	@SuppressWarnings("unchecked")
	private static String[] getCombo(final Class<?> klass) {
		try {
			return execute(pm -> {
				Query query = newQuery(pm, klass, null, getKeyField(klass) + " ascending");
				query.setResult(getKeyField(klass));
				return ((Collection<String>) query.execute()).toArray(new String[0]);
			});
		}
		catch (Exception e) {
			ExceptionHandler.error(e);
		}
		return new String[0];
	}

	/** Stores a new record, or the changes of a loaded one. */
	private static void store(final Object object) {
		Debug.info(getTable(object));
		try {
			execute(pm -> persist(pm, object));
		}
		catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	/** Stores a record with the rows of its collections (see storeRecord). */
	private static ErrorSupport store(final Object object, final String tableLabel, final String[] fields, final Collection<?>... rows) {
		Debug.info(getTable(object));
		ErrorSupport error = new ErrorSupport();
		try {
			execute(pm -> storeRecord(pm, object, fields, rows));
		}
		catch (Exception e) {
			ExceptionHandler.error(e);
			error.addError(LabelVARS.msgwin_erro_BDregistogravar, tableLabel);
		}
		return error;
	}

	/** Removes a record (and the rows of its collections). */
	private static void remove(final Class<?> klass, final Object key) {
		Debug.info(klass.getSimpleName(), key);
		try {
			execute(pm -> {
				Object object = find(pm, klass, key);
				if (object != null) {
					pm.deletePersistent(object);
				}
				return null;
			});
		}
		catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	/** Removes the records that match the filter. */
	private static void removeAll(final Class<?> klass, final String filter, final Object... values) {
		try {
			execute(pm -> {
				pm.deletePersistentAll(query(pm, klass, filter, null, values));
				return null;
			});
		}
		catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	/*
	 * R E C O R D   F I E L D S  (reached through their accessors)
	 */

	private static String getTable(Object object) {
		return object.getClass().getSimpleName().toLowerCase();
	}

	/** The key field is the first field of the table. */
	private static String getKeyField(Class<?> klass) {
		return DatabaseVARS.getField(klass.getSimpleName().toLowerCase())[0];
	}

	private static Object getValue(Object object, String field) throws Exception {
		return object.getClass().getMethod(ModelMethods.getMethod(1, field)).invoke(object);
	}

	/** Sets the field if the record has a setter for it that takes the value; false otherwise. */
	private static boolean setValue(Object object, String field, Object value) throws Exception {
		for (Method method : object.getClass().getMethods()) {
			if (method.getName().equals(ModelMethods.getMethod(0, field)) && method.getParameterTypes().length == 1) {
				Class<?> type = method.getParameterTypes()[0];
				if (value == null ? !type.isPrimitive() : java.lang.invoke.MethodType.methodType(type).wrap().returnType().isInstance(value)) {
					method.invoke(object, value);
					return true;
				}
			}
		}
		return false;
	}

	/** Copies the fields both records have (as in DatabaseVARS), except collections and the excluded fields. */
	private static void copyFields(Object from, Object to, String... exclude) throws Exception {
		List<String> fields = ArrayUtils.toList(DatabaseVARS.getField(getTable(to)));
		String[] fromFields = DatabaseVARS.getField(getTable(from));
		for (int i = 0; i < fromFields.length; i++) {
			if (fields.contains(fromFields[i]) && ArrayUtils.indexOf(exclude, fromFields[i]) == -1) {
				Object value = getValue(from, fromFields[i]);
				// a stored record's date or time is its own (a second-class object): DataNucleus
				// refuses it in another stored record, so the copy gets a copy of it
				if (value instanceof java.util.Date) value = ((java.util.Date) value).clone();
				if (!(value instanceof Collection)) {
					setValue(to, fromFields[i], value);
				}
			}
		}
	}

	/**
	 * The stored instance of a record: of a loaded (detached) one by its identity, of a new one with
	 * a stored key by that key; any other value as it is.
	 */
	private static Object getStored(PersistenceManager pm, Object value) throws Exception {
		if (value instanceof PersistenceCapable && !JDOHelper.isPersistent(value)) {
			Object stored = JDOHelper.isDetached(value) ? pm.getObjectById(JDOHelper.getObjectId(value)) : find(pm, value.getClass(), getValue(value, getKeyField(value.getClass())));
			return stored == null ? value : stored;
		}
		return value;
	}

	/**
	 * Writes a record and returns its stored instance: a loaded (detached) record has the fields
	 * changed since it was loaded written onto its stored version, a new one all its fields onto a
	 * new instance made persistent. Records referred to are taken as stored; the collection fields
	 * named (rows) are left out.
	 */
	@SuppressWarnings("unchecked")
	private static <T> T persist(PersistenceManager pm, T record, String... rows) throws Exception {
		boolean detached = JDOHelper.isDetached(record);
		T stored = detached ? (T) pm.getObjectById(JDOHelper.getObjectId(record)) : (T) record.getClass().getDeclaredConstructor().newInstance();
		String[] fields = JDOImplHelper.getInstance().getFieldNames(record.getClass());
		BitSet changed = null;
		if (detached) {
			Field state = record.getClass().getDeclaredField("jdoDetachedState");
			state.setAccessible(true);
			changed = (BitSet) ((Object[]) state.get(record))[3];
		}
		for (int i = 0; i < fields.length; i++) {
			if ((changed == null || changed.get(i)) && ArrayUtils.indexOf(rows, fields[i]) == -1 && !(detached && fields[i].equals(getKeyField(record.getClass())))) {
				Object value = getValue(record, fields[i]);
				if (value instanceof Collection) {
					List<Object> elements = new ArrayList<Object>();
					for (Object element : (Collection<Object>) value) {
						elements.add(getStored(pm, element));
					}
					value = elements;
				}
				setValue(stored, fields[i], getStored(pm, value));
			}
		}
		return detached ? stored : pm.makePersistent(stored);
	}

	/**
	 * Stores a record with the rows of its collections (the fields named, rows in the same order)
	 * and returns its stored instance. Rows point to the record, are numbered from 1
	 * (tables with a line number) and, when new, get their own key (setKey()) or, if another row
	 * has that one, the record's key and a number not used under it. Stored rows no longer listed
	 * are removed.
	 */
	private static <T> T storeRecord(PersistenceManager pm, T record, String[] fields, Collection<?>... rows) throws Exception {
		T stored = persist(pm, record, fields);
		String keyField = getKeyField(record.getClass());
		Object key = getValue(stored, keyField);

		for (int i = 0; i < fields.length; i++) {
			Field field = record.getClass().getDeclaredField(fields[i]);
			Class<?> rowClass = (Class<?>) ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
			String parentField = field.getAnnotation(Persistent.class).mappedBy();

			Set<Object> keys = new HashSet<Object>();
			for (Object row : rows[i]) {
				keys.add(getValue(row, "key"));
			}
			Set<Object> used = new HashSet<Object>(keys);
			for (Object row : query(pm, rowClass, "this." + parentField + "." + keyField + " == p0", null, key)) {
				if (!keys.contains(getValue(row, "key"))) {
					pm.deletePersistent(row);
				}
				used.add(getValue(row, "key"));
			}

			int numerolinha = 0;
			int index = 1;
			for (Object row : rows[i]) {
				setValue(row, parentField, stored);
				setValue(row, "numerolinha", Integer.valueOf(++numerolinha));
				Object rowKey = getValue(row, "key");
				if (rowKey == null || rowKey.equals("")) {
					row.getClass().getMethod("setKey").invoke(row);
					rowKey = getValue(row, "key");
					while (used.contains(rowKey)) {
						rowKey = key + "-" + index++;
					}
					setValue(row, "key", rowKey);
					used.add(rowKey);
				}
				persist(pm, row);
			}
		}
		return stored;
	}

	/** The stored rows of a record, in line order. */
	private static <T> List<T> getRows(PersistenceManager pm, Class<T> rowClass, String parentField, Object parent) throws Exception {
		String keyField = getKeyField(parent.getClass());
		return query(pm, rowClass, "this." + parentField + "." + keyField + " == p0", rowClass == Artigosexistencias.class ? null : "numerolinha ascending", getValue(parent, keyField));
	}

	/**
	 * A new, unstored copy of a loaded record. The rows it owns (those pointing back to it) are
	 * copied too, without their keys and pointing to the copy; other collections share their
	 * elements.
	 */
	@SuppressWarnings("unchecked")
	private static <T> T copyObject(T source) throws Exception {
		T copy = (T) source.getClass().getDeclaredConstructor().newInstance();
		copyFields(source, copy);
		String[] fields = DatabaseVARS.getField(getTable(source));
		for (int i = 0; i < fields.length; i++) {
			Object value = getValue(source, fields[i]);
			if (value instanceof Collection) {
				List<Object> rows = new ArrayList<Object>();
				for (Object row : (Collection<Object>) value) {
					Object rowCopy = row;
					String[] rowFields = DatabaseVARS.getField(getTable(row));
					for (int j = 0; j < rowFields.length; j++) {
						if (getValue(row, rowFields[j]) == source) {
							rowCopy = row.getClass().getDeclaredConstructor().newInstance();
							copyFields(row, rowCopy, getKeyField(row.getClass()), rowFields[j]);
							setValue(rowCopy, rowFields[j], copy);
						}
					}
					rows.add(rowCopy);
				}
				setValue(copy, fields[i], rows);
			}
		}
		return copy;
	}

	private static BigDecimal value(BigDecimal value) {
		return value == null ? BigDecimal.ZERO : value;
	}

	private static int value(Integer value) {
		return value == null ? 0 : value.intValue();
	}

	/** Same record (by key) or both null. */
	private static boolean same(Object object1, Object object2) throws Exception {
		return object1 == object2 || (object1 != null && object2 != null && getValue(object1, getKeyField(object1.getClass())).equals(getValue(object2, getKeyField(object2.getClass()))));
	}

	/*
	 * M O V E M E N T S
	 *
	 * A document type moves articles (movimentaartigos 1 exit, 2 entry, 3 both) into one of the
	 * stocks (stockartigos), and entities (movimentaentidades 1 debit, 2 credit) into one of the
	 * balances (saldoentidades). Each line with an article gets an article movement keyed as the
	 * line; an entity document gets one entity movement keyed as the document. A line taken from
	 * another document's article movement (movimentoartigos) takes its quantity from that
	 * movement's pending quantity instead of moving stock again; a line settling an entity
	 * movement (movimentoorigem) justifies its valorliquido there. Storing a document first reverses
	 * what its stored version did; an annulled document (estado 1) does nothing.
	 */

	/** The line's quantity in the article's base unit. */
	private static BigDecimal getQuantidade(Object linha) throws Exception {
		BigDecimal factor = (BigDecimal) getValue(linha, "factor");
		return value((BigDecimal) getValue(linha, "quantidade")).multiply(factor == null || factor.signum() == 0 ? BigDecimal.ONE : factor);
	}

	/** Adds (sign 1) or takes back (sign -1) an article movement in the article's stocks. */
	private static void moveArtigos(PersistenceManager pm, Artigosmovimentos movimento, int sign) throws Exception {
		Artigos artigo = movimento.getArtigo();
		BigDecimal entradas = value(movimento.getEntradas()).multiply(BigDecimal.valueOf(sign));
		BigDecimal saidas = value(movimento.getSaidas()).multiply(BigDecimal.valueOf(sign));
		BigDecimal stock = entradas.subtract(saidas);

		switch (value(movimento.getTipostock())) {
			case ComboVARS.documentostipos_stockartigos_stockreal:
				artigo.setEntradas(value(artigo.getEntradas()).add(entradas));
				artigo.setSaidas(value(artigo.getSaidas()).add(saidas));
				artigo.setStockreal(value(artigo.getStockreal()).add(stock));
				// a transfer leaves one warehouse and enters the other
				if (movimento.getArmazemdestino() != null) {
					moveExistencias(pm, artigo, movimento.getArmazem(), movimento, BigDecimal.ZERO, saidas);
					moveExistencias(pm, artigo, movimento.getArmazemdestino(), movimento, entradas, BigDecimal.ZERO);
				}
				else {
					moveExistencias(pm, artigo, movimento.getArmazem(), movimento, entradas, saidas);
				}
				break;
			case ComboVARS.documentostipos_stockartigos_stockexterior:
				artigo.setStockexterior(value(artigo.getStockexterior()).add(stock));
				break;
			case ComboVARS.documentostipos_stockartigos_stockencomendado:
				artigo.setStockencomendado(value(artigo.getStockencomendado()).add(stock));
				break;
			case ComboVARS.documentostipos_stockartigos_stockreservado:
				artigo.setStockreservado(value(artigo.getStockreservado()).add(stock));
				break;
		}
		artigo.setStockprevisto(value(artigo.getStockreal()).add(value(artigo.getStockencomendado())).subtract(value(artigo.getStockreservado())));
	}

	/** The stock of the article in one warehouse, serial number, size and colour. */
	private static void moveExistencias(PersistenceManager pm, Artigos artigo, Armazens armazem, Artigosmovimentos movimento, BigDecimal entradas, BigDecimal saidas) throws Exception {
		if (armazem == null || (entradas.signum() == 0 && saidas.signum() == 0)) {
			return;
		}
		String numeroserie = movimento.getNumeroserie() == null ? "" : movimento.getNumeroserie();
		Artigosexistencias existencia = null;
		for (Artigosexistencias row : getRows(pm, Artigosexistencias.class, "artigo", artigo)) {
			if (same(row.getArmazem(), armazem) && same(row.getTamanho(), movimento.getTamanho()) && same(row.getCor(), movimento.getCor())
					&& numeroserie.equals(row.getNumeroserie() == null ? "" : row.getNumeroserie())) {
				existencia = row;
			}
		}
		if (existencia == null) {
			existencia = new Artigosexistencias();
			existencia.init();
			existencia.setArtigo(artigo);
			existencia.setArmazem(armazem);
			existencia.setNumeroserie(numeroserie);
			existencia.setTamanho(movimento.getTamanho());
			existencia.setCor(movimento.getCor());
			existencia.setKey();
			existencia = pm.makePersistent(existencia);
		}
		existencia.setEntradas(value(existencia.getEntradas()).add(entradas));
		existencia.setSaidas(value(existencia.getSaidas()).add(saidas));
		existencia.setStock(value(existencia.getStock()).add(entradas).subtract(saidas));
	}

	/** Adds (sign 1) or takes back (sign -1) an entity movement in the entity's totals and balances. */
	private static void moveEntidades(Entidadesmovimentos movimento, int sign) {
		Entidades entidade = movimento.getEntidade();
		if (entidade != null) {
			BigDecimal debito = value(movimento.getValordebito()).multiply(BigDecimal.valueOf(sign));
			BigDecimal credito = value(movimento.getValorcredito()).multiply(BigDecimal.valueOf(sign));
			entidade.setTotaldebito(value(entidade.getTotaldebito()).add(debito));
			entidade.setTotalcredito(value(entidade.getTotalcredito()).add(credito));
			if (value(movimento.getTiposaldo()) == ComboVARS.documentostipos_saldoentidades_saldopendente) {
				entidade.setSaldopendente(value(entidade.getSaldopendente()).add(debito).subtract(credito));
			}
			else {
				entidade.setSaldoreal(value(entidade.getSaldoreal()).add(debito).subtract(credito));
			}
			entidade.setSaldoprevisto(value(entidade.getSaldoreal()).add(value(entidade.getSaldopendente())));
		}
	}

	/** Takes (sign 1) or gives back (sign -1) what a line took from the movements it came from. */
	private static void settle(Entidadesdocumentoslinhas linha, int sign) throws Exception {
		Artigosmovimentos origem = linha.getMovimentoartigos();
		if (origem != null) {
			origem.setQuantidadependente(value(origem.getQuantidadependente()).subtract(value(linha.getQuantidade()).multiply(BigDecimal.valueOf(sign))));
			origem.setEstado(value(origem.getQuantidadependente()).signum() == 0 ? ComboVARS.artigosmovimentos_estado_fechado : ComboVARS.artigosmovimentos_estado_aberto);
		}
		Entidadesmovimentos movimento = linha.getMovimentoorigem();
		if (movimento != null) {
			BigDecimal valor = value(linha.getValorliquido()).multiply(BigDecimal.valueOf(sign));
			movimento.setValorjustificado(value(movimento.getValorjustificado()).add(valor));
			movimento.setValorpendente(value(movimento.getValorpendente()).subtract(valor));
			movimento.setEstado(value(movimento.getValorpendente()).signum() == 0 ? ComboVARS.entidadesmovimentos_estado_fechado : ComboVARS.entidadesmovimentos_estado_aberto);
		}
	}

	/**
	 * Writes the article movements of a stored document ("artigos" or "entidades" document):
	 * existing ones are rewritten, missing ones created, those of removed lines deleted. Returns
	 * false when a movement to delete was already taken by another document.
	 */
	private static boolean storeArtigosmovimentos(PersistenceManager pm, Object documento, Collection<?> linhas, String tabela, boolean active) throws Exception {
		Documentostipos tipodocumento = (Documentostipos) getValue(documento, "tipodocumento");
		int movimenta = value(tipodocumento.getMovimentaartigos());
		boolean pendente = value(tipodocumento.getTabela()) == ComboVARS.documentostipos_tabela_entidadesdocumentos && value(tipodocumento.getMovimentaentidades()) == 0;

		Map<String, Artigosmovimentos> movimentos = new HashMap<String, Artigosmovimentos>();
		for (Artigosmovimentos movimento : query(pm, Artigosmovimentos.class, "this.documento" + tabela + ".key == p0", null, getValue(documento, "key"))) {
			movimentos.put(movimento.getKey(), movimento);
		}

		for (Object linha : linhas) {
			if (active && movimenta != ComboVARS.documentostipos_movimentaartigos_naomovimenta && getValue(linha, "artigo") != null
					&& !(linha instanceof Entidadesdocumentoslinhas && ((Entidadesdocumentoslinhas) linha).getMovimentoartigos() != null)) {
				Artigosmovimentos movimento = movimentos.remove(getValue(linha, "key"));
				// quantity already taken from this movement by other documents
				BigDecimal tomada = BigDecimal.ZERO;
				if (movimento == null) {
					movimento = new Artigosmovimentos();
					movimento.init();
					movimento.setKey((String) getValue(linha, "key"));
				}
				else {
					tomada = value(movimento.getQuantidade()).subtract(value(movimento.getQuantidadependente()));
				}
				copyFields(documento, movimento, "key", "estado", "percdesconto");
				copyFields(linha, movimento, "key");
				setValue(movimento, "documento" + tabela, documento);
				setValue(movimento, "linhadocumento" + tabela, linha);
				BigDecimal quantidade = getQuantidade(linha);
				movimento.setSaidas(movimenta == ComboVARS.documentostipos_movimentaartigos_saida || movimenta == ComboVARS.documentostipos_movimentaartigos_saidaentrada ? quantidade : BigDecimal.ZERO);
				movimento.setEntradas(movimenta == ComboVARS.documentostipos_movimentaartigos_entrada || movimenta == ComboVARS.documentostipos_movimentaartigos_saidaentrada ? quantidade : BigDecimal.ZERO);
				movimento.setTipostock(tipodocumento.getStockartigos());
				movimento.setQuantidadependente(pendente ? value(movimento.getQuantidade()).subtract(tomada) : BigDecimal.ZERO);
				movimento.setEstado(movimento.getQuantidadependente().signum() == 0 ? ComboVARS.artigosmovimentos_estado_fechado : ComboVARS.artigosmovimentos_estado_aberto);
				moveArtigos(pm, pm.makePersistent(movimento), 1);
			}
		}

		for (Artigosmovimentos movimento : movimentos.values()) {
			if (count(pm, Entidadesdocumentoslinhas.class, "this.movimentoartigos.key == p0", movimento.getKey()) > 0) {
				return false;
			}
			pm.deletePersistent(movimento);
		}
		return true;
	}

	/**
	 * Reverses what the stored version of a document did (its movements stay, to be rewritten or
	 * deleted).
	 */
	private static void undoArtigosmovimentos(PersistenceManager pm, Object documento, String tabela) throws Exception {
		for (Artigosmovimentos movimento : query(pm, Artigosmovimentos.class, "this.documento" + tabela + ".key == p0", null, getValue(documento, "key"))) {
			moveArtigos(pm, movimento, -1);
		}
	}

	/** Writes the entity movement of a document (or deletes it when there is none to write). */
	private static void storeEntidadesmovimentos(PersistenceManager pm, Entidadesdocumentos documento, boolean active) throws Exception {
		Documentostipos tipodocumento = documento.getTipodocumento();
		int movimenta = value(tipodocumento.getMovimentaentidades());
		int tipo = value(tipodocumento.getTipodocumento());

		Entidadesmovimentos movimento = find(pm, Entidadesmovimentos.class, documento.getKey());
		if (!active || movimenta == ComboVARS.documentostipos_movimentaentidades_naomovimenta) {
			documento.setMovimentoentidades(null);
			if (movimento != null) {
				pm.deletePersistent(movimento);
			}
			return;
		}
		if (movimento == null) {
			movimento = new Entidadesmovimentos();
			movimento.init();
			movimento.setKey(documento.getKey());
		}
		copyFields(documento, movimento, "key", "estado");
		movimento.setDocumento(documento);

		BigDecimal total = value(documento.getTotal());
		movimento.setValordebito(movimenta == ComboVARS.documentostipos_movimentaentidades_debito ? total : BigDecimal.ZERO);
		movimento.setValorcredito(movimenta == ComboVARS.documentostipos_movimentaentidades_credito ? total : BigDecimal.ZERO);
		movimento.setSinalsaldo(BigDecimal.valueOf(movimento.getValordebito().subtract(movimento.getValorcredito()).signum()));
		movimento.setTiposaldo(tipodocumento.getSaldoentidades());
		movimento.setValorfacturado(tipo == ComboVARS.documentostipos_tipodocumento_facturacao || tipo == ComboVARS.documentostipos_tipodocumento_facturacaoliquidacao ? documento.getTotaliliquido() : BigDecimal.ZERO);
		movimento.setValordevolvido(tipo == ComboVARS.documentostipos_tipodocumento_devolucao ? documento.getTotaliliquido() : BigDecimal.ZERO);
		// invoices and credit notes stay open until receipts settle them
		movimento.setValorpendente((tipo == ComboVARS.documentostipos_tipodocumento_facturacao || tipo == ComboVARS.documentostipos_tipodocumento_devolucao ? total : BigDecimal.ZERO).subtract(value(movimento.getValorjustificado())));
		movimento.setEstado(movimento.getValorpendente().signum() == 0 ? ComboVARS.entidadesmovimentos_estado_fechado : ComboVARS.entidadesmovimentos_estado_aberto);

		movimento = pm.makePersistent(movimento);
		documento.setMovimentoentidades(movimento);
		moveEntidades(movimento, 1);
	}

	/** The last price, quantity and discounts of each article sold to or bought from the entity. */
	private static void storeEntidadesartigos(PersistenceManager pm, Entidadesdocumentos documento, List<Entidadesdocumentoslinhas> linhas) throws Exception {
		Entidades entidade = documento.getEntidade();
		int tipo = value(documento.getTipodocumento().getTipodocumento());
		if (entidade != null && (tipo == ComboVARS.documentostipos_tipodocumento_facturacao || tipo == ComboVARS.documentostipos_tipodocumento_facturacaoliquidacao)) {
			for (Entidadesdocumentoslinhas linha : linhas) {
				if (linha.getArtigo() != null && linha.getUnidademedida() != null) {
					String key = Entidadesartigos.generateKey(entidade.getTipoentidade().getCodigo(), entidade.getNumero(), linha.getArtigo().getCodigo(), linha.getUnidademedida().getCodigo());
					Entidadesartigos artigo = find(pm, Entidadesartigos.class, key);
					if (artigo == null) {
						artigo = new Entidadesartigos();
						artigo.init();
						artigo.setKey(key);
						artigo.setEntidade(entidade);
						artigo.setArtigo(linha.getArtigo());
						artigo.setUnidademedida(linha.getUnidademedida());
					}
					artigo.setDatacriacao(documento.getDatacriacao());
					artigo.setQuantidade(linha.getQuantidade());
					artigo.setPreco(linha.getPreco());
					artigo.setPercdesconto(linha.getPercdesconto());
					artigo.setPercdesconto2(linha.getPercdesconto2());
					pm.makePersistent(artigo);
				}
			}
		}
	}

	private static boolean isActive(Entidadesdocumentos documento) {
		return value(documento.getEstado()) != ComboVARS.entidadesdocumentos_estado_anulado;
	}

	/** Reverses everything a stored entity document did. */
	private static void undoEntidadesdocumentos(PersistenceManager pm, Entidadesdocumentos documento) throws Exception {
		if (isActive(documento)) {
			undoArtigosmovimentos(pm, documento, "entidades");
			for (Entidadesdocumentoslinhas linha : getRows(pm, Entidadesdocumentoslinhas.class, "documento", documento)) {
				settle(linha, -1);
			}
			if (documento.getMovimentoentidades() != null) {
				moveEntidades(documento.getMovimentoentidades(), -1);
			}
		}
	}

	/** Does what a stored entity document does; false when the document was already taken by another. */
	private static boolean doEntidadesdocumentos(PersistenceManager pm, Entidadesdocumentos documento) throws Exception {
		List<Entidadesdocumentoslinhas> linhas = getRows(pm, Entidadesdocumentoslinhas.class, "documento", documento);
		if (isActive(documento)) {
			for (Entidadesdocumentoslinhas linha : linhas) {
				settle(linha, 1);
			}
			storeEntidadesartigos(pm, documento, linhas);
		}
		storeEntidadesmovimentos(pm, documento, isActive(documento));
		return storeArtigosmovimentos(pm, documento, linhas, "entidades", isActive(documento));
	}

	/** A document whose movements other documents took or settled cannot be removed or annulled. */
	private static boolean isBlocked(PersistenceManager pm, Entidadesdocumentos documento) {
		return count(pm, Entidadesdocumentoslinhas.class, "this.movimentoartigos.documentoentidades.key == p0", documento.getKey()) > 0
				|| count(pm, Entidadesdocumentoslinhas.class, "this.movimentoorigem.key == p0", documento.getKey()) > 0;
	}

	/** Raises the last number of the (stored) series to the document's number. */
	private static void storeDocumentosseries(Documentosseries serie, Integer numero) {
		if (serie != null && numero != null && value(serie.getNumero()) < numero.intValue()) {
			serie.setNumero(numero);
		}
	}

	private static Integer getNextDocumentosseriesNumero(PersistenceManager pm, String tipodocumento, String serie) {
		Documentosseries series = first(query(pm, Documentosseries.class, "this.tipodocumento.codigo == p0 && this.serie == p1", null, tipodocumento, serie));
		return series == null ? null : Integer.valueOf(value(series.getNumero()) + 1);
	}

	/*
	 * E M P R E S A   /   P A R A M E T R O S
	 */

	public static Empresa loadEmpresa(int id) {
		return load(Empresa.class, Integer.valueOf(id));
	}

	public static void storeEmpresa(Empresa empresa) {
		store(empresa);
	}

	/**
	 * Reads the parameters that getParametros() then gives.
	 *
	 * @return true, if they were read
	 */
	public static boolean loadParametros() {
		parametros = loadParametros(DefaultVARS.PARAMETROS);
		return parametros != null;
	}

	public static Parametros loadParametros(int id) {
		return load(Parametros.class, Integer.valueOf(id));
	}

	public static Parametros getParametros() {
		return parametros;
	}

	public static void storeParametros(Parametros parametros) {
		store(parametros);
	}

	/*
	 * L A Y O U T S   /   T E M P L A T E S   /   P E S Q U I S A S
	 */

	public static boolean existsLayouts(String codigo) { return exists(Layouts.class, codigo); }
	public static Layouts loadLayouts(String codigo) { return load(Layouts.class, codigo); }
	public static void storeLayouts(Layouts layout) { store(layout); }
	public static void removeLayouts(String codigo) { remove(Layouts.class, codigo); }
	public static int getNumberOfLayouts() { return count(Layouts.class, null); }
	public static Collection<Layouts> getLayoutsCollection(QueryDefinition queryDefinition) { return getCollection(queryDefinition); }

	/** The layouts of one table (ComboVARS.layouts_tabela). */
	public static Collection<Layouts> getLayoutsCollection(int tabela) {
		return getCollection(Layouts.class, "this.tabela == p0", null, Integer.valueOf(tabela));
	}

	public static boolean existsTemplates(String codigo) { return exists(Templates.class, codigo); }
	public static void storeTemplates(Templates template) { store(template); }
	public static void removeTemplates(String codigo) { remove(Templates.class, codigo); }
	public static int getNumberOfTemplates() { return count(Templates.class, null); }
	public static Collection<Templates> getTemplatesCollection(QueryDefinition queryDefinition) { return getCollection(queryDefinition); }
	public static Collection<Templates> getTemplatesCollection() { return getCollection(Templates.class, null, null); }

	/** The templates of one table (ComboVARS.templates_tabela). */
	public static Collection<Templates> getTemplatesCollection(int tabela) {
		return getCollection(Templates.class, "this.tabela == p0", null, Integer.valueOf(tabela));
	}

	/**
	 * Loads a template, with or without its report file (the "template" field).
	 */
	public static Templates loadTemplates(final String codigo, final boolean binary) {
		Debug.info(codigo, binary);
		try {
			return execute(pm -> {
				if (!binary) {
					FetchGroup fetchgroup = persistenceManagerFactory.getFetchGroup(Templates.class, "Templates.nobinary");
					fetchgroup.removeMembers(CollectionUtils.toStringArray(fetchgroup.getMembers()));
					List<String> fields = new ArrayList<String>(ArrayUtils.toList(DatabaseVARS.templates));
					fields.remove("template");
					fetchgroup.addMembers(fields.toArray(new String[0]));
					pm.getFetchPlan().setGroup(fetchgroup.getName());
				}
				return detach(pm, find(pm, Templates.class, codigo));
			});
		}
		catch (Exception e) {
			ExceptionHandler.error(e);
		}
		return null;
	}

	public static boolean existsPesquisas(String codigo) { return exists(Pesquisas.class, codigo); }
	public static Pesquisas loadPesquisas(String codigo) { return load(Pesquisas.class, codigo); }
	public static void storePesquisas(Pesquisas pesquisa) { store(pesquisa); }
	public static void removePesquisas(String codigo) { remove(Pesquisas.class, codigo); }
	public static int getNumberOfPesquisas() { return count(Pesquisas.class, null); }
	public static Collection<Pesquisas> getPesquisasCollection(QueryDefinition queryDefinition) { return getCollection(queryDefinition); }
	public static Collection<Pesquisas> getPesquisasCollection() { return getCollection(Pesquisas.class, null, null); }

	/*
	 * U T I L I Z A D O R E S
	 */

	public static boolean existsUtilizador(String user) { return exists(Utilizadores.class, user); }
	public static Utilizadores loadUtilizador(String user) { return load(Utilizadores.class, user); }
	public static void storeUtilizador(Utilizadores utilizador) { store(utilizador); }
	public static int getNumberOfUtilizadores() { return count(Utilizadores.class, null); }
	public static Collection<Utilizadores> getUtilizadoresCollection(QueryDefinition queryDefinition) { return getCollection(queryDefinition); }
	public static Collection<Utilizadores> getUtilizadoresCollection() { return getCollection(Utilizadores.class, null, null); }
	public static String[] getUtilizadoresCombo() { return getCombo(Utilizadores.class); }

	/** Removes the user with the filters and icons that are theirs. */
	public static void removeUtilizadorAndFiltros(String user) {
		removeUtilizadoresfiltros2(user);
		removeUtilizadoresicones2(user);
		remove(Utilizadores.class, user);
	}

	public static boolean existsUtilizadoresfiltros(String key) { return exists(Utilizadoresfiltros.class, key); }
	public static Utilizadoresfiltros loadUtilizadoresfiltros(String key) { return load(Utilizadoresfiltros.class, key); }
	public static void removeUtilizadoresfiltros(String key) { remove(Utilizadoresfiltros.class, key); }

	/** Removes all the filters of a user. */
	public static void removeUtilizadoresfiltros2(String user) {
		removeAll(Utilizadoresfiltros.class, "this.user.user == p0", user);
	}

	/** A new filter gets its key from its user and search. */
	public static void storeUtilizadoresfiltros(Utilizadoresfiltros filtro) {
		if (!JDOHelper.isDetached(filtro)) {
			filtro.setKey();
		}
		store(filtro);
	}

	public static boolean existsUtilizadoresicones(String key) { return exists(Utilizadoresicones.class, key); }
	public static Utilizadoresicones loadUtilizadoresicones(String key) { return load(Utilizadoresicones.class, key); }

	/** The icons of a user. */
	public static Collection<Utilizadoresicones> getUtilizadoresiconesCollection(String user) {
		return getCollection(Utilizadoresicones.class, "this.user.user == p0", null, user);
	}

	/** Removes all the icons of a user. */
	public static void removeUtilizadoresicones2(String user) {
		removeAll(Utilizadoresicones.class, "this.user.user == p0", user);
	}

	/** A new icon gets its key from its user, branch, code and entity type. */
	public static void storeUtilizadoresicones(Utilizadoresicones icone) {
		if (!JDOHelper.isDetached(icone)) {
			icone.setKey();
		}
		store(icone);
	}

	/*
	 * T A B E L A S
	 */

	public static boolean existsEntidadestipos(String codigo) { return exists(Entidadestipos.class, codigo); }
	public static Entidadestipos loadEntidadestipos(String codigo) { return load(Entidadestipos.class, codigo); }
	public static void storeEntidadestipos(Entidadestipos tipoentidade) { store(tipoentidade); }
	public static void removeEntidadestipos(String codigo) { remove(Entidadestipos.class, codigo); }
	public static int getNumberOfEntidadestipos() { return count(Entidadestipos.class, null); }
	public static Collection<Entidadestipos> getEntidadestiposCollection(QueryDefinition queryDefinition) { return getCollection(queryDefinition); }
	public static Collection<Entidadestipos> getEntidadestiposCollection() { return getCollection(Entidadestipos.class, null, null); }
	public static String[] getEntidadestiposCombo() { return getCombo(Entidadestipos.class); }

	public static boolean existsArmazens(String codigo) { return exists(Armazens.class, codigo); }
	public static Armazens loadArmazens(String codigo) { return load(Armazens.class, codigo); }
	public static void storeArmazens(Armazens armazem) { store(armazem); }
	public static void removeArmazens(String codigo) { remove(Armazens.class, codigo); }
	public static int getNumberOfArmazens() { return count(Armazens.class, null); }
	public static Collection<Armazens> getArmazensCollection(QueryDefinition queryDefinition) { return getCollection(queryDefinition); }
	public static String[] getArmazensCombo() { return getCombo(Armazens.class); }

	public static boolean existsCodigosiva(String codigo) { return exists(Codigosiva.class, codigo); }
	public static Codigosiva loadCodigosiva(String codigo) { return load(Codigosiva.class, codigo); }
	public static void storeCodigosiva(Codigosiva codigoiva) { store(codigoiva); }
	public static void removeCodigosiva(String codigo) { remove(Codigosiva.class, codigo); }
	public static int getNumberOfCodigosiva() { return count(Codigosiva.class, null); }
	public static Collection<Codigosiva> getCodigosivaCollection(QueryDefinition queryDefinition) { return getCollection(queryDefinition); }
	public static Collection<Codigosiva> getCodigosivaCollection() { return getCollection(Codigosiva.class, null, null); }
	public static String[] getCodigosivaCombo() { return getCombo(Codigosiva.class); }

	public static boolean existsIsencoesiva(String codigo) { return exists(Isencoesiva.class, codigo); }
	public static Isencoesiva loadIsencoesiva(String codigo) { return load(Isencoesiva.class, codigo); }
	public static void storeIsencoesiva(Isencoesiva isencaoiva) { store(isencaoiva); }
	public static void removeIsencoesiva(String codigo) { remove(Isencoesiva.class, codigo); }
	public static int getNumberOfIsencoesiva() { return count(Isencoesiva.class, null); }
	public static Collection<Isencoesiva> getIsencoesivaCollection(QueryDefinition queryDefinition) { return getCollection(queryDefinition); }

	public static boolean existsRetencoes(String codigo) { return exists(Retencoes.class, codigo); }
	public static Retencoes loadRetencoes(String codigo) { return load(Retencoes.class, codigo); }
	public static void storeRetencoes(Retencoes retencao) { store(retencao); }
	public static void removeRetencoes(String codigo) { remove(Retencoes.class, codigo); }
	public static int getNumberOfRetencoes() { return count(Retencoes.class, null); }
	public static Collection<Retencoes> getRetencoesCollection(QueryDefinition queryDefinition) { return getCollection(queryDefinition); }

	public static boolean existsUnidadesmedida(String codigo) { return exists(Unidadesmedida.class, codigo); }
	public static Unidadesmedida loadUnidadesmedida(String codigo) { return load(Unidadesmedida.class, codigo); }
	public static void storeUnidadesmedida(Unidadesmedida unidademedida) { store(unidademedida); }
	public static void removeUnidadesmedida(String codigo) { remove(Unidadesmedida.class, codigo); }
	public static int getNumberOfUnidadesmedida() { return count(Unidadesmedida.class, null); }
	public static Collection<Unidadesmedida> getUnidadesmedidaCollection(QueryDefinition queryDefinition) { return getCollection(queryDefinition); }
	public static String[] getUnidadesmedidaCombo() { return getCombo(Unidadesmedida.class); }

	public static boolean existsGrupos(String codigo) { return exists(Grupos.class, codigo); }
	public static Grupos loadGrupos(String codigo) { return load(Grupos.class, codigo); }
	public static void storeGrupos(Grupos grupo) { store(grupo); }
	public static void removeGrupos(String codigo) { remove(Grupos.class, codigo); }
	public static int getNumberOfGrupos() { return count(Grupos.class, null); }
	public static Collection<Grupos> getGruposCollection(QueryDefinition queryDefinition) { return getCollection(queryDefinition); }
	public static String[] getGruposCombo() { return getCombo(Grupos.class); }

	public static boolean existsFamilias(String codigo) { return exists(Familias.class, codigo); }
	public static Familias loadFamilias(String codigo) { return load(Familias.class, codigo); }
	public static void storeFamilias(Familias familia) { store(familia); }
	public static void removeFamilias(String codigo) { remove(Familias.class, codigo); }
	public static int getNumberOfFamilias() { return count(Familias.class, null); }
	public static Collection<Familias> getFamiliasCollection(QueryDefinition queryDefinition) { return getCollection(queryDefinition); }
	public static Collection<Familias> getFamiliasCollection() { return getCollection(Familias.class, null, null); }
	public static String[] getFamiliasCombo() { return getCombo(Familias.class); }

	public static boolean existsTamanhos(String codigo) { return exists(Tamanhos.class, codigo); }
	public static Tamanhos loadTamanhos(String codigo) { return load(Tamanhos.class, codigo); }
	public static void storeTamanhos(Tamanhos tamanho) { store(tamanho); }
	public static void removeTamanhos(String codigo) { remove(Tamanhos.class, codigo); }
	public static int getNumberOfTamanhos() { return count(Tamanhos.class, null); }
	public static Collection<Tamanhos> getTamanhosCollection(QueryDefinition queryDefinition) { return getCollection(queryDefinition); }
	public static String[] getTamanhosCombo() { return getCombo(Tamanhos.class); }

	public static boolean existsCores(String codigo) { return exists(Cores.class, codigo); }
	public static Cores loadCores(String codigo) { return load(Cores.class, codigo); }
	public static void storeCores(Cores cor) { store(cor); }
	public static void removeCores(String codigo) { remove(Cores.class, codigo); }
	public static int getNumberOfCores() { return count(Cores.class, null); }
	public static Collection<Cores> getCoresCollection(QueryDefinition queryDefinition) { return getCollection(queryDefinition); }
	public static String[] getCoresCombo() { return getCombo(Cores.class); }

	public static boolean existsPrecarios(String codigo) { return exists(Precarios.class, codigo); }
	public static Precarios loadPrecarios(String codigo) { return load(Precarios.class, codigo); }
	public static void storePrecarios(Precarios precario) { store(precario); }
	public static void removePrecarios(String codigo) { remove(Precarios.class, codigo); }
	public static int getNumberOfPrecarios() { return count(Precarios.class, null); }
	public static Collection<Precarios> getPrecariosCollection(QueryDefinition queryDefinition) { return getCollection(queryDefinition); }
	public static String[] getPrecariosCombo() { return getCombo(Precarios.class); }

	public static boolean existsCondicoespagamento(String codigo) { return exists(Condicoespagamento.class, codigo); }
	public static Condicoespagamento loadCondicoespagamento(String codigo) { return load(Condicoespagamento.class, codigo); }
	public static void storeCondicoespagamento(Condicoespagamento condicaopagamento) { store(condicaopagamento); }
	public static void removeCondicoespagamento(String codigo) { remove(Condicoespagamento.class, codigo); }
	public static int getNumberOfCondicoespagamento() { return count(Condicoespagamento.class, null); }
	public static Collection<Condicoespagamento> getCondicoespagamentoCollection(QueryDefinition queryDefinition) { return getCollection(queryDefinition); }
	public static String[] getCondicoespagamentoCombo() { return getCombo(Condicoespagamento.class); }

	public static boolean existsMetodospagamento(String codigo) { return exists(Metodospagamento.class, codigo); }
	public static Metodospagamento loadMetodospagamento(String codigo) { return load(Metodospagamento.class, codigo); }
	public static void storeMetodospagamento(Metodospagamento metodopagamento) { store(metodopagamento); }
	public static void removeMetodospagamento(String codigo) { remove(Metodospagamento.class, codigo); }
	public static int getNumberOfMetodospagamento() { return count(Metodospagamento.class, null); }
	public static Collection<Metodospagamento> getMetodospagamentoCollection(QueryDefinition queryDefinition) { return getCollection(queryDefinition); }
	public static String[] getMetodospagamentoCombo() { return getCombo(Metodospagamento.class); }

	public static boolean existsCondicoesentrega(String codigo) { return exists(Condicoesentrega.class, codigo); }
	public static Condicoesentrega loadCondicoesentrega(String codigo) { return load(Condicoesentrega.class, codigo); }
	public static void storeCondicoesentrega(Condicoesentrega condicaoentrega) { store(condicaoentrega); }
	public static void removeCondicoesentrega(String codigo) { remove(Condicoesentrega.class, codigo); }
	public static int getNumberOfCondicoesentrega() { return count(Condicoesentrega.class, null); }
	public static Collection<Condicoesentrega> getCondicoesentregaCollection(QueryDefinition queryDefinition) { return getCollection(queryDefinition); }
	public static String[] getCondicoesentregaCombo() { return getCombo(Condicoesentrega.class); }

	public static boolean existsMetodostransporte(String codigo) { return exists(Metodostransporte.class, codigo); }
	public static Metodostransporte loadMetodostransporte(String codigo) { return load(Metodostransporte.class, codigo); }
	public static void storeMetodostransporte(Metodostransporte metodotransporte) { store(metodotransporte); }
	public static void removeMetodostransporte(String codigo) { remove(Metodostransporte.class, codigo); }
	public static int getNumberOfMetodostransporte() { return count(Metodostransporte.class, null); }
	public static Collection<Metodostransporte> getMetodostransporteCollection(QueryDefinition queryDefinition) { return getCollection(queryDefinition); }
	public static String[] getMetodostransporteCombo() { return getCombo(Metodostransporte.class); }

	public static boolean existsCodigospostais(String codigo) { return exists(Codigospostais.class, codigo); }
	public static Codigospostais loadCodigospostais(String codigo) { return load(Codigospostais.class, codigo); }
	public static void storeCodigospostais(Codigospostais codigopostal) { store(codigopostal); }
	public static void removeCodigospostais(String codigo) { remove(Codigospostais.class, codigo); }
	public static int getNumberOfCodigospostais() { return count(Codigospostais.class, null); }
	public static Collection<Codigospostais> getCodigospostaisCollection(QueryDefinition queryDefinition) { return getCollection(queryDefinition); }
	public static String[] getCodigospostaisCombo() { return getCombo(Codigospostais.class); }

	public static boolean existsPaises(String codigo) { return exists(Paises.class, codigo); }
	public static Paises loadPaises(String codigo) { return load(Paises.class, codigo); }
	public static void storePaises(Paises pais) { store(pais); }
	public static void removePaises(String codigo) { remove(Paises.class, codigo); }
	public static int getNumberOfPaises() { return count(Paises.class, null); }
	public static Collection<Paises> getPaisesCollection(QueryDefinition queryDefinition) { return getCollection(queryDefinition); }
	public static String[] getPaisesCombo() { return getCombo(Paises.class); }

	public static boolean existsVendedores(String codigo) { return exists(Vendedores.class, codigo); }
	public static Vendedores loadVendedores(String codigo) { return load(Vendedores.class, codigo); }
	public static void storeVendedores(Vendedores vendedor) { store(vendedor); }
	public static void removeVendedores(String codigo) { remove(Vendedores.class, codigo); }
	public static int getNumberOfVendedores() { return count(Vendedores.class, null); }
	public static Collection<Vendedores> getVendedoresCollection(QueryDefinition queryDefinition) { return getCollection(queryDefinition); }
	public static String[] getVendedoresCombo() { return getCombo(Vendedores.class); }

	public static boolean existsFuncionarios(String codigo) { return exists(Funcionarios.class, codigo); }
	public static Funcionarios loadFuncionarios(String codigo) { return load(Funcionarios.class, codigo); }
	public static void storeFuncionarios(Funcionarios funcionario) { store(funcionario); }
	public static void removeFuncionarios(String codigo) { remove(Funcionarios.class, codigo); }
	public static int getNumberOfFuncionarios() { return count(Funcionarios.class, null); }
	public static Collection<Funcionarios> getFuncionariosCollection(QueryDefinition queryDefinition) { return getCollection(queryDefinition); }
	public static String[] getFuncionariosCombo() { return getCombo(Funcionarios.class); }

	public static boolean existsContasbancarias(String codigo) { return exists(Contasbancarias.class, codigo); }
	public static Contasbancarias loadContasbancarias(String codigo) { return load(Contasbancarias.class, codigo); }
	public static void storeContasbancarias(Contasbancarias contabancaria) { store(contabancaria); }
	public static void removeContasbancarias(String codigo) { remove(Contasbancarias.class, codigo); }
	public static int getNumberOfContasbancarias() { return count(Contasbancarias.class, null); }
	public static Collection<Contasbancarias> getContasbancariasCollection(QueryDefinition queryDefinition) { return getCollection(queryDefinition); }
	public static String[] getContasbancariasCombo() { return getCombo(Contasbancarias.class); }

	public static boolean existsTiposmovimento(String codigo) { return exists(Tiposmovimento.class, codigo); }
	public static Tiposmovimento loadTiposmovimento(String codigo) { return load(Tiposmovimento.class, codigo); }
	public static void storeTiposmovimento(Tiposmovimento tipomovimento) { store(tipomovimento); }
	public static void removeTiposmovimento(String codigo) { remove(Tiposmovimento.class, codigo); }
	public static int getNumberOfTiposmovimento() { return count(Tiposmovimento.class, null); }
	public static Collection<Tiposmovimento> getTiposmovimentoCollection(QueryDefinition queryDefinition) { return getCollection(queryDefinition); }
	public static String[] getTiposmovimentoCombo() { return getCombo(Tiposmovimento.class); }

	public static boolean existsMoedas(String codigo) { return exists(Moedas.class, codigo); }
	public static Moedas loadMoedas(String codigo) { return load(Moedas.class, codigo); }
	public static int getNumberOfMoedas() { return count(Moedas.class, null); }
	public static Collection<Moedas> getMoedasCollection(QueryDefinition queryDefinition) { return getCollection(queryDefinition); }
	public static String[] getMoedasCombo() { return getCombo(Moedas.class); }

	/** Stores the currency with its exchange rates (those left out are removed). */
	public static void storeMoedas(final Moedas moeda, final Collection<Moedascambios> cambios) {
		Debug.info(moeda.getCodigo());
		try {
			execute(pm -> {
				return storeRecord(pm, moeda, new String[] { "cambios" }, cambios);
			});
		}
		catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	public static void removeMoedas(String codigo) { remove(Moedas.class, codigo); }

	public static Collection<Moedascambios> getMoedascambiosCollection(QueryDefinition queryDefinition) { return getCollection(queryDefinition); }
	/** The exchange rate of a currency at that position, most recent first (null if none). */
	public static Moedascambios loadMoedascambios(String moeda, int index) {
		List<Moedascambios> cambios = new ArrayList<Moedascambios>(getCollection(Moedascambios.class, "this.moeda.codigo == p0", "data descending", moeda));
		return index < cambios.size() ? cambios.get(index) : null;
	}

	/*
	 * D O C U M E N T O S T I P O S
	 */

	public static boolean existsDocumentostipos(String codigo) { return exists(Documentostipos.class, codigo); }
	public static Documentostipos loadDocumentostipos(String codigo) { return load(Documentostipos.class, codigo); }
	public static int getNumberOfDocumentostipos() { return count(Documentostipos.class, null); }
	public static Collection<Documentostipos> getDocumentostiposCollection(QueryDefinition queryDefinition) { return getCollection(queryDefinition); }
	public static Collection<Documentostipos> getDocumentostiposCollection() { return getCollection(Documentostipos.class, null, null); }
	public static Collection<Documentosseries> getDocumentosseriesCollection(QueryDefinition queryDefinition) { return getCollection(queryDefinition); }
	public static String[] getDocumentostiposCombo() { return getCombo(Documentostipos.class); }

	/** The document types of one table (ComboVARS.documentostipos_tabela). */
	public static Collection<Documentostipos> getDocumentostiposCollection(int tabela) {
		return getCollection(Documentostipos.class, "this.tabela == p0", null, Integer.valueOf(tabela));
	}

	/** The entity document types of one entity type. */
	public static Collection<Documentostipos> getDocumentostiposCollection(String tipoentidade) {
		return getCollection(Documentostipos.class, "this.tabela == p0 && this.tipoentidade.codigo == p1", null, Integer.valueOf(ComboVARS.documentostipos_tabela_entidadesdocumentos), tipoentidade);
	}

	/** Stores the document type with its series (those left out are removed). */
	public static ErrorSupport storeDocumentostipos(final Documentostipos tipodocumento, final Collection<Documentosseries> series) {
		Debug.info(tipodocumento.getCodigo());
		ErrorSupport error = new ErrorSupport();
		try {
			execute(pm -> {
				return storeRecord(pm, tipodocumento, new String[] { "series" }, series);
			});
		}
		catch (Exception e) {
			ExceptionHandler.error(e);
			error.addError(LabelVARS.msgwin_erro_BDregistogravar, LabelVARS.documentostipos);
		}
		return error;
	}

	/** A document type that documents use is not removed. */
	public static ErrorSupport removeDocumentostipos(final String codigo) {
		Debug.info(codigo);
		ErrorSupport error = new ErrorSupport();
		try {
			execute(pm -> {
				if (count(pm, Artigosdocumentos.class, "this.tipodocumento.codigo == p0", codigo) > 0 || count(pm, Entidadesdocumentos.class, "this.tipodocumento.codigo == p0", codigo) > 0) {
					error.addError(LabelVARS.msgwin_erro_BDregistoremover, LabelVARS.documentostipos);
				}
				else {
					pm.deletePersistent(find(pm, Documentostipos.class, codigo));
				}
				return null;
			});
		}
		catch (Exception e) {
			ExceptionHandler.error(e);
			error.addError(LabelVARS.msgwin_erro_BDregistoremover, LabelVARS.documentostipos);
		}
		return error;
	}

	/** The number that follows the last document of the series (null if there is no such series). */
	public static Integer getNextDocumentosseriesNumero(final String tipodocumento, final String serie) {
		try {
			return execute(pm -> getNextDocumentosseriesNumero(pm, tipodocumento, serie));
		}
		catch (Exception e) {
			ExceptionHandler.error(e);
		}
		return null;
	}

	/*
	 * A R T I G O S
	 */

	public static boolean existsArtigos(String codigo) { return exists(Artigos.class, codigo); }
	public static Artigos loadArtigos(String codigo) { return load(Artigos.class, codigo); }
	public static ErrorSupport storeArtigos(Artigos artigo) {
		return store(artigo, LabelVARS.artigos, new String[] { "unidades", "precos", "composicao", "existencias" }, artigo.getUnidades(), artigo.getPrecos(), artigo.getComposicao(), artigo.getExistencias());
	}
	public static int getNumberOfArtigos() { return count(Artigos.class, null); }
	public static Collection<Artigos> getArtigosCollection(QueryDefinition queryDefinition) { return getCollection(queryDefinition); }
	public static Collection<Artigos> getArtigosCollection() { return getCollection(Artigos.class, null, null); }

	public static Artigos getNextArtigo(String codigo) {
		return load(Artigos.class, "this.codigo > p0", "codigo ascending", codigo);
	}

	public static Artigos getPreviousArtigo(String codigo) {
		return load(Artigos.class, "this.codigo < p0", "codigo descending", codigo);
	}

	/** Stores the article with its units, prices, composition and stocks (rows left out are removed). */
	public static ErrorSupport storeArtigos(final Artigos artigo, final List<Artigosunidades> unidades, final List<Artigosprecos> precos,
			final List<Artigoscomposicao> composicao, final List<Artigosexistencias> existencias, final boolean edit) {
		Debug.info(artigo.getCodigo());
		ErrorSupport error = new ErrorSupport();
		try {
			execute(pm -> {
				if (!edit && find(pm, Artigos.class, artigo.getCodigo()) != null) {
					error.addError(LabelVARS.msgwin_erro_BDregistoinconsistente, LabelVARS.artigos);
					return null;
				}
				return storeRecord(pm, artigo, new String[] { "unidades", "precos", "composicao", "existencias" }, unidades, precos, composicao, existencias);
			});
		}
		catch (Exception e) {
			ExceptionHandler.error(e);
			error.addError(LabelVARS.msgwin_erro_BDregistogravar, LabelVARS.artigos);
		}
		return error;
	}

	/** An article that documents or other articles use is not removed. */
	public static ErrorSupport removeArtigos(final String codigo) {
		Debug.info(codigo);
		ErrorSupport error = new ErrorSupport();
		try {
			execute(pm -> {
				pm.deletePersistentAll(query(pm, Entidadesartigos.class, "this.artigo.codigo == p0", null, codigo));
				pm.deletePersistent(find(pm, Artigos.class, codigo));
				return null;
			});
		}
		catch (Exception e) {
			ExceptionHandler.error(e);
			error.addError(LabelVARS.msgwin_erro_BDregistoremover, LabelVARS.artigos);
		}
		return error;
	}

	/** An unstored copy of the article and its rows, with no stock. */
	public static Artigos copyArtigos(final String codigo) {
		Debug.info(codigo);
		try {
			return execute(pm -> {
				Artigos artigo = copyObject(detach(pm, find(pm, Artigos.class, codigo)));
				artigo.setEntradas(BigDecimal.ZERO);
				artigo.setSaidas(BigDecimal.ZERO);
				artigo.setStockreal(BigDecimal.ZERO);
				artigo.setStockexterior(BigDecimal.ZERO);
				artigo.setStockencomendado(BigDecimal.ZERO);
				artigo.setStockreservado(BigDecimal.ZERO);
				artigo.setStockprevisto(BigDecimal.ZERO);
				artigo.setExistencias(new ArrayList<Artigosexistencias>());
				return artigo;
			});
		}
		catch (Exception e) {
			ExceptionHandler.error(e);
		}
		return null;
	}

	public static Artigosunidades loadArtigosunidades(String key) { return load(Artigosunidades.class, key); }

	/** The unit of an article with that bar code. */
	public static Artigosunidades loadArtigosunidades2(String codigobarras) {
		return load(Artigosunidades.class, "this.codigobarras == p0", null, codigobarras);
	}

	public static Artigosprecos loadArtigosprecos(String key) { return load(Artigosprecos.class, key); }
	public static ErrorSupport storeArtigosprecos(Artigosprecos artigopreco) { return store(artigopreco, LabelVARS.artigosprecos, new String[0]); }
	public static Collection<Artigosprecos> getArtigosprecosCollection(QueryDefinition queryDefinition) { return getCollection(queryDefinition); }

	public static Artigosmovimentos loadArtigosmovimentos(String key) { return load(Artigosmovimentos.class, key); }
	public static ErrorSupport storeArtigosmovimentos(Artigosmovimentos movimento) { return store(movimento, LabelVARS.artigosmovimentos, new String[0]); }
	public static int getNumberOfArtigosmovimentos() { return count(Artigosmovimentos.class, null); }
	public static Collection<Artigosmovimentos> getArtigosmovimentosCollection(QueryDefinition queryDefinition) { return getCollection(queryDefinition); }

	/*
	 * A R T I G O S D O C U M E N T O S
	 */

	public static Artigosdocumentos loadArtigosdocumentos(String key) { return load(Artigosdocumentos.class, key); }
	public static int getNumberOfArtigosdocumentos() { return count(Artigosdocumentos.class, null); }
	public static Collection<Artigosdocumentos> getArtigosdocumentosCollection(QueryDefinition queryDefinition) { return getCollection(queryDefinition); }

	public static Artigosdocumentos getNextArtigosdocumentos(String tipodocumento, String serie, Integer numero) {
		return load(Artigosdocumentos.class, "this.tipodocumento.codigo == p0 && this.seriedocumento.serie == p1 && this.numerodocumento > p2", "numerodocumento ascending", tipodocumento, serie, numero);
	}

	public static Artigosdocumentos getPreviousArtigosdocumentos(String tipodocumento, String serie, Integer numero) {
		return load(Artigosdocumentos.class, "this.tipodocumento.codigo == p0 && this.seriedocumento.serie == p1 && this.numerodocumento < p2", "numerodocumento descending", tipodocumento, serie, numero);
	}

	/**
	 * Stores the document with its lines and article movements (see MOVEMENTS), and raises its
	 * series' last number.
	 */
	public static ErrorSupport storeArtigosdocumentos(final Artigosdocumentos documento, final List<Artigosdocumentoslinhas> linhas, final boolean edit) {
		Debug.info();
		ErrorSupport error = new ErrorSupport();
		try {
			execute(pm -> {
				if (!edit) {
					documento.setKey();
				}
				Artigosdocumentos stored = find(pm, Artigosdocumentos.class, documento.getKey());
				if (edit == (stored == null)) {
					error.addError(LabelVARS.msgwin_erro_BDregistoinconsistente, LabelVARS.artigosdocumentos);
					return null;
				}
				if (stored != null) {
					undoArtigosmovimentos(pm, stored, "artigos");
				}
				Artigosdocumentos storedDocumento = storeRecord(pm, documento, new String[] { "linhasdocumento" }, linhas);
				storeDocumentosseries(storedDocumento.getSeriedocumento(), storedDocumento.getNumerodocumento());
				storeArtigosmovimentos(pm, storedDocumento, getRows(pm, Artigosdocumentoslinhas.class, "documento", storedDocumento), "artigos", true);
				return null;
			});
		}
		catch (Exception e) {
			ExceptionHandler.error(e);
			error.addError(LabelVARS.msgwin_erro_BDregistogravar, LabelVARS.artigosdocumentos);
		}
		return error;
	}

	/** Removes the document, its lines and its movements, taking these back from the stocks. */
	public static ErrorSupport removeArtigosdocumentos(final String key) {
		Debug.info(key);
		ErrorSupport error = new ErrorSupport();
		try {
			execute(pm -> {
				Artigosdocumentos documento = find(pm, Artigosdocumentos.class, key);
				undoArtigosmovimentos(pm, documento, "artigos");
				pm.deletePersistentAll(query(pm, Artigosmovimentos.class, "this.documentoartigos.key == p0", null, key));
				pm.deletePersistent(documento);
				return null;
			});
		}
		catch (Exception e) {
			ExceptionHandler.error(e);
			error.addError(LabelVARS.msgwin_erro_BDregistoremover, LabelVARS.artigosdocumentos);
		}
		return error;
	}

	/** An unstored copy of the document and its lines, numbered next in its series. */
	public static Artigosdocumentos copyArtigosdocumentos(final String key) {
		Debug.info(key);
		try {
			return execute(pm -> {
				Artigosdocumentos documento = copyObject(detach(pm, find(pm, Artigosdocumentos.class, key)));
				documento.setNumerodocumento(getNextDocumentosseriesNumero(pm, documento.getTipodocumento().getCodigo(), documento.getSeriedocumento().getSerie()));
				documento.setKey();
				return documento;
			});
		}
		catch (Exception e) {
			ExceptionHandler.error(e);
		}
		return null;
	}

	/*
	 * E N T I D A D E S
	 */

	public static boolean existsEntidades(String key) { return exists(Entidades.class, key); }
	public static Entidades loadEntidades(String key) { return load(Entidades.class, key); }
	public static ErrorSupport storeEntidades(Entidades entidade) {
		return store(entidade, LabelVARS.entidades, new String[] { "artigos" }, entidade.getArtigos());
	}
	public static Collection<Entidades> getEntidadesCollection(QueryDefinition queryDefinition) { return getCollection(queryDefinition); }

	public static int getNumberOfEntidades(String tipoentidade) {
		return count(Entidades.class, "this.tipoentidade.codigo == p0", tipoentidade);
	}

	public static Entidades getNextEntidades(String tipoentidade, Integer numero) {
		return load(Entidades.class, "this.tipoentidade.codigo == p0 && this.numero > p1", "numero ascending", tipoentidade, numero);
	}

	public static Entidades getPreviousEntidades(String tipoentidade, Integer numero) {
		return load(Entidades.class, "this.tipoentidade.codigo == p0 && this.numero < p1", "numero descending", tipoentidade, numero);
	}

	/** The number after the highest of the entity type (1 for the first). */
	public static Integer getNextNumeroEntidades(final String tipoentidade) {
		try {
			return execute(pm -> {
				Query query = newQuery(pm, Entidades.class, "this.tipoentidade.codigo == p0", null, tipoentidade);
				query.setResult("max(numero)");
				query.setUnique(true);
				Number numero = (Number) query.execute(tipoentidade);
				return Integer.valueOf(numero == null ? 1 : numero.intValue() + 1);
			});
		}
		catch (Exception e) {
			ExceptionHandler.error(e);
		}
		return null;
	}

	/** Stores the entity with its articles (rows left out are removed); a new one gets its key. */
	public static ErrorSupport storeEntidades(final Entidades entidade, final Collection<Entidadesartigos> artigos, final boolean edit) {
		Debug.info();
		ErrorSupport error = new ErrorSupport();
		try {
			execute(pm -> {
				if (!edit) {
					entidade.setKey();
					if (find(pm, Entidades.class, entidade.getKey()) != null) {
						error.addError(LabelVARS.msgwin_erro_BDregistoinconsistente, LabelVARS.entidades);
						return null;
					}
				}
				return storeRecord(pm, entidade, new String[] { "artigos" }, artigos);
			});
		}
		catch (Exception e) {
			ExceptionHandler.error(e);
			error.addError(LabelVARS.msgwin_erro_BDregistogravar, LabelVARS.entidades);
		}
		return error;
	}

	/** An entity that documents use is not removed. */
	public static ErrorSupport removeEntidades(final String key) {
		Debug.info(key);
		ErrorSupport error = new ErrorSupport();
		try {
			execute(pm -> {
				pm.deletePersistent(find(pm, Entidades.class, key));
				return null;
			});
		}
		catch (Exception e) {
			ExceptionHandler.error(e);
			error.addError(LabelVARS.msgwin_erro_BDregistoremover, LabelVARS.entidades);
		}
		return error;
	}

	/** An unstored copy of the entity and its articles, numbered next in its type, with no totals. */
	public static Entidades copyEntidades(final String key) {
		Debug.info(key);
		try {
			return execute(pm -> {
				Entidades entidade = copyObject(detach(pm, find(pm, Entidades.class, key)));
				Query query = newQuery(pm, Entidades.class, "this.tipoentidade.codigo == p0", null, entidade.getTipoentidade().getCodigo());
				query.setResult("max(numero)");
				query.setUnique(true);
				entidade.setNumero(Integer.valueOf(((Number) query.execute(entidade.getTipoentidade().getCodigo())).intValue() + 1));
				entidade.setKey(null);
				entidade.setTotaldebito(BigDecimal.ZERO);
				entidade.setTotalcredito(BigDecimal.ZERO);
				entidade.setSaldoreal(BigDecimal.ZERO);
				entidade.setSaldopendente(BigDecimal.ZERO);
				entidade.setSaldoprevisto(BigDecimal.ZERO);
				return entidade;
			});
		}
		catch (Exception e) {
			ExceptionHandler.error(e);
		}
		return null;
	}

	public static Entidadesartigos loadEntidadesartigos(String key) { return load(Entidadesartigos.class, key); }

	public static Entidadesmovimentos loadEntidadesmovimentos(String key) { return load(Entidadesmovimentos.class, key); }
	public static ErrorSupport storeEntidadesmovimentos(Entidadesmovimentos movimento) { return store(movimento, LabelVARS.entidadesmovimentos, new String[0]); }
	public static Collection<Entidadesmovimentos> getEntidadesmovimentosCollection(QueryDefinition queryDefinition) { return getCollection(queryDefinition); }

	public static int getNumberOfEntidadesmovimentos(String tipoentidade) {
		return count(Entidadesmovimentos.class, "this.tipoentidade.codigo == p0", tipoentidade);
	}

	/*
	 * E N T I D A D E S D O C U M E N T O S
	 */

	public static Entidadesdocumentos loadEntidadesdocumentos(String key) { return load(Entidadesdocumentos.class, key); }
	public static ErrorSupport storeEntidadesdocumentos(Entidadesdocumentos documento) {
		return store(documento, LabelVARS.entidadesdocumentos, new String[] { "linhasdocumento", "tabelaiva", "entregaspagamento" }, documento.getLinhasdocumento(), documento.getTabelaiva(), documento.getEntregaspagamento());
	}
	public static Collection<Entidadesdocumentos> getEntidadesdocumentosCollection(QueryDefinition queryDefinition) { return getCollection(queryDefinition); }

	public static int getNumberOfEntidadesdocumentos(String tipoentidade) {
		return count(Entidadesdocumentos.class, "this.tipoentidade.codigo == p0", tipoentidade);
	}

	public static Entidadesdocumentos getNextEntidadesdocumentos(String tipodocumento, String serie, Integer numero) {
		return load(Entidadesdocumentos.class, "this.tipodocumento.codigo == p0 && this.seriedocumento.serie == p1 && this.numerodocumento > p2", "numerodocumento ascending", tipodocumento, serie, numero);
	}

	public static Entidadesdocumentos getPreviousEntidadesdocumentos(String tipodocumento, String serie, Integer numero) {
		return load(Entidadesdocumentos.class, "this.tipodocumento.codigo == p0 && this.seriedocumento.serie == p1 && this.numerodocumento < p2", "numerodocumento descending", tipodocumento, serie, numero);
	}

	/** A later document exists in the series. */
	public static boolean existsNextEntidadesdocumentos(String tipodocumento, String serie, Integer numero) {
		return count(Entidadesdocumentos.class, "this.tipodocumento.codigo == p0 && this.seriedocumento.serie == p1 && this.numerodocumento > p2", tipodocumento, serie, numero) > 0;
	}

	public static Entidadesdocumentoslinhas loadEntidadesdocumentoslinhas(String key) { return load(Entidadesdocumentoslinhas.class, key); }
	public static ErrorSupport storeEntidadesdocumentoslinhas(Entidadesdocumentoslinhas linha) { return store(linha, LabelVARS.entidadesdocumentoslinhas, new String[0]); }
	public static Collection<Entidadesdocumentoslinhas> getEntidadesdocumentoslinhasCollection(QueryDefinition queryDefinition) { return getCollection(queryDefinition); }

	/**
	 * Stores the document with its lines, VAT table and payments, its movements (see MOVEMENTS)
	 * and the entity's last prices, and raises its series' last number.
	 */
	public static ErrorSupport storeEntidadesdocumentos(final Entidadesdocumentos documento, final List<Entidadesdocumentoslinhas> linhas,
			final List<Entidadesdocumentosivas> ivas, final List<Entidadesdocumentosentregas> entregas, final boolean edit) {
		Debug.info();
		ErrorSupport error = new ErrorSupport();
		try {
			execute(pm -> {
				if (!edit) {
					documento.setKey();
				}
				Entidadesdocumentos stored = find(pm, Entidadesdocumentos.class, documento.getKey());
				if (edit == (stored == null)) {
					error.addError(LabelVARS.msgwin_erro_BDregistoinconsistente, LabelVARS.entidadesdocumentos);
					return null;
				}
				if (stored != null) {
					undoEntidadesdocumentos(pm, stored);
				}
				Entidadesdocumentos storedDocumento = storeRecord(pm, documento, new String[] { "linhasdocumento", "tabelaiva", "entregaspagamento" }, linhas, ivas, entregas);
				storeDocumentosseries(storedDocumento.getSeriedocumento(), storedDocumento.getNumerodocumento());
				if (!doEntidadesdocumentos(pm, storedDocumento)) {
					pm.currentTransaction().rollback();
					error.addError(LabelVARS.msgwin_erro_BDregistobloqueado, LabelVARS.entidadesdocumentos);
				}
				return null;
			});
		}
		catch (Exception e) {
			ExceptionHandler.error(e);
			error.addError(LabelVARS.msgwin_erro_BDregistogravar, LabelVARS.entidadesdocumentos);
		}
		return error;
	}

	/** Removes the document and all it did; not when other documents took or settled it. */
	public static ErrorSupport removeEntidadesdocumentos(final String key) {
		return annulEntidadesdocumentos(key, true);
	}

	/**
	 * Annuls a document that cannot be removed (signed): it stays, with estado 1, and all it did is
	 * reversed; not when other documents took or settled it.
	 */
	public static ErrorSupport deleteEntidadesdocumentos(final String key) {
		return annulEntidadesdocumentos(key, false);
	}

	/** Reverses all the document did and marks it annulled, then removes it when asked. */
	private static ErrorSupport annulEntidadesdocumentos(final String key, final boolean remove) {
		Debug.info(key);
		ErrorSupport error = new ErrorSupport();
		try {
			execute(pm -> {
				Entidadesdocumentos documento = find(pm, Entidadesdocumentos.class, key);
				if (isBlocked(pm, documento)) {
					error.addError(LabelVARS.msgwin_erro_BDregistobloqueado, LabelVARS.entidadesdocumentos);
					return null;
				}
				undoEntidadesdocumentos(pm, documento);
				documento.setEstado(ComboVARS.entidadesdocumentos_estado_anulado);
				doEntidadesdocumentos(pm, documento);
				if (remove) pm.deletePersistent(documento);
				return null;
			});
		}
		catch (Exception e) {
			ExceptionHandler.error(e);
			error.addError(LabelVARS.msgwin_erro_BDregistoremover, LabelVARS.entidadesdocumentos);
		}
		return error;
	}

	/**
	 * An unstored copy of the document with its lines, VAT table and payments, numbered next in its
	 * series, open (estado 0) and unsigned; its lines take nothing from other documents.
	 */
	public static Entidadesdocumentos copyEntidadesdocumentos(final String key) {
		Debug.info(key);
		try {
			return execute(pm -> {
				Entidadesdocumentos documento = copyObject(detach(pm, find(pm, Entidadesdocumentos.class, key)));
				documento.setNumerodocumento(getNextDocumentosseriesNumero(pm, documento.getTipodocumento().getCodigo(), documento.getSeriedocumento().getSerie()));
				documento.setKey();
				documento.setEstado(ComboVARS.entidadesdocumentos_estado_normal);
				documento.setHash("");
				documento.setMovimentoentidades(null);
				for (Entidadesdocumentoslinhas linha : documento.getLinhasdocumento()) {
					linha.setMovimentoartigos(null);
					linha.setMovimentoorigem(null);
				}
				return documento;
			});
		}
		catch (Exception e) {
			ExceptionHandler.error(e);
		}
		return null;
	}

}
