/*
 * Validates the first artigo tab's fields. isEdited is true only when the view's command is
 * "Editar". validateInput disables retencao unless tipo is on its second entry.
 */
package syravio.ui.views.artigos.registo.tabs.geral;

import syravio.core.ExceptionHandler;
import syravio.ui.views.artigos.registo.ArtigosRegistoView;
import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;

public class ArtigosRegistoTab1Validator extends FieldValidator implements IFieldValidator {

  private final ArtigosRegistoView view;

  public ArtigosRegistoTab1Validator(final ArtigosRegistoView view) {
    this.view = view;
  }

  @Override
  public boolean isEdited() {
    return view.getParameters().getComando().equals("Editar");
  }

  @Override
  public void validateInput() {
    try {
      // Index 1 alone leaves retencao untouched; index 0 or 2 disables it and resets it to index
      // 0.
      if (getProperty("tipo").getComboSelectedIndex() != 1) {
        getProperty("retencao").disable();
        getProperty("retencao").setComboSelectedIndex(0);
      }
    } catch (Exception e) {
      ExceptionHandler.error(e);
    }
  }

  @Override
  public void validateToolbar() {
  }

}
