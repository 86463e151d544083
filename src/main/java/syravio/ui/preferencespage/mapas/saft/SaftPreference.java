/*
 * Builds a preference page holding a tab folder with an export tab (SaftTab1) and an import tab
 * (SaftTab2), both tied to a ValidationManager given by the caller. createContents builds the
 * composite and the tabs, then registers a page-level SaftValidator under the page title; by then
 * the export tab has already registered its own validator under its tab text. The validator field
 * also marks whether the contents were built. OK is accepted if the page was never built, and
 * otherwise only while the manager reports no error. Once contents exist, both OK and Cancel
 * dispose the import tab's combos.
 */
package syravio.ui.preferencespage.mapas.saft;

import org.dma.utils.java.Debug;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.TabFolder;

import syravio.core.ExceptionHandler;
import syravio.ui.preferencespage.IChangeablePreferencePage;
import syravio.ui.preferencespage.mapas.saft.tabs.exportar.SaftTab1;
import syravio.ui.preferencespage.mapas.saft.tabs.importar.SaftTab2;
import syravio.ui.workbench.support.tables.viewer.ITableLayoutContainer;
import syravio.ui.workbench.support.validators.ValidationManager;
import syravio.ui.workbench.views.ITabFolderView;
import syravio.vars.gui.LabelVARS;

public class SaftPreference extends PreferencePage implements IChangeablePreferencePage, ITabFolderView
  {
  private Composite composite_container;
  private TabFolder tabFolder;

  private SaftTab1 tab_exportar;
  private SaftTab2 tab_importar;

  /**
   * Shared with the tabs through getValidationManager, so page and tab validators all report to
   * this one manager.
   */
  private final ValidationManager validationManager;
  private SaftValidator validator;

 /* ************************************************************************************* */
 /* CONSTRUTOR                                                                            */

  public SaftPreference(String title, ValidationManager validationManager)
    {
    super(title);

    noDefaultAndApplyButton();

    this.validationManager = validationManager;
    }

 /* ************************************************************************************* */
 /* CREATE CONTENTS                                                                       */

  @Override
  public Control createContents(Composite parent)
    {
    // A failure is reported and the steps after it are skipped; validator can then stay null, and
    // the page acts as if it was never built.
    try
      {
      setTitle(LabelVARS.menu_mapas_saft);

      createComposite(parent);

      createTabs();

      registerCombos();

      createValidator();
      }
    catch(Exception e)
      {
      ExceptionHandler.error(e);
      }

    // Null if createComposite itself failed.
    return composite_container;
    }

 /* ************************************************************************************* */
 /* BUTTONS HANDLING                                                                      */

  public boolean performCancel()
    {
    // A null validator means createContents did not finish, and disposal is skipped.
    if(validator != null)
      {
      Debug.info();

      disposeCombos();
      }

    return true;
    }

  public boolean performOk()
    {
    try
      {
      Debug.info(validator);

      // Three cases: built with no validation error disposes the combos and accepts; never built
      // accepts without disposing; built with an error returns false, so the page is not accepted.
      if(validator != null && !validationManager.hasError())
        {
        disposeCombos();
        return true;
        }
      else if(validator == null)
        return true;
      else
        return false;
      }
    catch(Exception e)
      {
      ExceptionHandler.error(e);
      }

    // Reached only after a reported exception, which counts as not accepted.
    return false;
    }

 /* ************************************************************************************* */
 /* CREATE COMPOSITE/TABS/COMBOS                                                          */

  private void createComposite(Composite parent)
    {
    composite_container = new Composite(parent, SWT.NONE);

    FillLayout fl_composite_controles = new FillLayout();
    composite_container.setLayout(fl_composite_controles);
    }

  private void createTabs()
    {
    tabFolder = new TabFolder(composite_container, SWT.NONE);

    // The export tab registers its validator in its own constructor, which needs
    // validationManager, already set by this page's constructor.
    tab_exportar = new SaftTab1(tabFolder, this);
    tab_importar = new SaftTab2(tabFolder, this);
    }

  private void registerCombos()
    {

    }

  private void disposeCombos()
    {
    tab_importar.disposeCombos();
    }

 /* ************************************************************************************* */
 /* VALIDATOR                                                                             */

  public void createValidator()
    {
    validator = new SaftValidator(this);

    // Registered under the page title; then the manager is asked to process every validator
    // registered so far, including the export tab's.
    validationManager.register(getTitle(), validator);
    validationManager.processValidators();
    }

 /* ************************************************************************************* */
 /* GETTERS                                                                               */

  @Override
  public void setFocus() { }

  @Override
  public ITableLayoutContainer getTableContainer()
    {
    return null;
    }

  @Override
  public TabFolder getTabFolder()
    {
    return tabFolder;
    }

  public ValidationManager getValidationManager()
    {
    return validationManager;
    }

  public SaftTab1 getTab_exportar()
    {
    return tab_exportar;
    }

  public SaftTab2 getTab_importar()
    {
    return tab_importar;
    }
  }
