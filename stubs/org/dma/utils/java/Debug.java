/* Stand-in for org.dma.utils.java.Debug (not served by any registry), written from this program's callers: called members only. */
package org.dma.utils.java;

/**
 * Console tracing. LEVEL 0 is silent, above 0 prints. Output goes to whatever System.out is at the
 * time of the call, so a redirected stream (the debug console) receives it.
 */
public class Debug {

	public static int LEVEL = 1;

	public static boolean isOn() {
		return LEVEL > 0;
	}

	public static void info() {
		if (isOn()) System.out.println(caller());
	}

	public static void info(Object object) {
		if (isOn()) System.out.println(caller() + " " + object);
	}

	public static void info(String label, Object value) {
		if (isOn()) System.out.println(caller() + " " + label + ": " + value);
	}

	/** Printed whatever the level. */
	public static void warning(String message) {
		System.out.println("WARNING " + caller() + " " + message);
	}

	public static void warning(String message, Object value) {
		System.out.println("WARNING " + caller() + " " + message + ": " + value);
	}

	/** Class and method of the code that called Debug. */
	private static String caller() {
		StackTraceElement element = new Throwable().getStackTrace()[2];
		String className = element.getClassName();
		return className.substring(className.lastIndexOf('.') + 1) + "." + element.getMethodName() + "()";
	}

}
