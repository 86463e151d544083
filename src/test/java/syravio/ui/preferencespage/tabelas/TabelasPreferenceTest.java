package syravio.ui.preferencespage.tabelas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import org.eclipse.jface.preference.IPreferenceNode;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.junit.Test;

import syravio.dao.database.DatabaseManager;
import syravio.test.Ui;
import syravio.ui.preferencespage.IChangeablePreferencePage;
import syravio.ui.workbench.ColibriPreferences;
import syravio.ui.workbench.support.tables.viewer.TableLayoutContainer;
import syravio.ui.workbench.support.validators.ValidationManager;

/**
 * The 21 reference-table pages of the preferences dialog share one path: the page's Novo opens the
 * shell, the validator refuses an empty code, Gravar stores through the container; a selected row
 * is edited, duplicated under a new code and removed. What differs per page: the code's size (codes
 * that must match their size), the name field and the fields a page also requires.
 */
public class TabelasPreferenceTest {

	/** page id (also the table), code of the new record, field of the name, further required fields. */
	private static final String[][] PAGES = {
		{ "armazens", "T9A", "text_descricao" },
		{ "codigosiva", "T9", "text_descricao" },
		{ "isencoesiva", "T9A", "text_descricao" },
		{ "retencoes", "T9", "text_descricao" },
		{ "unidadesmedida", "T9", "text_descricao" },
		{ "grupos", "T9A", "text_descricao" },
		{ "familias", "T9A", "text_descricao" },
		{ "tamanhos", "T9A", "text_descricao" },
		{ "cores", "T9A", "text_descricao" },
		{ "precarios", "T9A", "text_descricao" },
		{ "condicoespagamento", "T9A", "text_descricao" },
		{ "metodospagamento", "T9", "text_descricao" },
		{ "condicoesentrega", "T9A", "text_descricao" },
		{ "metodostransporte", "T9", "text_descricao" },
		{ "codigospostais", "T9A", "text_descricao" },
		{ "paises", "T9", "text_descricao" },
		{ "vendedores", "T9A", "text_nome" },
		{ "funcionarios", "T9A", "text_nome", "text_password", "text_password2" },
		{ "contasbancarias", "T9A", "text_abreviaturabanco", "text_nomebanco" },
		{ "tiposmovimento", "T9A", "text_descricao" },
		{ "moedas", "T9A", "text_descricao", "text_inteirosingular", "text_inteiroplural", "text_decimaissingular", "text_decimaisplural" },
	};

	/** Pages whose validator keeps the table's last record. */
	private static final List<String> LAST_KEPT = Arrays.asList("grupos", "familias", "condicoesentrega", "metodospagamento", "metodostransporte", "codigospostais", "vendedores", "funcionarios", "tiposmovimento");

	@Test
	public void eachPageCreatesEditsDuplicatesAndRemovesARecordAndRefusesAnEmptyCode() throws Exception {
		for (String[] page : PAGES) {
			// the preferences dialog opened on the page, as OpenPreferencePageAction opens it
			PreferenceDialog dialog = Ui.sync(() -> {
				PreferenceDialog d = new PreferenceDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), new ColibriPreferences());
				d.setBlockOnOpen(false);
				d.open();
				d.getTreeViewer().expandAll();
				d.getTreeViewer().setSelection(new StructuredSelection(find(d.getPreferenceManager().getRootSubNodes(), page[0])));
				return d;
			});
			try {
				crud(dialog, page);
			} finally {
				Ui.run(() -> dialog.close());
			}
		}
	}

	private void crud(PreferenceDialog dialog, String[] p) throws Exception {
		String table = p[0], codigo = p[1], copia = codigo.substring(0, codigo.length() - 1) + "Z", nome = p[2];
		String entity = Character.toUpperCase(table.charAt(0)) + table.substring(1);
		Ui.run(() -> {
			try {
				Object page = dialog.getSelectedPage();
				assertEquals(table, find(dialog.getPreferenceManager().getRootSubNodes(), table).getPage(), page);
				TableLayoutContainer container = (TableLayoutContainer) ((IChangeablePreferencePage) page).getTableContainer();

				// Novo: an empty code is refused, a full record is stored and listed
				Shell shell = open(() -> call(page, "actionNovo"));
				set(shell, nome, "T9 " + table);
				for (int i = 3; i < p.length; i++) set(shell, p[i], "T9");
				validate(shell);
				// Isenções de IVA registers its code as not editable only (2), not as not empty
				assertEquals(table + ": empty code", table.equals("isencoesiva"), ((Button) call(shell, "getButton_gravar")).isEnabled());
				set(shell, table.equals("codigospostais") ? "text_codigo_postal" : "text_codigo", codigo);
				save(table, shell);
				assertTrue(table, (Boolean) DatabaseManager.class.getMethod("exists" + entity, String.class).invoke(null, codigo));
				Object row = row(container, codigo);

				// Editar
				container.getViewer().setSelection(new StructuredSelection(row));
				shell = open(() -> call(container, "editObject"));
				set(shell, nome, "T9 editado");
				save(table, shell);
				Object stored = DatabaseManager.class.getMethod("load" + entity, String.class).invoke(null, codigo);
				assertEquals(table, "T9 editado", call(stored, nome.equals("text_nome") ? "getNome" : nome.equals("text_descricao") ? "getDescricao" : "getAbreviaturabanco"));

				// Duplicar under a new code
				container.getViewer().setSelection(new StructuredSelection(row(container, codigo)));
				shell = open(() -> call(page, "actionDuplicar"));
				set(shell, table.equals("codigospostais") ? "text_codigo_postal" : "text_codigo", copia);
				for (int i = 3; i < p.length; i++) set(shell, p[i], "T9");
				save(table, shell);
				assertTrue(table, (Boolean) DatabaseManager.class.getMethod("exists" + entity, String.class).invoke(null, copia));

				// Remover, gated by permission, selection and (on some pages) the last record
				for (String c : new String[] { copia, codigo }) {
					container.getViewer().setSelection(new StructuredSelection(row(container, c)));
					boolean last = container.getCollection().size() == 1 && LAST_KEPT.contains(table);
					assertEquals(table, !last, ((org.eclipse.swt.widgets.ToolItem) call(page, "getButton_remover")).isEnabled());
					call(container, "removeObject");
					assertFalse(table, (Boolean) DatabaseManager.class.getMethod("exists" + entity, String.class).invoke(null, c));
				}
				container.getViewer().setSelection(StructuredSelection.EMPTY);
				assertFalse(table, ((org.eclipse.swt.widgets.ToolItem) call(page, "getButton_remover")).isEnabled());
			} catch (Exception e) {
				throw new RuntimeException(table, e);
			}
		});
	}

	private static IPreferenceNode find(IPreferenceNode[] nodes, String id) {
		for (IPreferenceNode node : nodes) {
			if (node.getId().equals(id)) return node;
			IPreferenceNode found = find(node.getSubNodes(), id);
			if (found != null) return found;
		}
		return null;
	}

	private interface Step { void run() throws Exception; }

	/** Runs the step and returns the shell it opened. */
	private static Shell open(Step step) throws Exception {
		List<Shell> before = Arrays.asList(Display.getCurrent().getShells());
		step.run();
		for (Shell shell : Display.getCurrent().getShells())
			if (!before.contains(shell) && !shell.isDisposed()) return shell;
		throw new AssertionError("no shell opened");
	}

	private static void save(String table, Shell shell) throws Exception {
		validate(shell);
		ValidationManager manager = (ValidationManager) call(shell, "getValidationManager");
		call(shell, "actionGravar");
		assertTrue(table + ": " + manager.getErrorMessage(), shell.isDisposed());
	}

	private static void validate(Shell shell) throws Exception {
		((ValidationManager) call(shell, "getValidationManager")).processValidators();
	}

	/** Types into the shell's text field (or its Geral tab's, for a shell with tabs). */
	private static void set(Shell shell, String name, String value) throws Exception {
		Object holder = shell;
		Field field = field(shell.getClass(), name);
		if (field == null) {
			holder = call(shell, "getTab_geral");
			field = field(holder.getClass(), name);
		}
		assertNotNull(name, field);
		((Text) field.get(holder)).setText(value);
	}

	private static Field field(Class<?> type, String name) {
		try {
			Field field = type.getDeclaredField(name);
			field.setAccessible(true);
			return field;
		} catch (NoSuchFieldException e) {
			return null;
		}
	}

	private static Object row(TableLayoutContainer container, String codigo) throws Exception {
		for (Object row : container.getCollection())
			if (codigo.equals(call(row, "getCodigo"))) return row;
		throw new AssertionError(codigo + " not in the table");
	}

	private static Object call(Object target, String method) throws Exception {
		return target.getClass().getMethod(method).invoke(target);
	}
}
