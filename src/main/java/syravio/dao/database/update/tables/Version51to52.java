/*
 * Migrates stored data from schema version 51 to 52 as a progress action whose run() calls one
 * private step per table through DatabaseManager. Each step loads records, rewrites fields or
 * deletes and repopulates rows, stores them, and returns false after reporting any exception
 * through ExceptionHandler. The steps are chained with short-circuit &&, so the first failing step
 * stops the remaining ones. The order matters: document types are remapped before the stock and
 * entity movements read their fields, and price list "001" is renamed before item prices are
 * relinked to price lists.
 */
package syravio.dao.database.update.tables;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.dma.utils.eclipse.core.progress.IProgressAction;
import org.dma.utils.eclipse.swt.ErrorSupport;
import org.dma.utils.java.Debug;
import org.dma.utils.java.string.StringUtils;

import syravio.core.ExceptionHandler;
import syravio.core.mappers.filters.FilterMap;
import syravio.core.security.LicenceManager;
import syravio.dao.database.DatabaseManager;
import syravio.dao.database.populate.PopulateTables;
import syravio.dao.database.populate.tables.LayoutsPopulate;
import syravio.dao.database.populate.tables.TemplatesPopulate;
import syravio.dao.database.populate.tables.UtilizadoresiconesPopulate;
import syravio.dao.database.query.QueryDefinition;
import syravio.dao.model.classes.Artigosmovimentos;
import syravio.dao.model.classes.Artigosprecos;
import syravio.dao.model.classes.Documentosseries;
import syravio.dao.model.classes.Documentostipos;
import syravio.dao.model.classes.Empresa;
import syravio.dao.model.classes.Entidades;
import syravio.dao.model.classes.Entidadesmovimentos;
import syravio.dao.model.classes.Layouts;
import syravio.dao.model.classes.Parametros;
import syravio.dao.model.classes.Pesquisas;
import syravio.dao.model.classes.Precarios;
import syravio.dao.model.classes.Templates;
import syravio.dao.model.classes.Utilizadores;
import syravio.vars.gui.LabelVARS;

public final class Version51to52 implements IProgressAction {

	public boolean run() {
		// Each step is called only if every earlier one returned true, so the database can be left
		// partly migrated, up to the step that failed.
		if (this.parametros()  &&
			this.empresa()  &&
			this.documentostipos()  &&
			this.documentosseries()  &&
			this.layouts()  &&
			this.templates()  &&
			this.pesquisas()  &&
			this.utilizadoresfiltros()  &&
			this.utilizadoresicones()  &&
			this.precarios()  &&
			this.artigosprecos()  &&
			this.entidades()  &&
			this.artigosmovimentos()  &&
			this.entidadesmovimentos()
		) return true;
		return false;
	}

	private boolean parametros() {
		Debug.info();
		try {
			Parametros parametros = DatabaseManager.loadParametros(0);
			parametros.setPrecocusto(1);
			DatabaseManager.storeParametros(parametros);
			return true;
		} catch (Exception e) {
			ExceptionHandler.error(e);
			return false;
		}
	}

	private boolean empresa() {
		Debug.info();
		try {
			Empresa empresa = DatabaseManager.loadEmpresa(0);
			empresa.setEstabelecimento(LicenceManager.getLicenca().getTitular().getNome());
			DatabaseManager.storeEmpresa(empresa);
			return true;
		} catch (Exception e) {
			ExceptionHandler.error(e);
			return false;
		}
	}
	
	private boolean documentostipos() {
		Debug.info();
		try {
			Collection<Documentostipos> collection = DatabaseManager.getDocumentostiposCollection();
			Iterator<Documentostipos> it = collection.iterator();
			while (it.hasNext()) {
				Documentostipos documentotipo = it.next();
				Debug.info("codigo", documentotipo.getCodigo());
				// Types that already have a tipodocumento are skipped and keep their values, so
				// only unmapped types are converted.
				if (documentotipo.getTipodocumento() != null) continue;
				// Tabela 0 gets tipodocumento 0 and tipocarregamento 0; tabela 1 is mapped below;
				// any other tabela value is stored with no field changed.
				if (documentotipo.getTabela().intValue() == 0) {
					documentotipo.setTipodocumento(0);
					documentotipo.setTipocarregamento(0);
				} else
				if (documentotipo.getTabela().intValue() == 1) {
					// Movimentaentidades 3 becomes tipodocumento 3 and is replaced by 1 when the
					// entity type is 0, otherwise by 2.
					if (documentotipo.getMovimentaentidades().intValue() == 3) {
						documentotipo.setTipodocumento(3);
						if (documentotipo.getTipoentidade().getTipoentidade().intValue() == 0) {
							documentotipo.setMovimentaentidades(1);
						} else {
							documentotipo.setMovimentaentidades(2);
						}
					} else
					if (documentotipo.getTipocarregamento().intValue() == 2) {
						documentotipo.setTipodocumento(2);
					} else {
						documentotipo.setTipodocumento(1);
					}
					// This reads movimentaentidades after the remapping above, so a type that had
					// 3 now holds 1 or 2 and gets tipocarregamento 1.
					if (documentotipo.getMovimentaentidades().intValue() == 0) {
						documentotipo.setTipocarregamento(0);
					} else {
						documentotipo.setTipocarregamento(1);
					}
				}
				DatabaseManager.storeDocumentostipos(documentotipo, documentotipo.getSeries());
			}
			return true;
		} catch (Exception e) {
			ExceptionHandler.error(e);
			return false;
		}
	}
	
	private boolean documentosseries() {
		Debug.info();
		try {
			Collection<Documentostipos> collection = DatabaseManager.getDocumentostiposCollection();
			Iterator<Documentostipos> it = collection.iterator();
			while (it.hasNext()) {
				// Each type is reloaded by code so its series list is the one stored in the
				// database rather than the one held by the collection item.
				Documentostipos documentotipo = DatabaseManager.loadDocumentostipos(it.next().getCodigo());
				Debug.info("codigo", documentotipo.getCodigo());
				List<Documentosseries> series = new ArrayList<Documentosseries>(documentotipo.getSeriesOrdered());
				// the last series becomes line 1, the others follow from line 2
				series.get(series.size()-1).setNumerolinha(1);
				for (int i = 0; i < series.size()-1; i++) {
					series.get(i).setNumerolinha(i+2);
				}
				DatabaseManager.storeDocumentostipos(documentotipo, series);
			}
			return true;
		} catch (Exception e) {
			ExceptionHandler.error(e);
			return false;
		}
	}

	private boolean layouts() {
		Debug.info();
		try {
			// The layout is rewritten only when "802" already exists; its text is copied from the
			// populate table row found by the same code.
			Layouts layout = DatabaseManager.loadLayouts("802");
			if (layout != null) {
				int index = LayoutsPopulate.getIndex("802");
				layout.setLayout((String) LayoutsPopulate.fields[index][LayoutsPopulate.INDEX.layout.ordinal()]);
				DatabaseManager.storeLayouts(layout);
			}
			return true;
		} catch (Exception e) {
			ExceptionHandler.error(e);
			return false;
		}
	}

	private boolean templates() {
		Debug.info();
		try {
			boolean result = true;
			Collection<Templates> collection = DatabaseManager.getTemplatesCollection();
			Iterator<Templates> it = collection.iterator();
			while (it.hasNext() && result) {
				String codigo = it.next().getCodigo();
				// Templates whose code starts with "6" are deleted; "3" and "7" get tipo 0; all
				// others have their binary refreshed first and get tipo 1.
				if (codigo.startsWith("6")) {
					DatabaseManager.removeTemplates(codigo);
				} else
				if (codigo.startsWith("3") || codigo.startsWith("7")) {
					Templates template = DatabaseManager.loadTemplates(codigo, true);
					template.setTipo(0);
					DatabaseManager.storeTemplates(template);
				} else {
					TemplatesPopulate.updateBinary(codigo);
					Templates template = DatabaseManager.loadTemplates(codigo, true);
					template.setTipo(1);
					DatabaseManager.storeTemplates(template);
				}
			} 
			// The populate run comes after the loop, once the deletions and tipo changes are
			// stored.
			new TemplatesPopulate().run();
			return result;
		} catch (Exception e) {
			ExceptionHandler.error(e);
			return false;
		}
	}
	
	private boolean pesquisas() {
		Debug.info();
		try {
			Collection<Pesquisas> collection = DatabaseManager.getPesquisasCollection();
			Iterator<Pesquisas> it = collection.iterator();
			while (it.hasNext()) {
				String codigo = it.next().getCodigo();
				Debug.info("codigo", codigo);
				// Every existing search is removed so the populate call that follows rebuilds the
				// whole pesquisas table.
				if (DatabaseManager.existsPesquisas(codigo)) DatabaseManager.removePesquisas(codigo);
			}
			new PopulateTables().populate("pesquisas");
			return true;
		} catch (Exception e) {
			ExceptionHandler.error(e);
			return false;
		}
	}

	private boolean utilizadoresfiltros() {
		Debug.info();
		try {
			Collection<Utilizadores> collection = DatabaseManager.getUtilizadoresCollection();
			Iterator<Utilizadores> it = collection.iterator();
			while (it.hasNext()) {
				String user = it.next().getUser();
				Debug.info("user", user);
				// This only removes rows for each known user; nothing is repopulated in this step.
				DatabaseManager.removeUtilizadoresfiltros2(user);
			}
			return true;
		} catch (Exception e) {
			ExceptionHandler.error(e);
			return false;
		}
	}

	private boolean utilizadoresicones() {
		Debug.info();
		try {
			Collection<Utilizadores> collection = DatabaseManager.getUtilizadoresCollection();
			Iterator<Utilizadores> it = collection.iterator();
			while (it.hasNext()) {
				String user = it.next().getUser();
				Debug.info("user", user);
				DatabaseManager.removeUtilizadoresicones2(user);
			}
			// The icons are repopulated only after every user's rows have been removed.
			new UtilizadoresiconesPopulate().run();
			return true;
		} catch (Exception e) {
			ExceptionHandler.error(e);
			return false;
		}
	}

	private boolean precarios() {
		Debug.info();
		try {
			Precarios precario = DatabaseManager.loadPrecarios("001");
			// Price list "001" is renamed to the price label followed by " 1", matching the names
			// artigosprecos() gives to the price lists it creates.
			precario.setDescricao(LabelVARS.artigosmovimentos_preco + " 1");
			DatabaseManager.storePrecarios(precario);
			return true;
		} catch (Exception e) {
			ExceptionHandler.error(e);
			return false;
		}
	}
	
	private boolean artigosprecos() {
		try {
			ErrorSupport errorSupport = new ErrorSupport();
			Collection<Artigosprecos> collection = DatabaseManager.getArtigosprecosCollection(new QueryDefinition(new FilterMap("artigosprecos"), new String[]{"key"}, "ascending"));
			Iterator<Artigosprecos> it = collection.iterator();
			// Like the three steps after it, this loop stops at the first store that reports
			// errors, and the step's result is the negation of that error state.
			while (it.hasNext() && !errorSupport.hasErrors()) {
				Artigosprecos artigopreco = DatabaseManager.loadArtigosprecos(it.next().getKey());
				// The line number as text is padded to three characters with "0", so a price line
				// maps to a price list code of the same form as "001".
				String codigo = StringUtils.pad(artigopreco.getNumerolinhaToText(), 3, "0");
				// Prices already linked to the price list matching their line number are left
				// untouched.
				if (artigopreco.getPrecario().getCodigo().equals(codigo)) continue;
				Debug.info("codigo", codigo);
				Precarios precario = DatabaseManager.loadPrecarios(codigo);
				if (precario == null) {
					precario = new Precarios(codigo, LabelVARS.artigosmovimentos_preco + " " + artigopreco.getNumerolinhaToText());
					DatabaseManager.storePrecarios(precario);
					// The new price list is reloaded after storing so the price links to the
					// stored instance.
					precario = DatabaseManager.loadPrecarios(codigo);
				}
				artigopreco.setPrecario(precario);
				errorSupport = DatabaseManager.storeArtigosprecos(artigopreco);
			}
			return !errorSupport.hasErrors();
		} catch (Exception e) {
			ExceptionHandler.error(e);
			return false;
		}
	}
	
	private boolean entidades() {
		try {
			ErrorSupport errorSupport = new ErrorSupport();
			Collection<Entidades> collection = DatabaseManager.getEntidadesCollection(new QueryDefinition(new FilterMap("entidades"), new String[]{"key"}, "ascending"));
			Iterator<Entidades> it = collection.iterator();
			while (it.hasNext() && !errorSupport.hasErrors()) {
				Entidades entidade = DatabaseManager.loadEntidades(it.next().getKey());
				Debug.info("entidade", entidade.getKey());
				// Every entity is given tipopreco 0, one record at a time in ascending key order.
				entidade.setTipopreco(0);
				errorSupport = DatabaseManager.storeEntidades(entidade);
			}
			return !errorSupport.hasErrors();
		} catch (Exception e) {
			ExceptionHandler.error(e);
			return false;
		}
	}
	
	private boolean artigosmovimentos() {
		try {
			ErrorSupport errorSupport = new ErrorSupport();
			Collection<Artigosmovimentos> collection = DatabaseManager.getArtigosmovimentosCollection(new QueryDefinition(new FilterMap("artigosmovimentos"), new String[]{"key"}, "ascending"));
			Iterator<Artigosmovimentos> it = collection.iterator();
			while (it.hasNext() && !errorSupport.hasErrors()) {
				Artigosmovimentos movimento = DatabaseManager.loadArtigosmovimentos(it.next().getKey());
				Debug.info("movimento", movimento.getKey());
				// The stock type of each movement is copied from its document type, which
				// documentostipos() has already converted.
				movimento.setTipostock(movimento.getTipodocumento().getStockartigos());
				errorSupport = DatabaseManager.storeArtigosmovimentos(movimento);
			}
			return !errorSupport.hasErrors();
		} catch (Exception e) {
			ExceptionHandler.error(e);
			return false;
		}
	}
	
	private boolean entidadesmovimentos() {
		try {
			ErrorSupport errorSupport = new ErrorSupport();
			Collection<Entidadesmovimentos> collection = DatabaseManager.getEntidadesmovimentosCollection(new QueryDefinition(new FilterMap("entidadesmovimentos")
				, new String[]{"key"}, "ascending"));
			Iterator<Entidadesmovimentos> it = collection.iterator();
			while (it.hasNext() && !errorSupport.hasErrors()) {
				Entidadesmovimentos movimento = DatabaseManager.loadEntidadesmovimentos(it.next().getKey());
				Debug.info("movimento", movimento.getKey());
				BigDecimal valordebito = BigDecimal.valueOf(0);
				BigDecimal valorcredito = BigDecimal.valueOf(0);
				// Movimentaentidades 1 puts the total in debit, 2 puts it in credit, and any other
				// value leaves both at zero; types that had 3 were already remapped to 1 or 2.
				switch (movimento.getTipodocumento().getMovimentaentidades()) {
				case 1:
					valordebito = movimento.getTotal();
					break;
				case 2:
					valorcredito = movimento.getTotal();
					break;
				}
				BigDecimal saldo = valordebito.subtract(valorcredito);
				// sign of the balance: -1, 0 or 1
				BigDecimal sinalsaldo = BigDecimal.valueOf(0);
				// The zero check avoids dividing by zero; for a credit total of 100, saldo is -100
				// and -100 divided by 100 gives -1.
				if (saldo.doubleValue() != 0) sinalsaldo = saldo.divide(saldo.abs());
				movimento.setSinalsaldo(sinalsaldo);
				// The balance type is copied from the document type, alongside the sign computed
				// above.
				movimento.setTiposaldo(movimento.getTipodocumento().getSaldoentidades());
				errorSupport = DatabaseManager.storeEntidadesmovimentos(movimento);
			}
			return !errorSupport.hasErrors();
		} catch (Exception e) {
			ExceptionHandler.error(e);
			return false;
		}
	}

}
