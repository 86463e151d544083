/*
 * Fills the workbench status line with five fields appended in order to END_GROUP: user, company,
 * licence type, operating system and a running clock. The first four get their text later through
 * Display.asyncExec, so the constructor returns before they show anything. postMessage, postError
 * and clearMessage also queue their changes on the UI thread, which applies them in call order.
 */
package syravio.ui.workbench.bars;

import java.util.Locale;

import org.dma.utils.eclipse.swt.StatusbarSupport;
import org.dma.utils.java.Debug;
import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.jface.action.StatusLineContributionItem;
import org.eclipse.swt.widgets.Display;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;
import syravio.core.language.Language;
import syravio.core.security.LicenceManager;
import syravio.ui.ColibriUI;
import syravio.vars.GlobalVARS;
import syravio.vars.gui.IconVARS;

public class ColibriStatusbar {
	
	public static final String USER 						= 		"USER";
	public static final String COMPANY 						= 		"COMPANY";
	public static final String LICENCE 						= 		"LICENCE";	
	public static final String SYSTEM 						= 		"SYSTEM";
	public static final String CLOCK 						= 		"CLOCK";	
	/**
	 * Only the first pattern is used, by createClock; it shows day, short month name, year, hour
	 * and minute.
	 */
	public final static String[] CLOCK_FORMAT 				= 		{"dd MMM yyyy - HH:mm", "EEEE, dd MMMM yyyy - HH:mm"};	
	
	private final IStatusLineManager statusLine;
		
	public ColibriStatusbar(IStatusLineManager statusLine) {
		Debug.info();
		
		this.statusLine = statusLine;
		try {
			createUser();
			createCompany();
			createLicence();
			createSystem();
			createClock();
			
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
	
	private void createUser() {
		// A width of -1 makes the item size itself to the text it is given.
		final StatusLineContributionItem sl = new StatusLineContributionItem(USER, -1);
		statusLine.appendToGroup("END_GROUP", sl);
		
		Display.getDefault().asyncExec(new Runnable() {
			public void run() {
				// An exception while reading the user is swallowed, leaving the slot blank without
				// reaching ExceptionHandler.
				try { sl.setText(SyraVio.getUtilizador().getUser()); } catch(Exception e) {}
			}
		});
	}
	
	private void createCompany() {
		final StatusLineContributionItem sl = new StatusLineContributionItem(COMPANY, -1);
		statusLine.appendToGroup("END_GROUP", sl);
		
		Display.getDefault().asyncExec(new Runnable() {
			public void run() {
				try { sl.setText(SyraVio.getEmpresa().getNome()); } catch(Exception e) {}
			}
		});
	}
	
	private void createLicence() {
		final StatusLineContributionItem sl = new StatusLineContributionItem(LICENCE, -1);
		statusLine.appendToGroup("END_GROUP", sl);
		
		Display.getDefault().asyncExec(new Runnable() {
			public void run() {
				try { sl.setText(LicenceManager.getLicenca().getTipo()); } catch(Exception e) {}
			}
		});
	}
	
	private void createSystem() {
		final StatusLineContributionItem sl = new StatusLineContributionItem(SYSTEM, -1);
		statusLine.appendToGroup("END_GROUP", sl);
		
		Display.getDefault().asyncExec(new Runnable() {
			public void run() {
				sl.setText(GlobalVARS.SYSTEM_OS_NAME);
			}
		});
	}
	
	private void createClock() {
		StatusLineContributionItem sl = new StatusLineContributionItem(CLOCK, -1);
		statusLine.appendToGroup("END_GROUP", sl);
		// Month and day names follow the application's language code rather than the system
		// locale.
		StatusbarSupport sb = new StatusbarSupport(sl, new Locale(Language.getLang()));
		sb.startTimer(CLOCK_FORMAT[0],1);
	}

	public void postMessage(final String message, final boolean clearError) {
		Display.getDefault().asyncExec(new Runnable() {
			public void run() {
				// The error text is wiped first, so it does not stay shown in place of the new
				// message.
				if(clearError) statusLine.setErrorMessage(null, "");
				// A non-empty message gets the success icon; null or empty clears the message area
				// with no icon.
				if(message!=null && message.length()!=0) statusLine.setMessage(ColibriUI.getImage(IconVARS.MSGBAR_SUCCESS), message);
				else statusLine.setMessage(null, message);
			}
		});
	}
	
	public void postError(final String message) {
		Display.getDefault().asyncExec(new Runnable() {
			public void run() {
				// A non-empty text gets the error icon; null or empty removes the error.
				if(message!=null && message.length()!=0) statusLine.setErrorMessage(ColibriUI.getImage(IconVARS.MSGBAR_ERROR), message);
				else statusLine.setErrorMessage(null, message);
			}
		});
	}
	
	public void clearMessage() {
		Display.getDefault().asyncExec(new Runnable() {
			public void run() {
				statusLine.setErrorMessage(null, "");
				statusLine.setMessage(null, "");
			}
		});
	}
}
