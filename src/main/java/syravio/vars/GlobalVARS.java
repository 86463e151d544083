package syravio.vars;

/**
 * Values of the running system, read once when the class loads.
 */
public class GlobalVARS {

	public final static String SYSTEM_LINE_SEP = System.getProperty("line.separator");
	public final static String SYSTEM_OS_NAME = System.getProperty("os.name");

}
