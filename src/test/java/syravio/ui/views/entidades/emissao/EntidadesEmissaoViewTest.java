package syravio.ui.views.entidades.emissao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.dma.utils.eclipse.core.jobs.JobManager;
import org.dma.utils.java.ClipboardManager;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.junit.BeforeClass;
import org.junit.Test;

import syravio.core.BIRT.report.BIRTReportTest;
import syravio.core.mappers.filters.FilterMap;
import syravio.core.mappers.filters.FilterOperandMap;
import syravio.dao.database.query.QueryDefinition;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Artigos;
import syravio.dao.model.classes.Artigosmovimentos;
import syravio.dao.model.classes.Artigosprecos;
import syravio.dao.model.classes.Entidades;
import syravio.dao.model.classes.Entidadesdocumentos;
import syravio.dao.model.classes.Entidadesdocumentosivas;
import syravio.dao.model.classes.Entidadesmovimentos;
import syravio.test.Screens;
import syravio.test.Ui;
import syravio.ui.views.entidades.registo.EntidadesRegistoViewTest;
import syravio.ui.views.entidades.movimentos.EntidadesMovimentosView;
import syravio.ui.workbench.helpers.ViewHelper;
import syravio.ui.workbench.support.tables.TableLayout;
import syravio.ui.workbench.views.actions.OpenViewAction;

/**
 * A customer's delivery note for two articles, its movements pasted into an invoice, and a receipt
 * settling the invoice, all issued through the Emissão view as the user does (jobs D12-D15, D22).
 */
public class EntidadesEmissaoViewTest {

	static Entidades cliente;

	@BeforeClass
	public static void dados() throws Exception {
		EntidadesRegistoViewTest.tabelas();
		cliente = EntidadesRegistoViewTest.create("CL", "Cliente documentos", "123456789");
		artigo("ENT-A", "10");
		artigo("ENT-B", "20");
	}

	/** An article with one price (precário 001, EUR, without VAT); the article screens are t-artigos'. */
	static void artigo(String codigo, String preco) {
		if (DatabaseManager.existsArtigos(codigo)) return;
		Artigos artigo = new Artigos(codigo);
		artigo.setDescricao("Artigo " + codigo);
		Artigosprecos linha = new Artigosprecos(artigo);
		linha.setNumerolinha(1);
		linha.setPrecario(DatabaseManager.loadPrecarios("001"));
		linha.setMoeda(DatabaseManager.loadMoedas("EUR"));
		linha.setPrecopvp(new BigDecimal(preco));
		linha.setPrecoiva(new BigDecimal(preco).multiply(new BigDecimal("1.23")));
		artigo.getPrecos().add(linha);
		assertFalse(DatabaseManager.storeArtigos(artigo, artigo.getUnidades(), artigo.getPrecos(), artigo.getComposicao(), artigo.getExistencias(), false).hasErrors());
	}

	/** <Tipo> > <document type> in the menu tree: the Emissão view on a new document. */
	static EntidadesEmissaoView emissao(String tipodocumento) {
		Entidadesdocumentos documento = new Entidadesdocumentos();
		documento.setTipodocumento(DatabaseManager.loadDocumentostipos(tipodocumento));
		new OpenViewAction("EntidadesEmissaoView", documento, "Novo").run();
		return (EntidadesEmissaoView) ViewHelper.findViewReference("EntidadesEmissaoView", tipodocumento).getView(false);
	}

	/** Types the entity's number in the header, as the user does. */
	static void entidade(EntidadesEmissaoView view, Entidades entidade) throws Exception {
		Field field = EntidadesEmissaoView.class.getDeclaredField("text_entidade");
		field.setAccessible(true);
		Text text = (Text) field.get(view);
		text.notifyListeners(SWT.FocusIn, null);
		text.setText(String.valueOf(entidade.getNumero()));
		text.notifyListeners(SWT.FocusOut, null);
	}

	/** Colar (F8) with the objects on the clipboard, on the Linhas tab, and waits for its job. */
	static void colar(EntidadesEmissaoView view, Collection<?> objects) {
		Ui.run(() -> {
			ClipboardManager.transferToClipboard(objects.toArray());
			// back in the view after copying elsewhere: the part is activated again
			view.executeOnPartActivated();
			view.actionColar();
		});
		settle();
	}

	/** Gravar (F4) and waits for its job. */
	static void gravar(EntidadesEmissaoView view) {
		Ui.run(() -> {
			view.executeOnPartActivated();
			assertTrue("Gravar enabled", view.getButton_gravar().isEnabled());
			view.actionGravar();
		});
		settle();
	}

	static void settle() {
		for (int i = 0; i < 200 && JobManager.getQueuedJobs() > 0; i++) {
			Ui.settle();
		}
		Ui.settle();
	}

	static Entidadesdocumentos last(String tipodocumento) {
		List<Entidadesdocumentos> documentos = new ArrayList<Entidadesdocumentos>(DatabaseManager.getEntidadesdocumentosCollection(new QueryDefinition(
				new FilterMap("entidadesdocumentos").addFieldRule("tipodocumento.codigo", FilterMap.OPERATORS.MATH.EQUALS_TO.symbol, new FilterOperandMap(tipodocumento, 0)),
				new String[] { "numerodocumento" }, QueryDefinition.ORDER_ASCENDING)));
		return DatabaseManager.loadEntidadesdocumentos(documentos.get(documentos.size() - 1).getKey());
	}

	static List<Object> movimentos(Entidadesdocumentos documento, Class<?> klass) {
		String table = klass == Artigosmovimentos.class ? "artigosmovimentos" : "entidadesmovimentos";
		FilterMap filter = new FilterMap(table)
				.addFieldRule("tipodocumento.codigo", FilterMap.OPERATORS.MATH.EQUALS_TO.symbol, new FilterOperandMap(documento.getTipodocumento().getCodigo(), 0))
				.addFieldRule("numerodocumento", FilterMap.OPERATORS.MATH.EQUALS_TO.symbol, new FilterOperandMap(documento.getNumerodocumento(), 0));
		QueryDefinition query = new QueryDefinition(filter, new String[] { "key" }, QueryDefinition.ORDER_ASCENDING);
		List<Object> movimentos = new ArrayList<Object>();
		if (klass == Artigosmovimentos.class)
			for (Artigosmovimentos movimento : DatabaseManager.getArtigosmovimentosCollection(query)) movimentos.add(DatabaseManager.loadArtigosmovimentos(movimento.getKey()));
		else
			for (Entidadesmovimentos movimento : DatabaseManager.getEntidadesmovimentosCollection(query)) movimentos.add(DatabaseManager.loadEntidadesmovimentos(movimento.getKey()));
		return movimentos;
	}

	@Test
	public void aDeliveryNoteIsInvoicedAndTheInvoiceSettledByAReceipt() throws Exception {
		// Guia de remessa for ENT-A x1 and ENT-B x1
		EntidadesEmissaoView guia = Ui.sync(() -> {
			EntidadesEmissaoView view = emissao("CGR");
			entidade(view, cliente);
			return view;
		});
		colar(guia, List.of(DatabaseManager.loadArtigos("ENT-A"), DatabaseManager.loadArtigos("ENT-B")));
		assertEquals(2, guia.getTab_linhas().getTableContainer().getCollection().size());
		gravar(guia);
		Entidadesdocumentos guiaGravada = last("CGR");
		assertEquals(cliente.getKey(), guiaGravada.getEntidade().getKey());
		assertEquals(2, guiaGravada.getLinhasdocumento().size());
		List<Object> movimentosGuia = movimentos(guiaGravada, Artigosmovimentos.class);
		assertEquals(2, movimentosGuia.size());

		// Factura from the guia's movements: 10 + 20 = 30, VAT 23% = 6.90, total 36.90; its customer
		// pasted (Colar) on the Linhas tab, the tab a document opens on
		EntidadesEmissaoView factura = Ui.sync(() -> emissao("CFA"));
		assertEquals(0, (int) Ui.sync(() -> factura.getTabFolder().getSelectionIndex()));
		colar(factura, List.of(cliente));
		assertEquals(cliente.getKey(), factura.getParameters().getEntidadesdocumentos().getEntidade().getKey());
		colar(factura, movimentosGuia);
		assertEquals(2, factura.getTab_linhas().getTableContainer().getCollection().size());
		gravar(factura);
		Entidadesdocumentos facturaGravada = last("CFA");
		assertEquals(0, new BigDecimal("30").compareTo(facturaGravada.getTotaliliquido()));
		assertEquals(0, new BigDecimal("6.90").compareTo(facturaGravada.getTotaliva()));
		assertEquals(0, new BigDecimal("36.90").compareTo(facturaGravada.getTotal()));
		Entidadesdocumentosivas iva = facturaGravada.getTabelaiva().get(0);
		assertEquals(0, new BigDecimal("30").compareTo(iva.getValorbase()));
		List<Object> aberto = movimentos(facturaGravada, Entidadesmovimentos.class);
		assertEquals(1, aberto.size());
		assertEquals(0, new BigDecimal("36.90").compareTo(((Entidadesmovimentos) aberto.get(0)).getValorpendente()));
		// the guia's movements are invoiced: nothing pending
		for (Object movimento : movimentos(guiaGravada, Artigosmovimentos.class))
			assertEquals(0, ((Artigosmovimentos) movimento).getQuantidadependente().signum());

		// Recibo settling the invoice's open item
		EntidadesEmissaoView recibo = Ui.sync(() -> {
			EntidadesEmissaoView view = emissao("CRE");
			entidade(view, cliente);
			return view;
		});
		colar(recibo, aberto);
		assertEquals(1, recibo.getTab_linhas().getTableContainer().getCollection().size());
		gravar(recibo);
		Entidadesdocumentos reciboGravado = last("CRE");
		assertEquals(0, new BigDecimal("36.90").compareTo(reciboGravado.getTotal()));
		assertEquals(0, reciboGravado.getTotaliva().signum());
		Entidadesmovimentos liquidado = DatabaseManager.loadEntidadesmovimentos(((Entidadesmovimentos) aberto.get(0)).getKey());
		assertEquals(0, liquidado.getValorpendente().signum());
		assertNotNull(reciboGravado.getEntidade());

		// Clientes > Movimentos and Clientes > Documentos list them
		List<String> documentos = Ui.sync(() -> listed("EntidadesDocumentosView"));
		for (Entidadesdocumentos documento : new Entidadesdocumentos[] { guiaGravada, facturaGravada, reciboGravado })
			assertTrue(documento.getKey(), documentos.contains(documento.getKey()));
		List<String> movimentosCliente = Ui.sync(() -> listed("EntidadesMovimentosView"));
		assertTrue(movimentosCliente.contains(((Entidadesmovimentos) aberto.get(0)).getKey()));

		// Remover (after the user confirms): the settled invoice is refused, the receipt goes and reopens the item
		assertFalse(remover(facturaGravada));
		assertTrue(remover(reciboGravado));
		eq("36.90", DatabaseManager.loadEntidadesmovimentos(((Entidadesmovimentos) aberto.get(0)).getKey()).getValorpendente());
		assertTrue(remover(facturaGravada));
		for (Object movimento : movimentos(guiaGravada, Artigosmovimentos.class))
			assertEquals(0, BigDecimal.ONE.compareTo(((Artigosmovimentos) movimento).getQuantidadependente()));
	}

	static void eq(String expected, BigDecimal actual) {
		assertEquals(expected + " <> " + actual, 0, new BigDecimal(expected).compareTo(actual));
	}

	/** Opens the document from its list (Editar) and removes it as Remover does after the question; true when it is gone. */
	static boolean remover(Entidadesdocumentos documento) {
		Ui.run(() -> {
			// the type's Emissão view is closed first: an open one is only brought to the top
			org.eclipse.ui.IViewReference aberta = ViewHelper.findViewReference("EntidadesEmissaoView", documento.getTipodocumento().getCodigo());
			if (aberta != null) {
				((EntidadesEmissaoView) aberta.getView(false)).setDirty(false);
				ViewHelper.hideView(aberta);
			}
			new OpenViewAction("EntidadesEmissaoView", DatabaseManager.loadEntidadesdocumentos(documento.getKey()), "Editar").run();
			EntidadesEmissaoView view = (EntidadesEmissaoView) ViewHelper.findViewReference("EntidadesEmissaoView", documento.getTipodocumento().getCodigo()).getView(false);
			view.getTableContainer().removeObject();
		});
		return DatabaseManager.loadEntidadesdocumentos(documento.getKey()) == null;
	}

	/** The keys of the rows an entity list view shows for the customers. */
	static List<String> listed(String viewId) throws Exception {
		new OpenViewAction(viewId, DatabaseManager.loadEntidadestipos("CL")).run();
		Object view = ViewHelper.findViewReference(viewId, "CL").getView(false);
		org.eclipse.swt.widgets.Table table = ((syravio.ui.workbench.support.tables.viewer.TableLayoutContainer) view.getClass().getMethod("getTableContainer").invoke(view)).getViewer().getTable();
		List<String> keys = new ArrayList<String>();
		for (org.eclipse.swt.widgets.TableItem item : table.getItems())
			keys.add((String) item.getData().getClass().getMethod("getKey").invoke(item.getData()));
		return keys;
	}

	@Test
	public void aDocumentWithNoEntityIsRefusedWithItsMessage() {
		Ui.run(() -> {
			EntidadesEmissaoView view = emissao("CVD");
			view.executeOnPartActivated();
			assertTrue(view.getValidationManager().hasError());
			assertTrue(view.getValidationManager().getErrorMessage(), view.getValidationManager().getErrorMessage().contains(syravio.vars.gui.LabelVARS.entidades_numero[0] + ": " + syravio.vars.gui.LabelVARS.msgbar_erro_campoconteudo));
			assertFalse(view.getButton_gravar().isEnabled());
			ViewHelper.hideView(view);
		});
	}

	/** Closes the type's Emissão view when one is open (another test's): an open one is only brought to the top. */
	static void fechar(String tipodocumento) {
		org.eclipse.ui.IViewReference aberta = ViewHelper.findViewReference("EntidadesEmissaoView", tipodocumento);
		if (aberta != null) {
			((EntidadesEmissaoView) aberta.getView(false)).setDirty(false);
			ViewHelper.hideView(aberta);
		}
	}

	/** Clientes > Factura in the menu tree: an invoice of the customer for one article, saved. */
	static Entidadesdocumentos factura(String artigo) throws Exception {
		EntidadesEmissaoView view = Ui.sync(() -> {
			fechar("CFA");
			EntidadesEmissaoView factura = emissao("CFA");
			entidade(factura, cliente);
			return factura;
		});
		colar(view, List.of(DatabaseManager.loadArtigos(artigo)));
		gravar(view);
		return last("CFA");
	}

	@Test
	public void aClosedInvoiceOpenedAgainFromItsMovementShowsItsTabsOnceAndSavesAnEditedLine() throws Exception {
		Entidadesdocumentos gravada = factura("ENT-A");
		eq("12.30", gravada.getTotal());
		try (Screens.Errors errors = new Screens.Errors()) {
			EntidadesEmissaoView view = Ui.sync(() -> {
				// the invoice's screen is closed, then Clientes > Movimentos: double click on the invoice's open item
				fechar("CFA");
				new OpenViewAction("EntidadesMovimentosView", DatabaseManager.loadEntidadestipos("CL")).run();
				EntidadesMovimentosView movimentos = (EntidadesMovimentosView) ViewHelper.findViewReference("EntidadesMovimentosView", "CL").getView(false);
				movimentos.actionActualizar();
				for (Object movimento : movimentos.getTableContainer().getCollection())
					if (((Entidadesmovimentos) movimento).getKey().equals(gravada.getKey()))
						movimentos.getTableContainer().getViewer().setSelection(new StructuredSelection(movimento));
				movimentos.getTableContainer().editObject();

				EntidadesEmissaoView aberta = (EntidadesEmissaoView) ViewHelper.findViewReference("EntidadesEmissaoView", "CFA").getView(false);
				// nine tabs less Exportação and Entregas, which an invoice has not
				assertEquals(7, aberta.getTabFolder().getItemCount());
				assertEquals(1, aberta.getTab_linhas().getTableContainer().getCollection().size());
				// the quantity typed in the first line's cell: 1 becomes 3
				aberta.getTab_linhas().getTableContainer().getViewer().getTable().setSelection(0);
				TableItem item = aberta.getTab_linhas().getTableContainer().getViewer().getTable().getItem(0);
				TableLayout layout = aberta.getTab_linhas().getTableEditor().getTablelayout();
				aberta.getTab_linhas().getTableEditor().modify(item, layout.getFieldLabels()[layout.getLayoutIndex("quantidade")], "3");
				return aberta;
			});
			gravar(view);
			eq("36.90", DatabaseManager.loadEntidadesdocumentos(gravada.getKey()).getTotal());
			assertEquals(List.of(), errors.messages);
		}
	}

	@Test
	public void previewOfASavedInvoiceShowsItInTheReportView() throws Exception {
		Entidadesdocumentos gravada = factura("ENT-B");
		Ui.run(() -> {
			// the invoice opened from Clientes > Documentos (the screen shows a new one after Gravar), then Prever (Ctrl+F9)
			fechar("CFA");
			new OpenViewAction("EntidadesEmissaoView", DatabaseManager.loadEntidadesdocumentos(gravada.getKey()), "Editar").run();
			EntidadesEmissaoView view = (EntidadesEmissaoView) ViewHelper.findViewReference("EntidadesEmissaoView", "CFA").getView(false);
			view.executeOnPartActivated();
			view.actionPrever();
		});
		String text = BIRTReportTest.text(new File(BIRTReportTest.reportView().getParameters().getComando()));
		assertTrue(text, text.contains("Cliente documentos"));
		assertTrue(text, text.contains("Artigo ENT-B"));
	}
}
