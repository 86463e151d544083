/*
 * Field validator for the entity registration view: it checks that a new entity's number is not
 * already taken and sets which toolbar buttons are enabled. Edit mode, meaning the command is
 * exactly Editar, decides both whether the duplicate check runs and whether record navigation is
 * allowed.
 */
package syravio.ui.views.entidades.registo;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Entidades;
import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;
import syravio.vars.gui.LabelVARS;

public class EntidadesRegistoValidator extends FieldValidator implements IFieldValidator
{
    private final EntidadesRegistoView view;

    public EntidadesRegistoValidator(final EntidadesRegistoView view)
    {
        super();
        this.view = view;
    }

    /******************************************************************************************************************/

    @Override
    public boolean isEdited()
    {
        return view.getParameters().getComando().equals("Editar");
    }

    @Override
    public void validateInput()
    {
        try
        {
            // Only new records are checked. The key is built from the selected entity type code
            // and the numero field, and an existing key marks numero with the field-exists error.
            if(!isEdited() && DatabaseManager.existsEntidades(Entidades.generateKey(view.getParameters().getTipoentidade().getCodigo(), getProperty("numero").getIntegerValue())))
            {
                getProperty("numero").setError(LabelVARS.msgbar_erro_campoexiste);
            }
        }
        catch(final Exception e)
        {
            ExceptionHandler.error(e);
        }
    }

    @Override
    public void validateToolbar()
    {
        try
        {
            /* tratamento das actions da toolbar */
            boolean button_gravar = SyraVio.hasPermission("entidades", "Gravar");
            boolean button_colar = SyraVio.hasPermission("entidades", "Colar");
            boolean button_proximo = true;
            boolean button_anterior = true;
            
            // Save also needs no validation errors and unsaved changes. For example, a dirty new
            // record with no errors and save permission gets Gravar enabled, but previous and next
            // disabled.
            if(view.getValidationManager().hasError() || !view.isDirty())
            {
                button_gravar = false;
            }
    
            if(!isEdited())
            {
                button_proximo = false;
                button_anterior = false;
            }
            
            view.getButton_gravar().setEnabled(button_gravar);
            view.getButton_colar().setEnabled(button_colar);
            view.getButton_anterior().setEnabled(button_anterior);
            view.getButton_proximo().setEnabled(button_proximo);
        }
        catch(final Exception e)
        {
            ExceptionHandler.error(e);
        }
    }
}
