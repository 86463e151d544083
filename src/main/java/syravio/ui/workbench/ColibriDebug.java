/*
 * Sends System.out and System.err into an Eclipse message console while debugging is on. start
 * also sets Debug.LEVEL to 1. stop restores the streams and the Debug.LEVEL that were in place
 * when this object was built. The constructor registers the console with the console manager, so
 * it exists before any call to start.
 */
package syravio.ui.workbench;

import java.io.PrintStream;

import org.dma.utils.java.Debug;
import org.eclipse.ui.console.ConsolePlugin;
import org.eclipse.ui.console.IConsole;
import org.eclipse.ui.console.MessageConsole;

import syravio.core.ExceptionHandler;
import syravio.vars.gui.LabelVARS;

public class ColibriDebug {

	private final MessageConsole console;
	private final PrintStream stream;
	/**
	 * Captured once at construction; stop puts these back, not whatever streams were current when
	 * start ran.
	 */
	private final PrintStream systemOut = System.out;
	private final PrintStream systemErr = System.err;
	/**
	 * Debug.LEVEL as it was at construction, restored by stop.
	 */
	private final int level = Debug.LEVEL;

	public ColibriDebug() {
		Debug.info();
		this.console = new MessageConsole(LabelVARS.toolbar_debug, null);
		this.stream = new PrintStream(this.console.newMessageStream());
		ConsolePlugin.getDefault().getConsoleManager().addConsoles(new IConsole[] { this.console });
	}

	public void start() {
		try {
			Debug.LEVEL = 1;
			System.setOut(this.stream);
			System.setErr(this.stream);
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	public void stop() {
		try {
			System.setOut(systemOut);
			System.setErr(systemErr);
			Debug.LEVEL = this.level;
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	/**
	 * With start false the console is only shown, and output keeps its current destination.
	 */
	public void openConsole(final boolean start) {
		try {
			if( start ) this.start();
			ConsolePlugin.getDefault().getConsoleManager().showConsoleView(this.console);
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	public MessageConsole getConsole() {
		return this.console;
	}
}
