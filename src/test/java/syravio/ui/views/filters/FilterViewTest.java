/*
 * Checks that a filter built in the filter view narrows the customers' Ficheiro list. Two
 * customers are made, and the list's Editar filtro action shows the FilterView. The test finds the
 * name row in the filter form by its label, then sets its operator to the equals label and its
 * operand to one name. Pesquisar must then leave exactly that customer in the list. controlsOf
 * reads the form's composite by reflection so that its children can be walked in order.
 */
package syravio.ui.views.filters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IViewReference;
import org.junit.Test;

import syravio.core.mappers.database.DatabaseMap;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Entidades;
import syravio.test.Documentos;
import syravio.test.Ui;
import syravio.ui.views.entidades.ficheiro.EntidadesFicheiroView;
import syravio.ui.workbench.helpers.WorkbenchHelper;
import syravio.ui.workbench.views.actions.OpenViewAction;
import syravio.ui.views.filters.gui.FilterGUI;
import syravio.vars.gui.LabelVARS;
import syravio.vars.rcp.ViewVARS;

public class FilterViewTest {

	@Test
	public void aFilterBuiltInTheFilterViewNarrowsTheCustomersList() {
		Documentos.cliente("Filtro Cliente Procurado", "501964843");
		Documentos.cliente("Filtro Cliente Outro", "501964843");
		Ui.run(() -> {
			OpenViewAction open = new OpenViewAction(ViewVARS.EntidadesFicheiroView, DatabaseManager.loadEntidadestipos("CL"));
			open.run();
			EntidadesFicheiroView clientes = (EntidadesFicheiroView) open.getView();
			// At least two rows, not exactly two, because customers made by other tests stay in
			// the database.
			assertTrue(clientes.getTableContainer().getCollection().size() >= 2);
			clientes.actionEditarFiltro();
			FilterView filtro = null;
			for (IViewReference reference : WorkbenchHelper.getActivePage().getViewReferences())
				if (reference.getId().equals("FilterView")) filtro = (FilterView) reference.getView(false);
			assertNotNull(filtro);
			// the name row: its label, the operator combo, the operand field
			String label = DatabaseMap.getFieldPathLabel("entidades", "nome");
			List<Control> controls = controlsOf(filtro.getFilterGUI());
			List<String> labels = new ArrayList<String>();
			// row keeps the index of the first label that matches, and -1 means none did; labels
			// gathers every label text for the failure message.
			int row = -1;
			for (int i = 0; i < controls.size(); i++)
				if (controls.get(i) instanceof Label) {
					labels.add(((Label) controls.get(i)).getText());
					if (((Label) controls.get(i)).getText().equals(label) && row < 0) row = i;
				}
			assertTrue(labels.toString(), row >= 0);
			// The test relies on each row being three consecutive children (label, operator combo,
			// operand text): a label at index 6 puts the combo at 7 and the text at 8.
			Combo operador = (Combo) controls.get(row + 1);
			operador.select(Arrays.asList(operador.getItems()).indexOf(LabelVARS.operadores_igual));
			((Text) controls.get(row + 2)).setText("Filtro Cliente Procurado");
			filtro.actionPesquisar();
			List<?> linhas = clientes.getTableContainer().getCollection();
			assertEquals(1, linhas.size());
			assertEquals("Filtro Cliente Procurado", ((Entidades) linhas.get(0)).getNome());
		});
	}

	/** The form's rows (its composite is the GUI's own). */
	private static List<Control> controlsOf(FilterGUI gui) {
		try {
			// getDeclaredField sees only fields declared in FilterGUI itself, and setAccessible
			// lets a private field be read.
			Field field = FilterGUI.class.getDeclaredField("composite");
			field.setAccessible(true);
			// The children are copied into a new list that the caller may change.
			return new ArrayList<Control>(Arrays.asList(((Composite) field.get(gui)).getChildren()));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
