/*
 * A login-window tab where the user picks a private key file and has it checked. The browse button
 * opens a file dialog and writes the chosen path into a read-only field. The path is then loaded
 * as an RSA private key, the hash manager runs a key test on the openssl folder, and the key is
 * encoded. Each outcome is reported in a dialog.
 */
package syravio.ui.shells.login.tabs.chave;

import java.io.File;

import org.dma.utils.eclipse.swt.DialogHandler;
import org.dma.utils.eclipse.swt.custom.CustomCTabItem;
import org.dma.utils.java.file.FileImport;
import org.dma.utils.java.security.RSASignature;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;
import syravio.ui.shells.login.LoginShell;
import syravio.vars.gui.LabelVARS;

public class LoginTab6 extends CustomCTabItem{
	
	// Layout
	private final CTabFolder tabFolder;
	private Composite composite_chave;
	private Label label_chave;
	private Text text_chave;
	private Button button_procurar;
	
	// Shell
	private final LoginShell shell;
	
	public LoginTab6(CTabFolder parent,LoginShell shell) {
		super(parent);
		this.tabFolder = parent;
		this.shell = shell;
		setText(LabelVARS.login_tab6);
		createComposite();
		addButtonsListeners();
	}

	private void createComposite(){
		composite_chave = new Composite(tabFolder,SWT.NONE);
		composite_chave.setLayout(new GridLayout(3,false));
		setControl(composite_chave);
		
		label_chave = new Label(composite_chave,SWT.NONE);
		label_chave.setLayoutData(new GridData(SWT.RIGHT,SWT.CENTER,false,false));
		label_chave.setText(LabelVARS.login_chave_ficheiro);
		
		text_chave = new Text(composite_chave,SWT.BORDER );
		text_chave.setLayoutData(new GridData(SWT.FILL,SWT.CENTER,true,false));
		// Read-only, so the path only ever comes from the browse dialog.
		text_chave.setEditable(false);
		
		button_procurar = new Button(composite_chave,SWT.NONE);
		// Fixed width of 80 pixels; -1 is SWT.DEFAULT, which leaves the height to the button.
		button_procurar.setLayoutData(new GridData(80,-1));
		button_procurar.setText(LabelVARS.botao_procurar);
	}
	
	private void addButtonsListeners(){
    	final SelectionListener selectionListener = new SelectionAdapter() {
    		public void widgetSelected(SelectionEvent e) {
    			if(e.getSource()==button_procurar) actionProcurar();
    		}
    	};
    	button_procurar.addSelectionListener(selectionListener);
	}

	private void actionProcurar(){
		try {
			if(button_procurar.isEnabled()){
				// Starts from the path already shown, so cancelling the dialog still re-checks the
				// previously chosen key.
				String filename = text_chave.getText();
				File file = new FileImport(new String[]{"*.der", "*.*"},"C:/Colibri/openssl/keys").openFile(shell);
				if(file != null && file.exists()){
					// Backslashes become forward slashes, e.g. C:\keys\a.der becomes
					// C:/keys/a.der.
					filename = file.getAbsolutePath().replace("\\","/");
					text_chave.setText(filename);
				}
				
				// If no file was ever chosen the path is empty and nothing is checked.
				if(!filename.isEmpty()){
					if(RSASignature.loadAndDecodePrivateKey(filename)!=null){
						if(SyraVio.getHashManager().opensslKeysTest("C:/Colibri/openssl/")){
							String strMsg = SyraVio.getHashManager().encodePrivateKey(filename);
							// A null result from encodePrivateKey shows no dialog at all.
							if(strMsg!=null)DialogHandler.information("SUCCESS! Check the console");
						}else DialogHandler.information("FAILED: Keys Test");
					}else{
						DialogHandler.error("FAILED: Invalid private key");
						// Clearing the field stops a later cancelled browse from re-checking the
						// same bad file.
						text_chave.setText("");
					}
				}
			}
		} catch (Exception err) {
			// Any failure from the dialog, the key load or the hash manager ends here instead of
			// reaching SWT.
			ExceptionHandler.error(err);
		}
	}

}
