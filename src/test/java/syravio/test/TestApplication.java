package syravio.test;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.junit.internal.TextListener;

/**
 * Runs every *Test class of this fragment inside the program's own OSGi host, where DataNucleus,
 * BIRT and the workbench run as they do for the user; prints "N passed, N failed" and exits 1 on a
 * failure. Started by bin/colibri with COLIBRI_APP=colibri.rcp.tests (mvn verify does so).
 */
public class TestApplication implements IApplication {

	public Object start(IApplicationContext context) throws Exception {
		File root = new File(TestApplication.class.getProtectionDomain().getCodeSource().getLocation().toURI());
		String only = System.getenv("COLIBRI_TEST");
		List<Class<?>> classes = new ArrayList<Class<?>>();
		collect(root, root, only, classes);

		JUnitCore junit = new JUnitCore();
		junit.addListener(new TextListener(System.out));
		Result result = junit.run(classes.toArray(new Class<?>[0]));
		for (Failure failure : result.getFailures())
			System.out.println("FAILED " + failure.getTestHeader() + ": " + failure.getMessage());

		String summary = (result.getRunCount() - result.getFailureCount()) + " passed, " + result.getFailureCount() + " failed";
		System.out.println(summary);
		java.nio.file.Files.writeString(new File(root.getParentFile(), "test-summary.txt").toPath(), summary + "\n");
		// The workbench tests leave UI threads behind: the exit code is the framework's, so set it here.
		System.exit(result.wasSuccessful() && result.getRunCount() > 0 ? 0 : 1);
		return IApplication.EXIT_OK;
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

	public void stop() {
	}
}
