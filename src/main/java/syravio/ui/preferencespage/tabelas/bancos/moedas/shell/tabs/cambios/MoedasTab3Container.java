/*
 * Feeds the exchange-rate table directly from the currency held by the shell's MoedasContainer and
 * creates new rows already bound to that currency. The database hooks do nothing here. The rows
 * reach the database only through MoedasShell.actionGravar. Every table update also revalidates
 * the editor, which keeps the toolbar buttons in step with the rows.
 */
package syravio.ui.preferencespage.tabelas.bancos.moedas.shell.tabs.cambios;

import java.util.Collection;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableViewer;

import syravio.dao.database.query.QueryDefinition;
import syravio.dao.model.classes.Moedascambios;
import syravio.ui.preferencespage.tabelas.bancos.moedas.shell.MoedasShell;
import syravio.ui.workbench.support.tables.TableLayout;
import syravio.ui.workbench.support.tables.viewer.TableLayoutContainer;

public class MoedasTab3Container extends TableLayoutContainer {
	private final MoedasShell shell;

	public MoedasTab3Container(TableViewer viewer,
			IStructuredContentProvider contentProvider,
			ITableLabelProvider labelProvider, TableLayout tableLayout,
			MoedasShell shell) {
		super(viewer, labelProvider, tableLayout, false, false);
		this.shell = shell;
		/* reset table */
		resetTable();
	}

	/* CREATE DATA */
	@Override
	public Moedascambios getNewObject() {
		// Each new rate is constructed with the shell's currency, so inserted lines belong to the
		// record being edited.
		return new Moedascambios(shell.getTableContainer().getMoeda());
	}

	/* DATABASE SETTINGS */
	public void createObject() {
	}

	public void insertObject() throws Exception {
	}

	public void postInsertObject() throws Exception {
	}

	public void removeObject() {
	}

	public void copyObject() {
	}

	public void editObject() {
	}

	/* RETRIEVE DATA */
	@Override
	public Collection retrieveObjects(QueryDefinition queryDefinition) {
		// Rows are read live from the currency's ordered rate collection on each retrieval, not
		// from a copy held here.
		return shell.getTableContainer().getMoeda().getCambiosOrdered();
	}

	@Override
	public int getNumberOfObjects() {
		// Counts the unordered rate set; it holds the same elements as the ordered view, so the
		// count matches the rows shown.
		return shell.getTableContainer().getMoeda().getCambios().size();
	}

	@Override
	public void updateTable() {
		getViewer().refresh();
		// Refreshes the viewer before validating, so the toolbar state is computed from the rows
		// as displayed.
		shell.getTab_cambios().getTableEditor().validateTable();
	}
}
