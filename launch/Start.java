/*
 * Starts the program in Equinox (the same as java -jar org.eclipse.osgi.jar <args>), run by bin/colibri as a
 * Java source program. DataNucleus 2.0 reads "java.version" as "1.x" (it predates Java 9's version scheme)
 * and loads none of its Java types otherwise, so the version is given to it as 1.8 first.
 */
public class Start {

	public static void main(String[] args) throws Exception {
		System.setProperty("java.version", "1.8.0");
		// as Eclipse's launcher does: the framework stops when the application ends, and the JVM exits with its code (23: restart)
		org.eclipse.core.runtime.adaptor.EclipseStarter.setInitialProperties(java.util.Map.of("osgi.noShutdown", "false"));
		org.eclipse.core.runtime.adaptor.EclipseStarter.main(args);
	}
}
