package syravio.ui.preferencespage.tabelas.bancos.moedas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.util.Arrays;

import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.PlatformUI;
import org.junit.Test;

import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Moedas;
import syravio.dao.model.classes.Moedascambios;
import syravio.test.Ui;
import syravio.ui.preferencespage.tabelas.bancos.moedas.shell.MoedasShell;
import syravio.ui.preferencespage.tabelas.bancos.moedas.shell.tabs.cambios.MoedasTab3;
import syravio.ui.workbench.support.tables.TableLayout;

public class MoedasPreferenceTest {

	/** Câmbios tab: a new line on EUR, its rate typed in the table, stored with the currency. */
	@Test
	public void anExchangeRateLineIsAddedToEur() {
		int before = DatabaseManager.loadMoedas("EUR").getCambios().size();
		Ui.run(() -> {
			Shell parent = new Shell(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell());
			MoedasPreference page = new MoedasPreference("Moedas");
			page.createControl(parent);
			MoedasContainer container = page.getTableContainer();
			for (Object row : container.getCollection())
				if (((Moedas) row).getCodigo().equals("EUR")) container.getViewer().setSelection(new StructuredSelection(row));
			// EUR is kept: it can be duplicated but not removed
			assertFalse(page.getButton_remover().isEnabled());
			// editObject opens the edit shell as a child of parent, and the loop below picks it
			// out among parent's shells by its type.
			container.editObject();
			MoedasShell shell = null;
			for (Shell s : parent.getShells()) if (s instanceof MoedasShell) shell = (MoedasShell) s;

			MoedasTab3 cambios = shell.getTab_cambios();
			cambios.actionNovalinha();
			assertEquals(before + 1, cambios.getTableContainer().getCollection().size());
			// The rate is typed into the table's first row, which is where the new line is
			// expected to appear.
			TableItem item = cambios.getTableContainer().getViewer().getTable().getItem(0);
			// the cell editor names its column by the column's label
			TableLayout layout = cambios.getTableEditor().getTablelayout();
			// The column is found by name and passed by label: if "cambio" is the third field
			// name, indexOf gives 2 and the third label is handed to modify.
			cambios.getTableEditor().modify(item, layout.getFieldLabels()[Arrays.asList(layout.getFieldNames()).indexOf("cambio")], "1.25");
			shell.getValidationManager().processValidators();
			shell.actionGravar();
			assertTrue(shell.isDisposed());
			parent.dispose();
		});
		Moedas eur = DatabaseManager.loadMoedas("EUR");
		assertEquals(before + 1, eur.getCambios().size());
		Moedascambios cambio = DatabaseManager.loadMoedascambios("EUR", 0);
		// compareTo is used instead of equals because BigDecimal.equals also compares scale, so a
		// stored 1.2500 would fail equals but compares as 0.
		assertEquals(0, new BigDecimal("1.25").compareTo(cambio.getCambio()));
		assertEquals("EUR", cambio.getMoeda().getCodigo());
	}
}
