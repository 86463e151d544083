/*
 * Starts the program in Equinox (the same as java -jar org.eclipse.osgi.jar <args>), run by bin/colibri as a
 * Java source program. DataNucleus 2.0 reads "java.version" as "1.x" (it predates Java 9's version scheme)
 * and loads none of its Java types otherwise, so the version is given to it as 1.8 first.
 */
public class Start {

	public static void main(String[] args) throws Exception {
		System.setProperty("java.version", "1.8.0");
		// EclipseStarter.main takes osgi.noShutdown as true unless set before it: then it neither stops the
		// framework nor exits with the application's exit code (23 asks bin/colibri to start it again)
		org.eclipse.core.runtime.adaptor.EclipseStarter.setInitialProperties(java.util.Map.of("osgi.noShutdown", "false"));
		org.eclipse.core.runtime.adaptor.EclipseStarter.main(args);
	}
}
