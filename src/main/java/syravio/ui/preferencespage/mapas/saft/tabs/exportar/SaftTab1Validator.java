/*
 * Checks that the export tab's start date does not fall after its end date, and flags a violation
 * as an error on the end date field with the period label.
 */
package syravio.ui.preferencespage.mapas.saft.tabs.exportar;

import org.eclipse.swt.widgets.DateTime;

import syravio.core.ExceptionHandler;
import syravio.ui.preferencespage.mapas.saft.SaftPreference;
import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;
import syravio.vars.gui.LabelVARS;

public class SaftTab1Validator extends FieldValidator implements IFieldValidator
  {
  private final SaftPreference preference;

 /* ************************************************************************************* */
 /* CONSTRUTOR                                                                            */

  public SaftTab1Validator(SaftPreference preference)
    {
    this.preference = preference;
    }

 /* ************************************************************************************* */
 /* VALIDATE INPUT                                                                        */

  @Override
  public boolean isEdited()
    {
    return true;
    }

  @Override
  public void validateInput()
    {
    try
      {
      // Reads the pickers that SaftTab1.createValidator registered under these keys.
      DateTime[] datas = {getProperty(SaftTab1.DATA_INICIAL).getDatetime(),
                          getProperty(SaftTab1.DATA_FINAL).getDatetime()};

      // Compares year, then month, then day. With the same year and month, a start day of 15 and
      // an end day of 10 fail the day test; equal dates pass. If either picker is null, the check
      // is skipped.
      if((datas[0] != null && datas[1] != null) &&
         (datas[0].getYear() > datas[1].getYear() ||
          (datas[0].getYear() == datas[1].getYear() && datas[0].getMonth() > datas[1].getMonth()) ||
          (datas[0].getYear() == datas[1].getYear() && datas[0].getMonth() == datas[1].getMonth() && datas[0].getDay() > datas[1].getDay())))
        getProperty(SaftTab1.DATA_FINAL).setError(LabelVARS.mapas_tab1_periodo[0]);
      }
    catch(Exception e)
      {
      // A failure is reported, and no error is set on the field.
      ExceptionHandler.error(e);
      }

    }

 /* ************************************************************************************* */
 /* VALIDATE TOOLBAR                                                                      */

  @Override
  public void validateToolbar() { }
  }
