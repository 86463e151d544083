package syravio.test;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.ILogListener;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IViewReference;

import syravio.Activator;
import syravio.ui.workbench.helpers.ViewHelper;
import syravio.ui.workbench.helpers.WorkbenchHelper;
import syravio.ui.workbench.views.ColibriViewPart;

/**
 * What the tests of the screens share: a screen's own widgets (its private fields), steps that open
 * a modal dialog (run later on the UI thread while the test answers the dialog), and the errors the
 * program reports through ExceptionHandler meanwhile.
 */
public class Screens {

	/** The value of a field of the object (declared in its class or a superclass). */
	public static Object field(Object object, String name) {
		try {
			for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
				try {
					Field field = c.getDeclaredField(name);
					field.setAccessible(true);
					return field.get(object);
				} catch (NoSuchFieldException e) { }
			}
			throw new IllegalArgumentException(name);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	/** Picks the first item starting with the text in the owner's combo field, as the user does. */
	public static void select(Object owner, String combo, String startsWith) {
		Combo widget = (Combo) field(owner, combo);
		for (int i = 0; i < widget.getItemCount(); i++)
			if (widget.getItem(i).startsWith(startsWith)) {
				widget.select(i);
				widget.notifyListeners(SWT.Selection, null);
				return;
			}
		throw new AssertionError(startsWith + " not in " + combo);
	}

	/** Closes the program's open screens whose id starts with the prefix, unsaved changes dropped. */
	public static void close(String prefix) {
		Ui.run(() -> {
			for (IViewReference reference : WorkbenchHelper.getActivePage().getViewReferences())
				if (reference.getId().startsWith(prefix)) {
					if (reference.getPart(false) instanceof ColibriViewPart) ((ColibriViewPart) reference.getPart(false)).setDirty(false);
					ViewHelper.hideView(reference);
				}
		});
	}

	/** Runs the step on the UI thread later; the returned flag turns true when it ended. */
	public static boolean[] later(Runnable step) {
		boolean[] done = new boolean[1];
		Display.getDefault().asyncExec(() -> {
			try {
				step.run();
			} finally {
				done[0] = true;
			}
		});
		return done;
	}

	/** Waits for the flag (at most 10 s). */
	public static boolean await(boolean[] done) {
		for (int i = 0; i < 200 && !done[0]; i++) Ui.settle();
		return done[0];
	}

	/** Presses the button with this text in the open dialog (a shell other than the workbench's), waiting for it. */
	public static boolean press(String text) {
		for (int i = 0; i < 100; i++) {
			Boolean pressed = Ui.sync(() -> {
				for (Shell shell : Display.getCurrent().getShells()) {
					if (shell == WorkbenchHelper.getShell() || !shell.isVisible()) continue;
					Button button = find(shell, text);
					if (button != null) {
						button.notifyListeners(SWT.Selection, new Event());
						return true;
					}
				}
				return false;
			});
			if (pressed) return true;
			try { Thread.sleep(100); } catch (InterruptedException e) { return false; }
		}
		return false;
	}

	private static Button find(Composite composite, String text) {
		for (Control control : composite.getChildren()) {
			if (control instanceof Button && text.equals(((Button) control).getText().replace("&", ""))) return (Button) control;
			if (control instanceof Composite) {
				Button button = find((Composite) control, text);
				if (button != null) return button;
			}
		}
		return null;
	}

	/** Collects the errors the program logs (ExceptionHandler) until stopped. */
	public static class Errors implements ILogListener, AutoCloseable {
		public final List<String> messages = new ArrayList<String>();

		public Errors() {
			Activator.getDefault().getLog().addLogListener(this);
		}

		public void logging(IStatus status, String plugin) {
			if (status.getSeverity() == IStatus.ERROR) messages.add(status.getMessage());
		}

		public void close() {
			Activator.getDefault().getLog().removeLogListener(this);
		}
	}
}
