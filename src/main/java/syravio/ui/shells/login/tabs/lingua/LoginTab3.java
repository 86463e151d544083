/*
 * Builds the language tab of the login shell: a single-selection list of the available languages
 * with the current one preselected. Choosing an item saves that language, records exit action 1 on
 * the shell and disposes the shell, so picking a language closes the login window.
 */
package syravio.ui.shells.login.tabs.lingua;

import org.dma.utils.eclipse.swt.custom.CustomCTabItem;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Listener;

import syravio.core.ExceptionHandler;
import syravio.core.language.Language;
import syravio.ui.shells.login.LoginShell;
import syravio.vars.gui.LabelVARS;

public class LoginTab3 extends CustomCTabItem
{

// ATRIBUTOS ###################################################################################################################### <editor-fold defaultstate="collapsed" desc="ATRIBUTOS">

  private final CTabFolder tabFolder;
  // COMPOSITE
  private Composite composite_lingua;
  // UI
  private List list_lingua;
  // REFERENCIAS
  private final LoginShell shell;


// </editor-fold>

// CONSTRUCTORS ################################################################################################################# <editor-fold defaultstate="collapsed" desc="CONSTRUCTORS">

  /**
   * Constructor
   */
  public LoginTab3(CTabFolder tabFolder, LoginShell shell)
  {
    super(tabFolder);

    // ATRIBUTOS
    this.tabFolder=tabFolder;
    this.shell=shell;
    
    setText(LabelVARS.login_tab3);
    createComposite();
  }

// </editor-fold>

// CREATE ######################################################################################################################## <editor-fold defaultstate="collapsed" desc="CREATE">

  private void createComposite()
  {

    composite_lingua=new Composite(tabFolder,SWT.NONE);
    composite_lingua.setLayout(new GridLayout());
    setControl(composite_lingua);

    // SWT.SINGLE allows at most one selected item, which the handler reads as getSelection()[0].
    list_lingua=new List(composite_lingua,SWT.SINGLE|SWT.BORDER|SWT.FULL_SELECTION);
    list_lingua.setItems(Language.getAvailableLanguages());
    // The index is computed from the items just set on the list, so the index and the list refer
    // to the same array.
    list_lingua.select(Language.getLanguageIndex(list_lingua.getItems()));
    GridData gd_list=new GridData(SWT.FILL,SWT.FILL,true,true);
    list_lingua.setLayoutData(gd_list);
    // guardar a lingua seleccionada e fechar a janela
    list_lingua.addListener(SWT.Selection,new Listener()
    {

      public void handleEvent(Event event)
      {
        try
        {
          Language.saveLanguage(list_lingua.getSelection()[0]);
          // The exit action is set before dispose so the value is already recorded when the shell
          // closes.
          shell.setExitAction(1);
          shell.dispose();
        }
        catch (Exception e)
        {
          // A failed save is reported and the shell stays open, because setExitAction and dispose
          // come after saveLanguage inside the try block.
          ExceptionHandler.error(e);
        }
      }

    });
  }

// </editor-fold>
}
