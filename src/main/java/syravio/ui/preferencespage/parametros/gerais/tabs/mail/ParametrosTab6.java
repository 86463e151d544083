/*
 * Builds the mail settings tab of the general parameters preference page as a two-column grid of
 * labels and input controls, each bound to a property of the Parametros object taken from the
 * preference. The constructor runs four steps in a fixed order. createComposite makes the widgets,
 * and createBindings ties each input control to the bean property of the same name.
 * createValidator registers each label and control with a ParametrosTab6Validator and hands that
 * validator to the preference's validation manager under the tab title. addKeysListeners then
 * attaches traverse handling to the input controls, and every step after the first reads widget
 * fields that only createComposite fills.
 */
package syravio.ui.preferencespage.parametros.gerais.tabs.mail;

import org.dma.utils.eclipse.core.bindings.BindingDefinition;
import org.dma.utils.eclipse.core.bindings.BindingSupport;
import org.dma.utils.eclipse.swt.TraverseSupport;
import org.dma.utils.eclipse.swt.custom.CustomComboViewer;
import org.dma.utils.eclipse.swt.custom.CustomTabItem;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.beans.BeansObservables;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.jface.databinding.viewers.ViewersObservables;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.Text;

import syravio.core.ExceptionHandler;
import syravio.dao.model.classes.Parametros;
import syravio.dao.model.converters.ComboToInteger;
import syravio.dao.model.converters.IntegerToCombo;
import syravio.ui.preferencespage.parametros.gerais.ParametrosPreference;
import syravio.ui.workbench.support.SWTFactory;
import syravio.ui.workbench.support.validators.bindings.IFieldValidationSupport;
import syravio.vars.database.ComboVARS;
import syravio.vars.gui.LabelVARS;

public class ParametrosTab6 extends CustomTabItem implements IFieldValidationSupport 
{
	
	private Composite composite_mail;
	private final TabFolder tabFolder;
	private Label label_sendmail;
	private Combo combo_sendmail;
	private ComboViewer comboviewer_sendmail;
	private Label label_smtpserver;
	private Text text_smtpserver;
	private Label label_smtpport;
	private Text text_smtpport;
	private Label label_smtpuser;
	private Text text_smtpuser;
	private Label label_smtppassword;
	private Text text_smtppassword;
	private Label label_smtpauthentication;
	private Combo combo_smtpauthentication;
	private ComboViewer comboviewer_smtpauthentication;
	private Label label_smtpsecurity;
	private Combo combo_smtpsecurity;
	private ComboViewer comboviewer_smtpsecurity;
	private Label label_textoemail;
	private Text text_textoemail;
	
	/**
	 * Created with the instance, so it already exists when the constructor body reaches
	 * createBindings; bindings are registered in it under their property names.
	 */
	private final BindingSupport bindingSupport = new BindingSupport();
	private ParametrosTab6Validator validator;
	private TraverseSupport traverseSupport;
	
	private final ParametrosPreference preference;
	/**
	 * Stored once so that every binding in this tab observes the same Parametros object.
	 */
	private final Parametros parametros; 	
	
    
	public ParametrosTab6(TabFolder tabFolder, ParametrosPreference preference)
	{
		super(tabFolder);

		this.preference = preference;
		this.tabFolder = tabFolder;
		// Read once here; all the bindings below observe this object, so the preference must
		// already hold its Parametros when the tab is built.
		this.parametros = preference.getParametros();
		
        // This title is also the key under which createValidator registers the tab validator with
        // the validation manager, so it must be set before that call.
        setText(LabelVARS.parametros_tab6);
        
        // Must run first: the binding, validation and traverse steps all read widget fields that
        // are only assigned here.
        createComposite();
        createBindings();
        createValidator();
        addKeysListeners();
	}
	

	/*************************************/
	/***    COMPOSITE CONSTRUCTION     ***/
	/*************************************/
	
	private void createComposite()
	{
		try
		{
			/* 
			 * MAIL COMPOSITE
			 */
			composite_mail = new Composite(tabFolder, SWT.NONE);
			// Two columns, with each label created just before its control, so every pair fills
			// one row; adding a widget without a partner would shift all later pairs into the
			// wrong columns.
			SWTFactory.setGridLayout(composite_mail, 2);
			// Sets this composite as the tab's control; it is the same object getComposite
			// returns.
			setControl(composite_mail);
			
				label_sendmail = new Label(composite_mail, SWT.NONE);
				label_sendmail.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
				label_sendmail.setText(LabelVARS.parametros_sendmail[0]);
				
				// READ_ONLY limits the user to the listed items, and this same ComboVARS array is
				// passed to both converters in createBindings, so the items and the stored numbers
				// stay in step.
				combo_sendmail = new Combo(composite_mail, SWT.READ_ONLY);
				combo_sendmail.setItems(ComboVARS.parametros_sendmail);
				combo_sendmail.setVisibleItemCount(20);
				// The viewer wraps the combo so that createBindings can observe its single
				// selection rather than its raw text.
				comboviewer_sendmail = new CustomComboViewer(combo_sendmail);
				
				label_smtpserver = new Label(composite_mail, SWT.NONE);
				label_smtpserver.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
				label_smtpserver.setText(LabelVARS.parametros_smtpserver[0]);
				
				text_smtpserver = new Text(composite_mail, SWT.BORDER);
				GridData gd_text_smtpserver = new GridData();
				// Width hints are in pixels; the single-line text fields use 300, and the port
				// field uses 50.
				gd_text_smtpserver.widthHint = 300;
				text_smtpserver.setLayoutData(gd_text_smtpserver);
				
				label_smtpport = new Label(composite_mail, SWT.NONE);
				label_smtpport.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
				label_smtpport.setText(LabelVARS.parametros_smtpport[0]);
				
				text_smtpport = new Text(composite_mail, SWT.BORDER);
				GridData gd_text_smtpport = new GridData();
				gd_text_smtpport.widthHint = 50;
				text_smtpport.setLayoutData(gd_text_smtpport);
				
				label_smtpuser = new Label(composite_mail, SWT.NONE);
				label_smtpuser.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
				label_smtpuser.setText(LabelVARS.parametros_smtpuser[0]);
				
				text_smtpuser = new Text(composite_mail, SWT.BORDER);
				GridData gd_text_smtpuser = new GridData();
				gd_text_smtpuser.widthHint = 300;
				text_smtpuser.setLayoutData(gd_text_smtpuser);
				
				label_smtppassword = new Label(composite_mail, SWT.NONE);
				label_smtppassword.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
				label_smtppassword.setText(LabelVARS.parametros_smtppassword[0]);
				
				text_smtppassword = new Text(composite_mail, SWT.BORDER);
				// The echo character only changes what is shown; the text binding still reads the
				// real typed characters from the widget.
				text_smtppassword.setEchoChar('*');
				
				GridData gd_text_smtppassword = new GridData();
				gd_text_smtppassword.widthHint = 300;
				text_smtppassword.setLayoutData(gd_text_smtppassword);
				
				label_smtpauthentication = new Label(composite_mail, SWT.NONE);
				label_smtpauthentication.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
				label_smtpauthentication.setText(LabelVARS.parametros_smtpauthentication[0]);
				
				combo_smtpauthentication = new Combo(composite_mail, SWT.READ_ONLY);
				combo_smtpauthentication.setItems(ComboVARS.parametros_smtpauthentication);
				combo_smtpauthentication.setVisibleItemCount(20);
				comboviewer_smtpauthentication = new CustomComboViewer(combo_smtpauthentication);
				
				label_smtpsecurity = new Label(composite_mail, SWT.NONE);
				label_smtpsecurity.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
				label_smtpsecurity.setText(LabelVARS.parametros_smtpsecurity[0]);
				
				combo_smtpsecurity = new Combo(composite_mail, SWT.READ_ONLY);
				combo_smtpsecurity.setItems(ComboVARS.parametros_smtpsecurity);
				combo_smtpsecurity.setVisibleItemCount(20);
				comboviewer_smtpsecurity = new CustomComboViewer(combo_smtpsecurity);

				label_textoemail = new Label(composite_mail, SWT.NONE);
				label_textoemail.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
				label_textoemail.setText(LabelVARS.parametros_textoemail[0]);

				// MULTI lets the mail text hold line breaks, and the 80-pixel height hint gives it
				// room for several lines, unlike the single-line fields above.
				text_textoemail = new Text(composite_mail, SWT.MULTI | SWT.BORDER);
				GridData gd_text_textoemail = new GridData();
				gd_text_textoemail.widthHint = 300;
				gd_text_textoemail.heightHint = 80;
				text_textoemail.setLayoutData(gd_text_textoemail);
		}
		catch(Exception e) 
		{
	        // The error is reported, not rethrown, so the constructor continues to createBindings
	        // even if widget creation stopped partway.
	        ExceptionHandler.error(e);
		}
	}
	
	/*************************************/
	/***         BIND CONTROLS         ***/
	/*************************************/
	
	private void createBindings()
	{
		/*
		 * bind mail 
		 */
		bindingSupport.register("sendmail", new BindingDefinition(ViewersObservables.observeSingleSelection(comboviewer_sendmail), BeansObservables.observeValue(parametros, "sendmail"), 
				         new UpdateValueStrategy().setConverter(new ComboToInteger(ComboVARS.parametros_sendmail)),
				         new UpdateValueStrategy().setConverter(new IntegerToCombo(ComboVARS.parametros_sendmail))));

		// Text fields are observed on SWT.Modify, so each edit event updates the value, not only
		// leaving the field; the property string must match a bean property of Parametros, which
		// is only checked at run time.
		bindingSupport.register("smtpserver", new BindingDefinition(SWTObservables.observeText(text_smtpserver, SWT.Modify), BeansObservables.observeValue(parametros, "smtpserver")));
		bindingSupport.register("smtpport", new BindingDefinition(SWTObservables.observeText(text_smtpport, SWT.Modify), BeansObservables.observeValue(parametros, "smtpport")));
		bindingSupport.register("smtpuser", new BindingDefinition(SWTObservables.observeText(text_smtpuser, SWT.Modify), BeansObservables.observeValue(parametros, "smtpuser")));
		bindingSupport.register("smtppassword", new BindingDefinition(SWTObservables.observeText(text_smtppassword, SWT.Modify), BeansObservables.observeValue(parametros, "smtppassword")));
		
		// Each combo binding takes two converters, ComboToInteger and IntegerToCombo, built over
		// the same ComboVARS array used for setItems; all three must use one array, or the
		// selected item and the stored integer stop matching.
		bindingSupport.register("smtpauthentication", new BindingDefinition(ViewersObservables.observeSingleSelection(comboviewer_smtpauthentication), BeansObservables.observeValue(parametros, "smtpauthentication"), 
		         new UpdateValueStrategy().setConverter(new ComboToInteger(ComboVARS.parametros_smtpauthentication)),
		         new UpdateValueStrategy().setConverter(new IntegerToCombo(ComboVARS.parametros_smtpauthentication))));
		
		bindingSupport.register("smtpsecurity", new BindingDefinition(ViewersObservables.observeSingleSelection(comboviewer_smtpsecurity), BeansObservables.observeValue(parametros, "smtpsecurity"), 
		         new UpdateValueStrategy().setConverter(new ComboToInteger(ComboVARS.parametros_smtpsecurity)),
		         new UpdateValueStrategy().setConverter(new IntegerToCombo(ComboVARS.parametros_smtpsecurity))));
		
		// Bound like the single-line fields; line breaks typed into the multi-line control are
		// part of the observed text.
		bindingSupport.register("textoemail", new BindingDefinition(SWTObservables.observeText(text_textoemail, SWT.Modify), BeansObservables.observeValue(parametros, "textoemail")));
	}
	
	/*************************************/
	/***          VALIDATORS           ***/
	/*************************************/

	public void createValidator()
	{
		// initialize tab validator
		validator = new ParametrosTab6Validator(preference);
		
		// register property to tab validator
		validator.register("parametros", "sendmail", label_sendmail, combo_sendmail, 0);
		// Registration uses the same property names as createBindings, pairing each control with
		// its label.
		validator.register("parametros", "smtpserver", label_smtpserver, text_smtpserver, 4);
		validator.register("parametros", "smtpport", label_smtpport, text_smtpport, 12);
		validator.register("parametros", "smtpuser", label_smtpuser, text_smtpuser, 0);
		validator.register("parametros", "smtppassword", label_smtppassword, text_smtppassword, 0);
		validator.register("parametros", "smtpauthentication", label_smtpauthentication, combo_smtpauthentication, 0);
		validator.register("parametros", "smtpsecurity", label_smtpsecurity, combo_smtpsecurity, 0);
		// All properties are registered before the validator is handed to the validation manager
		// just below, under the title set by setText in the constructor.
		validator.register("parametros", "textoemail", label_textoemail, text_textoemail, 0);
		
		// register tab validator to preference validation manager
		preference.getValidationManager().register(this.getText(), validator);
	}
	
	/*************************************/
	/***       KEYS TRAVERSE           ***/
	/*************************************/
	
	private void addKeysListeners()
	{
		// Only the input controls get traverse listeners, not the labels; the calls follow the
		// on-screen order of the fields.
		traverseSupport = new TraverseSupport();
		
		traverseSupport.addTraverseListener(combo_sendmail);
		traverseSupport.addTraverseListener(text_smtpserver);
		traverseSupport.addTraverseListener(text_smtpport);
		traverseSupport.addTraverseListener(text_smtpuser);
		traverseSupport.addTraverseListener(text_smtppassword);
		traverseSupport.addTraverseListener(combo_smtpauthentication);
		traverseSupport.addTraverseListener(combo_smtpsecurity);
		traverseSupport.addTraverseListener(text_textoemail);
	}
	
	/*************************************************/
	/***                   GETTERS                 ***/
	/*************************************************/
	
	public Composite getComposite() 
	{
		// Returns the composite set as the tab's control; it is null if createComposite failed
		// before creating it.
		return composite_mail;
	}
}
