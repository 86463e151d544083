/*
 * Page-level field validator for SaftPreference that never reports a problem: it always counts as
 * edited, and its input and toolbar checks do nothing. SaftPreference uses whether it exists to
 * tell if the page contents were built.
 */
package syravio.ui.preferencespage.mapas.saft;

import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;

public class SaftValidator extends FieldValidator implements IFieldValidator
  {
  private final SaftPreference preference;

 /* ************************************************************************************* */
 /* CONSTRUTOR                                                                            */

  public SaftValidator(SaftPreference preference)
    {
    this.preference = preference;
    }

 /* ************************************************************************************* */
 /* VALIDATE INPUT                                                                        */

  @Override
  public boolean isEdited()
    {
    // Reported as edited whatever the fields hold.
    return true;
    }

  @Override
  public void validateInput() { }

 /* ************************************************************************************* */
 /* VALIDATE TOOLBAR                                                                      */

  @Override
  public void validateToolbar() { }
  }
