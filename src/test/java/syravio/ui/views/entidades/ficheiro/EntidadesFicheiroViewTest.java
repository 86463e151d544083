/*
 * Drives the customers' Ficheiro view as a user would. Two customers are made through the Registo
 * views, and the search widgets are set so that a search leaves only the matching row. After the
 * text is cleared, Actualizar must list as many rows as the database counts for the type.
 */
package syravio.ui.views.entidades.ficheiro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.junit.Test;

import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Entidades;
import syravio.test.Screens;
import syravio.test.Ui;
import syravio.ui.views.entidades.registo.EntidadesRegistoViewTest;
import syravio.ui.workbench.helpers.ViewHelper;
import syravio.ui.workbench.views.actions.OpenViewAction;

/** The customers list: quick search on a column (L1) and Actualizar (L2). */
public class EntidadesFicheiroViewTest {

	@Test
	public void theQuickSearchListsTheCustomersWhoseNameContainsTheTextAndActualizarListsAll() throws Exception {
		// The other class's @BeforeClass does not run for this class, so the postal code and
		// salesman that create needs are made here.
		EntidadesRegistoViewTest.tabelas();
		Entidades procurado = EntidadesRegistoViewTest.create("CL", "Procurado t-entidades", "123456789");
		EntidadesRegistoViewTest.create("CL", "Outro t-entidades", "123456789");
		Ui.sync(() -> {
			new OpenViewAction("EntidadesFicheiroView", DatabaseManager.loadEntidadestipos("CL")).run();
			EntidadesFicheiroView view = (EntidadesFicheiroView) ViewHelper.findViewReference("EntidadesFicheiroView", "CL").getView(false);
			Combo campo = (Combo) Screens.field(view, "combo_pesquisar");
			// The column is picked by its label text, so the test does not depend on the combo's
			// order.
			campo.select(campo.indexOf(syravio.vars.gui.LabelVARS.entidades_nome[0]));
			((Combo) Screens.field(view, "combo_operador")).select(0);
			((Text) Screens.field(view, "text_pesquisar")).setText("Procurado");
			view.executeOnPartActivated();
			view.actionPesquisar();
			TableItem[] items = view.getTableContainer().getViewer().getTable().getItems();
			assertEquals(1, items.length);
			assertEquals(procurado.getKey(), ((Entidades) items[0].getData()).getKey());

			((Text) Screens.field(view, "text_pesquisar")).setText("");
			view.actionActualizar();
			assertEquals(DatabaseManager.getNumberOfEntidades("CL"), view.getTableContainer().getViewer().getTable().getItemCount());
			// Both created customers are of type CL, so there are at least two rows; a table still
			// holding the single search result would fail here.
			assertTrue(view.getTableContainer().getViewer().getTable().getItemCount() > 1);
			return null;
		});
	}
}
