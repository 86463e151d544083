/*
 * Field validator for the SAF-T import tab. It reports itself as always edited and has no toolbar
 * checks. Its input check disables the entity-type field whenever the mapas_tab2_importarclientes
 * check box is not selected.
 */
package syravio.ui.preferencespage.mapas.saft.tabs.importar;

import static syravio.vars.gui.LabelVARS.*;

import syravio.ui.preferencespage.mapas.saft.SaftPreference;
import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;

public class SaftTab2Validator extends FieldValidator implements IFieldValidator
{
  private final SaftPreference preference;

  // ----------------------------------------------------------------------------------
  // Métodos de inicialização
  // ----------------------------------------------------------------------------------

  public SaftTab2Validator(SaftPreference preference)
  {
    this.preference = preference;
  }

  @Override
  public boolean isEdited()
  {
    return true;
  }

  @Override
  public void validateInput()
  {
    // Properties are looked up by the same [0] label keys under which SaftTab2 registered its
    // widgets.
    if (!getProperty(mapas_tab2_importarclientes[0]).getSelection())
    {
      getProperty(mapas_tab2_tipoentidade[0]).disable();
    }
  }

  @Override
  public void validateToolbar()
  {
  }
}
