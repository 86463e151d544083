/*
 * Follows an article from the point-of-sale screen into a sale document. A family and an article
 * with a button number are stored, the POS perspective is shown, and the family's tab is found
 * among the visible widgets so that its first button can be pressed. The test relies on the switch
 * back to the main perspective to put the article on the clipboard; ArtigosPaste then turns the
 * clipboard into document lines for a customer. find and collect walk the shell's widget tree
 * depth first.
 */
package syravio.ui.views.pos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.dma.utils.java.ClipboardManager;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.junit.Test;

import syravio.dao.database.DatabaseManager;
import syravio.dao.database.populate.tables.DocumentostiposPopulate;
import syravio.dao.model.classes.Artigos;
import syravio.dao.model.classes.Entidadesdocumentos;
import syravio.dao.model.classes.Entidadesdocumentoslinhas;
import syravio.dao.model.classes.Familias;
import syravio.business.paste.ArtigosPaste;
import syravio.dao.model.converters.CodigoToEntidade;
import syravio.test.Documentos;
import syravio.test.Ui;
import syravio.ui.workbench.helpers.PerspectiveHelper;
import syravio.ui.workbench.helpers.WorkbenchHelper;
import syravio.ui.workbench.perspectives.ColibriPerspective;
import syravio.ui.workbench.perspectives.POSPerspective;

public class POSArtigosViewTest {

	@Test
	public void thePOSPerspectiveShowsAFamilyTabWhoseArticleButtonIsPastedAsADocumentLine() throws Exception {
		Familias familia = new Familias();
		familia.init();
		familia.setCodigo("POS");
		familia.setDescricao("POS Bebidas");
		DatabaseManager.storeFamilias(familia);
		Artigos artigo = Documentos.artigo("POS01", "POS Água", "0.8");
		// The family is reloaded from the database, so the article points at the stored row.
		artigo.setFamilia(DatabaseManager.loadFamilias("POS"));
		artigo.setBotao(1);
		DatabaseManager.storeArtigos(artigo);
		// The document is built outside the UI block with the cash sale document type; its
		// customer is set after the UI work.
		Entidadesdocumentos documento = new Entidadesdocumentos(DatabaseManager.loadDocumentostipos(DocumentostiposPopulate.clientes_venda_dinheiro));
		int numero = Documentos.cliente("POS Cliente", "501964843").getNumero();

		Ui.run(() -> {
			PerspectiveHelper.setPerspective(POSPerspective.ID);
			POSArtigosView view = (POSArtigosView) WorkbenchHelper.getActivePage().findView("POSArtigosView");
			assertNotNull(view);
			TabItem tab = null;
			// get(0) takes the first visible tab folder in tree order. There is no break, so if
			// two tabs share the name, the last one wins.
			for (TabItem item : find(TabFolder.class).get(0).getItems())
				if (item.getText().equals("POS Bebidas")) tab = item;
			assertNotNull(tab);
			// The first child of the tab's composite is expected to be the article's button, since
			// the family holds this one article.
			Button button = (Button) ((Composite) tab.getControl()).getChildren()[0];
			assertEquals("POS01", button.getText());
			// A Selection event on the button stands in for a click.
			button.notifyListeners(SWT.Selection, new Event());
			// leaving the point of sale hands the picked articles on to the clipboard
			PerspectiveHelper.setPerspective(ColibriPerspective.ID);
		});
		// The customer is resolved from its number as text for type CL, the way a typed code would
		// be.
		documento.setEntidade(new CodigoToEntidade("CL", documento, "Novo").convert(String.valueOf(numero)));
		Collection<Object> clipboard = ClipboardManager.getCollection(Artigos.class);
		List<Entidadesdocumentoslinhas> linhas = new ArrayList<Entidadesdocumentoslinhas>(ArtigosPaste.getCollection(documento, clipboard));
		// One button press must give exactly one line.
		assertEquals(1, linhas.size());
		assertEquals("POS01", linhas.get(0).getArtigo().getCodigo());
		assertEquals("POS Água", linhas.get(0).getDescricao());
	}

	/** The visible widgets of the type in the workbench window (the POS perspective shows one tab folder). */
	private static <T> List<T> find(Class<T> type) {
		List<T> found = new ArrayList<T>();
		collect(WorkbenchHelper.getShell(), type, found);
		return found;
	}

	private static <T> void collect(Composite parent, Class<T> type, List<T> found) {
		for (Control child : parent.getChildren()) {
			// Recursion enters every composite, hidden or not; only the widget's own visibility
			// decides whether it is collected.
			if (type.isInstance(child) && child.isVisible()) found.add(type.cast(child));
			if (child instanceof Composite) collect((Composite) child, type, found);
		}
	}
}
