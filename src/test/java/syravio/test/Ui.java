package syravio.test;

import java.util.concurrent.Callable;

import org.eclipse.swt.widgets.Display;

/** Runs test steps on the UI thread, where the program's screens run. */
public class Ui {

	public static <T> T sync(Callable<T> step) {
		Object[] result = new Object[1];
		Throwable[] failure = new Throwable[1];
		Display.getDefault().syncExec(() -> {
			try {
				result[0] = step.call();
			} catch (Throwable e) {
				failure[0] = e;
			}
		});
		if (failure[0] instanceof RuntimeException) throw (RuntimeException) failure[0];
		if (failure[0] instanceof Error) throw (Error) failure[0];
		if (failure[0] != null) throw new RuntimeException(failure[0]);
		@SuppressWarnings("unchecked")
		T value = (T) result[0];
		return value;
	}

	public static void run(Runnable step) {
		sync(() -> {
			step.run();
			return null;
		});
	}

	/** Lets the UI thread handle what is queued (jobs' UI steps, async updates). */
	public static void settle() {
		for (int i = 0; i < 20; i++) {
			Display.getDefault().syncExec(() -> { while (Display.getCurrent().readAndDispatch()) { } });
			try { Thread.sleep(50); } catch (InterruptedException e) { return; }
		}
	}
}
