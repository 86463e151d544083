package syravio.ui.preferencespage.parametros;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.preference.IPreferenceNode;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

import syravio.test.Ui;
import syravio.ui.ColibriUI;
import syravio.ui.workbench.ColibriPreferences;
import syravio.ui.workbench.support.tables.viewer.TableLayoutContainer;
import syravio.vars.gui.LabelVARS;

/** Test steps on the program's preferences dialog, as OpenPreferencePageAction opens it, and on the shells its pages open. */
public class Prefs {

	/** The program's preferences dialog, with OK reachable. */
	public static class Dialog extends PreferenceDialog {
		Dialog() {
			super(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), new ColibriPreferences());
			setBlockOnOpen(false);
		}

		/** OK, which must close the dialog. */
		public void ok() {
			okPressed();
			if (getShell() != null) {
				IPreferenceNode root = getPreferenceManager().find(LabelVARS.menu_parametros);
				throw new AssertionError("OK kept the dialog open: " + (root.getPage() == null ? "" : ((syravio.ui.preferencespage.parametros.gerais.ParametrosPreference) root.getPage()).getValidationManager().getErrorMessage()));
			}
		}

		/** The selected page's contents. */
		public Composite page() {
			return (Composite) ((org.eclipse.jface.preference.IPreferencePage) getSelectedPage()).getControl();
		}

		public void cancel() {
			cancelPressed();
		}
	}

	/** Opens the dialog on the node at the path under Parâmetros ("" for Parâmetros itself); returns it. */
	public static Dialog open(String path) {
		return Ui.sync(() -> {
			Dialog dialog = new Dialog();
			ColibriUI.setPreferenceDialog(dialog);
			dialog.setSelectedNode(path.isEmpty() ? LabelVARS.menu_parametros : path);
			dialog.open();
			return dialog;
		});
	}

	/** Closes what a test left open: every shell but the workbench window's. */
	public static void closeAll() {
		Ui.run(() -> {
			Shell window = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
			for (Shell each : Display.getDefault().getShells())
				if (each != window && !each.isDisposed()) each.dispose();
		});
		Ui.settle();
	}

	/** Saves through the shell's Gravar, which its validator must have enabled. */
	public static void gravar(Button gravar, syravio.ui.workbench.support.validators.ValidationManager validation, Runnable action) {
		if (!gravar.isEnabled()) throw new AssertionError("Gravar disabled: " + validation.getErrorMessage());
		action.run();
	}

	/** Waits for an open shell of the given class. */
	public static <T extends Shell> T shell(Class<T> type) {
		for (int i = 0; i < 100; i++) {
			T shell = Ui.sync(() -> {
				for (Shell each : Display.getDefault().getShells())
					if (type.isInstance(each) && !each.isDisposed()) return type.cast(each);
				return null;
			});
			if (shell != null) return shell;
			Ui.settle();
		}
		throw new AssertionError("no " + type.getSimpleName() + " opened");
	}

	public static boolean closed(Shell shell) {
		return Ui.sync(() -> shell.isDisposed());
	}

	/** Runs a step that asks a question, and answers it with the button of that label. */
	public static void answering(Runnable step, String button) {
		Display.getDefault().asyncExec(step);
		for (int i = 0; i < 100; i++) {
			boolean answered = Ui.sync(() -> {
				for (Shell each : Display.getDefault().getShells())
					if (each.getData() instanceof MessageDialog && !each.isDisposed()) {
						for (Button b : widgets(each, Button.class))
							if (b.getText().replace("&", "").equals(button)) {
								press(b);
								return true;
							}
					}
				return false;
			});
			if (answered) return;
			Ui.settle();
		}
		throw new AssertionError("no question asked");
	}

	/** Selects the row whose object the test picks. */
	public static void select(TableLayoutContainer container, java.util.function.Predicate<Object> which) {
		Ui.run(() -> {
			container.updateTable();
			for (Object each : container.getCollection())
				if (which.test(each)) {
					container.getViewer().setSelection(new StructuredSelection(each));
					return;
				}
			throw new AssertionError("row not found");
		});
	}

	/** Selects every row the test picks. */
	public static void selectAll(TableLayoutContainer container, java.util.function.Predicate<Object> which) {
		Ui.run(() -> {
			container.updateTable();
			List<Object> rows = new ArrayList<Object>();
			for (Object each : container.getCollection())
				if (which.test(each)) rows.add(each);
			container.getViewer().setSelection(new StructuredSelection(rows));
		});
	}

	/** The widgets of a type under a composite, in creation order. */
	public static <T extends Control> List<T> widgets(Composite parent, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Control child : parent.getChildren()) {
			if (type.isInstance(child)) found.add(type.cast(child));
			if (child instanceof Composite) found.addAll(widgets((Composite) child, type));
		}
		return found;
	}

	/** Types a text and leaves the field, as the user does. */
	public static void type(Text text, String value) {
		text.setText(value);
		text.notifyListeners(SWT.FocusOut, new Event());
	}

	/** The control that follows the label of that text (its field). */
	public static <T extends Control> T field(Composite parent, String label, Class<T> type) {
		List<Control> all = widgets(parent, Control.class);
		for (int i = 0; i < all.size() - 1; i++)
			if (all.get(i) instanceof org.eclipse.swt.widgets.Label && label.equals(((org.eclipse.swt.widgets.Label) all.get(i)).getText()))
				for (int j = i + 1; j < all.size(); j++)
					if (type.isInstance(all.get(j))) return type.cast(all.get(j));
		throw new AssertionError("no field " + label);
	}

	/** Selects items of a list as a click does. */
	public static void pick(org.eclipse.swt.widgets.List list, int... indices) {
		list.setSelection(indices);
		list.notifyListeners(SWT.Selection, new Event());
	}

	/** Selects an item of a combo as a click does. */
	public static void pick(org.eclipse.swt.widgets.Combo combo, int index) {
		combo.select(index);
		combo.notifyListeners(SWT.Modify, new Event());
		combo.notifyListeners(SWT.Selection, new Event());
	}

	/** The label of JFace's Yes button. */
	public static String yes() {
		return org.eclipse.jface.dialogs.IDialogConstants.YES_LABEL.replace("&", "");
	}

	/**
	 * Runs a step that opens the system's file dialog, and chooses the path in it as a user does:
	 * waits for the dialog (the new window of this program), types the path into it and presses Enter,
	 * again while the dialog stays open.
	 */
	public static void choosing(Runnable step, String path) throws Exception {
		List<String> before = windows();
		Display.getDefault().asyncExec(step);
		String dialog = null;
		for (int i = 0; i < 150 && dialog == null; i++) {
			Thread.sleep(200);
			for (String window : windows()) if (!before.contains(window)) dialog = window;
		}
		if (dialog == null) throw new AssertionError("no file dialog");
		for (int attempt = 0; attempt < 3 && windows().contains(dialog); attempt++) {
			Thread.sleep(1000);
			xdotool("windowfocus", "--sync", dialog);
			xdotool("key", "ctrl+a");
			xdotool("type", "--delay", "30", path);
			Thread.sleep(500);
			xdotool("key", "Return");
			for (int i = 0; i < 50 && windows().contains(dialog); i++) Thread.sleep(200);
		}
		Ui.settle();
	}

	private static List<String> windows() throws Exception {
		Process search = new ProcessBuilder("xdotool", "search", "--onlyvisible", "--pid", String.valueOf(ProcessHandle.current().pid()), "--name", ".*").start();
		String found = new String(search.getInputStream().readAllBytes()).trim();
		search.waitFor();
		return found.isEmpty() ? new ArrayList<String>() : List.of(found.split("\\s+"));
	}

	private static void xdotool(String... arguments) throws Exception {
		List<String> command = new ArrayList<String>(List.of("xdotool"));
		command.addAll(List.of(arguments));
		new ProcessBuilder(command).start().waitFor();
	}

	/** Clicks the page's tool item of that tool tip. */
	public static void tool(Composite page, String toolTip) {
		for (org.eclipse.swt.widgets.ToolBar bar : widgets(page, org.eclipse.swt.widgets.ToolBar.class))
			for (org.eclipse.swt.widgets.ToolItem item : bar.getItems())
				if (toolTip.equals(item.getToolTipText())) {
					item.notifyListeners(SWT.Selection, new Event());
					return;
				}
		throw new AssertionError("no tool " + toolTip);
	}

	/** Clicks a button (a check button toggles first, as a click does). */
	public static void press(Button button) {
		if ((button.getStyle() & (SWT.CHECK | SWT.RADIO)) != 0) button.setSelection(!button.getSelection());
		button.notifyListeners(SWT.Selection, new Event());
	}
}
