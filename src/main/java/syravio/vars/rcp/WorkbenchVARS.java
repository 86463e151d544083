/*
 * Holds workbench settings: keyboard context and scheme ids, window names, field validation
 * colours, the perspective classes to register and the view names kept from removal.
 */
package syravio.vars.rcp;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Display;

import syravio.ui.workbench.perspectives.BIRTPerspective;
import syravio.ui.workbench.perspectives.ColibriPerspective;
import syravio.ui.workbench.perspectives.POSPerspective;

public class WorkbenchVARS {

	public static final String KEYBOARD_CONTEXT = "syravio.context.DefaultContext";
	public static final String KEYBOARD_SCHEME = "syravio.bindings.DefaultScheme";
	
	public static final String WINDOW_WORKBENCH = "WorkbenchWindow";
	public static final String WINDOW_DETACHED = "DetachedWindow";
	public static final String WINDOW_PREFERENCE = "PreferenceDialog";
	
	// Cores validacao campos SWT
	public static Color COLOR_INVALID = Display.getDefault().getSystemColor(SWT.COLOR_RED);
	/**
	 * All three colours come from Display.getDefault() when the class loads; SWT system colours
	 * belong to the display and callers are not to dispose them. These fields are not final, so
	 * code can reassign them.
	 */
	public static Color COLOR_DEFAULT = Display.getDefault().getSystemColor(SWT.COLOR_BLACK);
	public static Color COLOR_DISABLED = Display.getDefault().getSystemColor(SWT.COLOR_GRAY); 

	// Perspectivas
	public static final Class[] PERSPECTIVES_TO_REGISTER = {ColibriPerspective.class, BIRTPerspective.class, POSPerspective.class };

	// Vistas a nao apagar
	public static final String[] PROTECTED_VIEWS = {"LicencasView"};

}
