package syravio.test;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;
import org.junit.internal.TextListener;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWorkbenchPage;
import org.junit.runner.Description;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.junit.runner.notification.RunListener;

import syravio.ApplicationWorkbenchAdvisor;
import syravio.SyraVio;
import syravio.ui.workbench.views.ColibriViewPart;

/**
 * Runs every *Test class of this fragment inside the program's own OSGi host, the way the program runs:
 * it logs in behind the licence check to a new H2 company (Behind), opens the workbench through the
 * program's ApplicationWorkbenchAdvisor and runs the tests off the UI thread (Ui.sync reaches it).
 * Prints "N passed, N failed" and exits 1 on a failure. Started by bin/colibri with
 * COLIBRI_APP=colibri.rcp.tests (mvn verify does so); COLIBRI_TEST=<prefix> picks test classes by name.
 */
public class TestApplication implements IApplication {

	/** The folder of the tests' databases and files, new on each run. */
	public static File folder;

	public Object start(IApplicationContext context) throws Exception {
		File root = new File(TestApplication.class.getProtectionDomain().getCodeSource().getLocation().toURI());
		folder = new File(root.getParentFile(), "rcp/tests");
		delete(folder);
		folder.mkdirs();

		Display display = PlatformUI.createDisplay();
		if (SyraVio.getLogger().hasExceptions()) finish(root, null, "the program did not start");
		String error = Behind.login(Behind.h2("Testes", folder), "admin", "admin");
		if (error != null) finish(root, null, "login: " + error);

		PlatformUI.createAndRunWorkbench(display, new ApplicationWorkbenchAdvisor() {
			public void postStartup() {
				super.postStartup();
				Thread tests = new Thread(() -> finish(root, run(root), null), "tests");
				tests.setDaemon(true);
				tests.start();
			}
		});
		return IApplication.EXIT_OK;
	}

	private static Result run(File root) {
		try {
			List<Class<?>> classes = new ArrayList<Class<?>>();
			collect(root, root, System.getenv("COLIBRI_TEST"), classes);
			classes.sort((a, b) -> a.getName().compareTo(b.getName()));
			// A test stuck on a dialog must not hold the run: after 30 minutes it ends as failed.
			Thread watchdog = new Thread(() -> {
				try {
					Thread.sleep(30 * 60 * 1000);
				} catch (InterruptedException e) {
					return;
				}
				Thread.getAllStackTraces().forEach((thread, stack) -> {
					System.out.println("THREAD " + thread.getName());
					for (StackTraceElement element : stack) System.out.println("\tat " + element);
				});
				finish(root, null, "the tests took more than 30 minutes");
			}, "watchdog");
			watchdog.setDaemon(true);
			watchdog.start();
			JUnitCore junit = new JUnitCore();
			junit.addListener(new TextListener(System.out));
			// Each test class starts on the workbench as the login leaves it: the screens that earlier
			// classes opened (with their searches and filters) are closed first, and the window is active.
			junit.addListener(new RunListener() {
				private Class<?> last;
				public void testStarted(Description description) {
					if (description.getTestClass() == last) return;
					last = description.getTestClass();
					Ui.run(() -> {
						IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
						for (IViewReference reference : page.getViewReferences())
							if (reference.getView(false) instanceof ColibriViewPart) {
								((ColibriViewPart) reference.getView(false)).setDirty(false);
								page.hideView(reference);
							}
						// and the workbench window is the active shell again (dialogs of earlier classes are gone)
						page.getWorkbenchWindow().getShell().forceActive();
					});
					Ui.settle();
				}
			});
			return junit.run(classes.toArray(new Class<?>[0]));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private static void finish(File root, Result result, String error) {
		String summary = result == null ? "0 passed, 1 failed" : (result.getRunCount() - result.getFailureCount()) + " passed, " + result.getFailureCount() + " failed";
		if (error != null) System.out.println("FAILED " + error);
		if (result != null) for (Failure failure : result.getFailures())
			System.out.println("FAILED " + failure.getTestHeader() + ": " + failure.getMessage());
		System.out.println(summary);
		try {
			Files.writeString(new File(root.getParentFile(), "test-summary.txt").toPath(), summary + "\n");
		} catch (Exception e) {
			e.printStackTrace();
		}
		System.out.flush();
		// The workbench and its threads are left running: the exit code is set here.
		Runtime.getRuntime().halt(result != null && result.wasSuccessful() && result.getRunCount() > 0 ? 0 : 1);
	}

	private static void collect(File root, File folder, String only, List<Class<?>> classes) throws Exception {
		for (File file : folder.listFiles()) {
			if (file.isDirectory()) collect(root, file, only, classes);
			else if (file.getName().endsWith("Test.class") && (only == null || file.getName().startsWith(only))) {
				String name = root.toPath().relativize(file.toPath()).toString().replace('/', '.');
				classes.add(Class.forName(name.substring(0, name.length() - ".class".length())));
			}
		}
	}

	private static void delete(File file) {
		File[] children = file.listFiles();
		if (children != null) for (File child : children) delete(child);
		file.delete();
	}

	public void stop() {
	}
}
