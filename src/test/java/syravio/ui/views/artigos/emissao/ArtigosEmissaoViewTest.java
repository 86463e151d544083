/*
 * Issues stock documents through the emission view and checks how they move an article's stock.
 * emitir fills and saves a new one-line document on the UI thread and waits for the document count
 * to grow. movimentos sums an article's entry or exit column in the movements view. stock checks
 * the article's real stock and its single warehouse row. The first test adds 10, takes 3 and then
 * deletes the exit; the second reopens a saved entry from its movement, edits the quantity and
 * saves again.
 */
package syravio.ui.views.artigos.emissao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.TableItem;


import syravio.business.process.ArtigosdocumentoslinhasProcess;
import syravio.business.rules.ArtigosdocumentoslinhasRules;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Artigos;
import syravio.dao.model.classes.Artigosdocumentos;
import syravio.dao.model.classes.Artigosdocumentoslinhas;
import syravio.dao.model.classes.Artigosexistencias;
import syravio.dao.model.classes.Artigosmovimentos;
import syravio.test.Screens;
import syravio.test.Ui;
import syravio.ui.views.artigos.emissao.tabs.linhas.ArtigosEmissaoTab1TableEditor;
import syravio.ui.views.artigos.movimentos.ArtigosMovimentosView;
import syravio.ui.views.artigos.registo.ArtigosRegistoViewTest;
import syravio.ui.workbench.helpers.ViewHelper;
import syravio.ui.workbench.support.tables.TableLayout;
import syravio.ui.workbench.views.actions.OpenViewAction;

/** Stock documents issued from the menu tree's Artigos nodes move the article's stock per warehouse. */
public class ArtigosEmissaoViewTest {

	/** Closes the Artigos screens a test left open, so later tests find the workbench as it was. */
	@After
	public void close() {
		// Runs after every test, pass or fail.
		Screens.close("Artigos");
	}


	/** Menu tree > Artigos > <tipo>: a new document with one line of the article, saved (Gravar). */
	static void emitir(String tipo, String codigo, String quantidade) throws Exception {
		// Counted before the save because the save completes asynchronously; the count growing by
		// one is how completion is detected.
		int documentos = DatabaseManager.getNumberOfArtigosdocumentos();
		Ui.run(() -> {
			try {
				Artigosdocumentos documento = new Artigosdocumentos();
				// The document type code picks what the view issues, and the same code is the
				// secondary id used to find the opened view.
				documento.setTipodocumento(DatabaseManager.loadDocumentostipos(tipo));
				new OpenViewAction("ArtigosEmissaoView", documento, "Novo").run();
				ArtigosEmissaoView view = (ArtigosEmissaoView) ViewHelper.findViewReference("ArtigosEmissaoView", tipo).getView(false);
				ArtigosEmissaoTab1TableEditor editor = (ArtigosEmissaoTab1TableEditor) view.getTab_linhas().getTableEditor();
				// insertLine(true) puts the new line last, which is why the last element of the
				// collection is taken as the line to fill.
				editor.insertLine(true);
				List<?> linhas = view.getTab_linhas().getTableContainer().getCollection();
				Artigosdocumentoslinhas linha = (Artigosdocumentoslinhas) linhas.get(linhas.size() - 1);
				// the article code typed in the line, then the quantity, as postModify takes them
				ArtigosdocumentoslinhasRules.linha(linha, DatabaseManager.loadArtigos(codigo));
				linha.setQuantidade(new BigDecimal(quantidade));
				// Recomputes the line's fields that depend on the quantity, as editing the cell
				// would.
				ArtigosdocumentoslinhasProcess.process(linha, "quantidade");
				view.getTab_linhas().getTableContainer().updateTable();
				// The table is refreshed and validators are run so that Gravar's enabled state
				// reflects the filled line; the assertion message carries the validation error and
				// the dirty flag.
				view.getValidationManager().processValidators();
				assertTrue(view.getValidationManager().getErrorMessage() + " dirty=" + view.isDirty(), view.getButton_gravar().isEnabled());
				view.actionGravar();
			} catch (Exception e) {
				// Checked exceptions are rethrown unchecked so that a failure escapes the UI
				// runnable and fails the test.
				throw new RuntimeException(e);
			}
		});
		// Waits up to 100 × 100 ms for the count to change; if it never does, the assertion below
		// fails, and it also fails if more than one document appears.
		for (int i = 0; i < 100 && DatabaseManager.getNumberOfArtigosdocumentos() == documentos; i++) Thread.sleep(100);
		Ui.settle();
		assertEquals(documentos + 1, DatabaseManager.getNumberOfArtigosdocumentos());
	}

	/**
	 * Opens or reuses the movements view, refreshes it, and sums entradas when entradas is true
	 * and saidas otherwise over the rows with the article's code. The result is zero when no row
	 * matches, e.g. 10 after a single AEN document of 10.
	 */
	static BigDecimal movimentos(String codigo, boolean entradas) {
		return Ui.sync(() -> {
			new OpenViewAction("ArtigosMovimentosView").run();
			ArtigosMovimentosView view = (ArtigosMovimentosView) ViewHelper.findView("ArtigosMovimentosView");
			view.actionActualizar();
			BigDecimal total = BigDecimal.ZERO;
			for (Object object : view.getTableContainer().getCollection()) {
				Artigosmovimentos movimento = (Artigosmovimentos) object;
				if (movimento.getArtigo().getCodigo().equals(codigo))
					total = total.add(entradas ? movimento.getEntradas() : movimento.getSaidas());
			}
			return total;
		});
	}

	static void stock(String codigo, String stock) {
		Artigos artigo = DatabaseManager.loadArtigos(codigo);
		// compareTo is used so that a scale difference such as 10 against 10.00 still passes; the
		// article must have exactly one warehouse row, with code 001.
		assertEquals(0, new BigDecimal(stock).compareTo(artigo.getStockreal()));
		assertEquals(1, artigo.getExistencias().size());
		Artigosexistencias existencia = artigo.getExistencias().iterator().next();
		assertEquals("001", existencia.getArmazem().getCodigo());
		assertEquals(0, new BigDecimal(stock).compareTo(existencia.getStock()));
	}

	@Test
	public void anEntryOf10ThenAnExitOf3Leave7InTheMainWarehouse() throws Exception {
		// Article created through the registration views; its price, 5, plays no part in the stock
		// checks.
		ArtigosRegistoViewTest.create("TE-STK", "5");
		emitir("AEN", "TE-STK", "10");
		assertEquals(0, BigDecimal.TEN.compareTo(movimentos("TE-STK", true)));
		stock("TE-STK", "10");
		emitir("ASA", "TE-STK", "3");
		assertEquals(0, new BigDecimal("3").compareTo(movimentos("TE-STK", false)));
		// 10 in, 3 out: 10 − 3 = 7.
		stock("TE-STK", "7");

		// the exit removed (Remover): the warehouse takes it back from its exits, as the article does
		Artigosmovimentos saida = Ui.sync(() -> {
			// The first row of this article with a positive exit column is the exit document's
			// movement.
			for (Object object : ((ArtigosMovimentosView) ViewHelper.findView("ArtigosMovimentosView")).getTableContainer().getCollection())
				if (((Artigosmovimentos) object).getArtigo().getCodigo().equals("TE-STK") && ((Artigosmovimentos) object).getSaidas().signum() > 0) return (Artigosmovimentos) object;
			return null;
		});
		// The exit document's key is rebuilt from type ASA and the movement's series and number,
		// and the removal must report no errors.
		assertFalse(DatabaseManager.removeArtigosdocumentos(Artigosdocumentos.generateKey("ASA", saida.getSeriedocumento().getSerie(), saida.getNumerodocumento())).hasErrors());
		// Removing the exit restores 10, and the warehouse row's entradas stay 10 while its saidas
		// return to zero.
		stock("TE-STK", "10");
		Artigosexistencias existencia = DatabaseManager.loadArtigos("TE-STK").getExistencias().iterator().next();
		assertEquals(0, BigDecimal.TEN.compareTo(existencia.getEntradas()));
		assertEquals(0, existencia.getSaidas().signum());
	}

	@Test
	public void aClosedStockDocumentOpenedAgainFromItsMovementShowsItsTabsOnceAndSavesAnEditedLine() throws Exception {
		// A separate article, so this test's stock figures do not mix with the other test's.
		ArtigosRegistoViewTest.create("TE-REA", "5");
		emitir("AEN", "TE-REA", "4");
		try (Screens.Errors errors = new Screens.Errors()) {
			Ui.run(() -> {
				// the entry's screen is closed, then Artigos > Movimentos: double click on the article's movement
				ArtigosEmissaoView aberta = (ArtigosEmissaoView) ViewHelper.findViewReference("ArtigosEmissaoView", "AEN").getView(false);
				// The dirty flag is cleared before hideView, so the view is closed as it stands.
				aberta.setDirty(false);
				ViewHelper.hideView(aberta);
				new OpenViewAction("ArtigosMovimentosView").run();
				ArtigosMovimentosView movimentos = (ArtigosMovimentosView) ViewHelper.findView("ArtigosMovimentosView");
				movimentos.actionActualizar();
				// Every matching movement is selected in turn, so the last match is the one
				// editObject opens.
				for (Object movimento : movimentos.getTableContainer().getCollection())
					if (((Artigosmovimentos) movimento).getArtigo().getCodigo().equals("TE-REA"))
						movimentos.getTableContainer().getViewer().setSelection(new StructuredSelection(movimento));
				movimentos.getTableContainer().editObject();

				ArtigosEmissaoView view = (ArtigosEmissaoView) ViewHelper.findViewReference("ArtigosEmissaoView", "AEN").getView(false);
				// The reopened view must have four tabs, not duplicated ones, and hold the single
				// saved line.
				assertEquals(4, view.getTabFolder().getItemCount());
				assertEquals(1, view.getTab_linhas().getTableContainer().getCollection().size());
				// the quantity typed in the first line's cell: 4 becomes 6
				view.getTab_linhas().getTableContainer().getViewer().getTable().setSelection(0);
				TableItem item = view.getTab_linhas().getTableContainer().getViewer().getTable().getItem(0);
				TableLayout layout = view.getTab_linhas().getTableEditor().getTablelayout();
				// The value "6" is passed through the editor with the label of the quantidade
				// column, as typing into the cell does.
				view.getTab_linhas().getTableEditor().modify(item, layout.getFieldLabels()[layout.getLayoutIndex("quantidade")], "6");
				view.getValidationManager().processValidators();
				assertTrue(view.getValidationManager().getErrorMessage() + " dirty=" + view.isDirty(), view.getButton_gravar().isEnabled());
				view.actionGravar();
			});
			// Waits until the real stock equals 6, which shows the saved quantity replaced the 4
			// rather than adding to it.
			for (int i = 0; i < 100 && DatabaseManager.loadArtigos("TE-REA").getStockreal().compareTo(new BigDecimal("6")) != 0; i++) Thread.sleep(100);
			Ui.settle();
			stock("TE-REA", "6");
			// No error message may have been raised while reopening and saving.
			assertEquals(List.of(), errors.messages);
		}
	}
}
