/*
 * Builds a tab that lets the user import, show and remove the company logo, which is held as bytes
 * on the Empresa model taken from the preference page. The constructor first builds the widgets,
 * then shows the current logo, then registers a validator. Both buttons first change the logo
 * bytes on the model and then call loadImage. loadImage rebuilds the label's image from those
 * bytes and disposes the image it replaces. A dispose listener frees whatever image is still on
 * the label when the label goes away.
 */
package syravio.ui.preferencespage.parametros.empresa.tabs.imagens;

import java.io.File;

import org.dma.utils.eclipse.core.bindings.BindingSupport;
import org.dma.utils.eclipse.swt.DialogHandler;
import org.dma.utils.eclipse.swt.ImageUtils;
import org.dma.utils.eclipse.swt.TraverseSupport;
import org.dma.utils.eclipse.swt.custom.CustomTabItem;
import org.dma.utils.java.file.FileImport;
import org.dma.utils.java.file.FileUtils;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TabFolder;

import syravio.core.ExceptionHandler;
import syravio.dao.model.classes.Empresa;
import syravio.ui.preferencespage.parametros.empresa.EmpresaPreference;
import syravio.ui.workbench.helpers.WorkbenchHelper;
import syravio.ui.workbench.support.SWTFactory;
import syravio.vars.gui.LabelVARS;

public class EmpresaTab2 extends CustomTabItem {
  
  private Composite composite_imagens;
  private final TabFolder tabFolder;
  private Button button_importar;
  private Button button_remover;
  private Label label_logotipo;

  private final BindingSupport bindingSupport = new BindingSupport();  
  private EmpresaTab2Validator validator;
  private TraverseSupport traverseSupport;
  
  private final EmpresaPreference preference;
  
  private final Empresa empresa;
  
  public EmpresaTab2(TabFolder tabFolder, EmpresaPreference preference) {
    super(tabFolder);
    
    this.preference = preference;
    this.tabFolder  = tabFolder;
    
    // Taken once from the preference; the import and remove buttons write logo changes to this
    // object.
    this.empresa  = preference.getEmpresa();
    
    // The tab text is also the key under which createValidator registers the validator, so it must
    // be set first.
    setText(LabelVARS.empresa_tab2);

    // Order matters: createComposite builds label_logotipo and composite_imagens, which loadImage
    // reads through initializeData.
    createComposite();
    initializeData();    
    createValidator();
  }

  // Initialize data
  private void initializeData() {
    loadImage();
  }
  
  // Load image
  public void loadImage(){

    try{
      // The old image is kept so it can be disposed only after the label shows its replacement, or
      // nothing. SWT images hold native resources that garbage collection does not free, and
      // disposing last means the label never holds a disposed image.
      Image imagemAnterior = label_logotipo.getImage();
      if (empresa.getLogotipo() != null){
        Image imagem = ImageUtils.createImage(empresa.getLogotipo()); 
        label_logotipo.setImage(imagem);
        // Both the label and the composite are repacked so they fit the new image's size.
        label_logotipo.pack();
        composite_imagens.pack();
      }
      else{
        // Null logo bytes, for example after remove, leave the label empty.
        label_logotipo.setImage(null);
      }
      if (imagemAnterior != null && !imagemAnterior.isDisposed())
        imagemAnterior.dispose();
      
    } 
    catch (Exception e){
    	// Any failure, such as bytes that cannot be read as an image, shows a message instead of
    	// propagating. Because the exception skips the dispose step, the label keeps its previous
    	// image.
    	DialogHandler.error(LabelVARS.msgwin_info_operacaoinvalida);
    }      
  }

  // Import image file
  private void importImage(){
    try{
      // The dialog filter limits the choice to these image extensions, separated by semicolons.
      FileImport fileImport = new FileImport("*.jpg;*.jpeg;*.gif;*.ico;*.png;*.bmp");
      
      File file = fileImport.openFile(WorkbenchHelper.getShell());
      
      // When openFile gives no file, the stored logo is left unchanged.
      if (file != null)
        empresa.setLogotipo(FileUtils.readBytesStream(file));      
    }
    catch (Exception e) {
      // Read errors are reported, and the model keeps its earlier logo.
      ExceptionHandler.error(e);
    }    
  }
    
  // Create UI
  private void createComposite(){
    
    composite_imagens = new Composite(tabFolder, SWT.NONE);
    // Two columns: the two buttons share the first row, and the logo label spans both columns
    // below them.
    SWTFactory.setGridLayout(composite_imagens, 2);
    // Makes the composite the content shown for this tab.
    setControl(composite_imagens);
   
    // Button importar
    button_importar = new Button(composite_imagens, SWT.NONE);
    button_importar.setLayoutData(new GridData());
    button_importar.setText(LabelVARS.botao_importar);
    button_importar.addSelectionListener(new SelectionAdapter() {
      public void widgetSelected(SelectionEvent e) {
        // The import runs before the reload so the label shows the new bytes. If nothing was
        // imported, the reload just redraws the current logo.
        importImage();
        loadImage();     
      }
    });       
    
    // Button remover
    button_remover = new Button(composite_imagens, SWT.NONE);
    button_remover.setLayoutData(new GridData());
    button_remover.setText(LabelVARS.botao_remover);
    button_remover.addSelectionListener(new SelectionAdapter() {
      public void widgetSelected(SelectionEvent e) {
        // Clears the bytes on the model; loadImage then empties the label and disposes the old
        // image.
        empresa.setLogotipo(null);
        loadImage();
      }
    });  
    
    // Logotipo
    label_logotipo = new Label(composite_imagens, SWT.NONE);
    label_logotipo.setLayoutData(new GridData(SWT.LEFT, SWT.TOP, false, false, 2, 1));
    label_logotipo.addDisposeListener(new DisposeListener() {
      public void widgetDisposed(DisposeEvent e) {
        // loadImage only frees images it replaces, so the image still shown when the label is
        // disposed is freed here.
        Image imagem = label_logotipo.getImage();
        if (imagem != null && !imagem.isDisposed())
          imagem.dispose();
      }
    });
  }
  
  // Create validator
  public void createValidator(){
    validator = new EmpresaTab2Validator(preference);    
    // The validator is registered under this tab's title as set in the constructor.
    preference.getValidationManager().register(this.getText(), validator);        
  }  

  
  // Get composite
  public Composite getComposite(){
    return composite_imagens;
  }
}
