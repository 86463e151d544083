/* Stand-in for the maker's utility library (not served by any registry), written from this program's callers: called members only. */
package org.dma.utils.eclipse.swt;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * Message boxes over the active shell, called in the display thread.
 */
public class DialogHandler {

	private static String errorTitle = "Error";
	private static String informationTitle = "Information";
	private static String questionTitle = "Question";
	private static String confirmTitle = "Confirm";

	/** Window captions, in the program's language. */
	public static void setMessages(String error, String information, String question, String confirm) {
		errorTitle = error;
		informationTitle = information;
		questionTitle = question;
		confirmTitle = confirm;
	}

	private static Shell getShell() {
		return Display.getDefault().getActiveShell();
	}

	public static void error(String message) {
		MessageDialog.openError(getShell(), errorTitle, message);
	}

	public static void information(String message) {
		MessageDialog.openInformation(getShell(), informationTitle, message);
	}

	public static void information(String title, String message) {
		MessageDialog.openInformation(getShell(), title, message);
	}

	/** Yes / No. */
	public static boolean question(String message) {
		return MessageDialog.openQuestion(getShell(), questionTitle, message);
	}

	/** OK / Cancel. */
	public static boolean confirm(String message) {
		return MessageDialog.openConfirm(getShell(), confirmTitle, message);
	}

}
