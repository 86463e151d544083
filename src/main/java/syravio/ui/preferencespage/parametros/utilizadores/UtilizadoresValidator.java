/*
 * Sets the enabled state of the new, remove and duplicate tool items on a UtilizadoresPreference.
 * It starts from the logged-in user's permissions and then narrows them by the selected row. For
 * example, with all three permissions and the user's own account selected, new and duplicate stay
 * enabled and remove is disabled. If anything fails, the error is reported and the buttons keep
 * their previous state.
 */
package syravio.ui.preferencespage.parametros.utilizadores;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;
import syravio.dao.model.classes.Utilizadores;

public class UtilizadoresValidator{

    private final UtilizadoresPreference preference;


    public UtilizadoresValidator(UtilizadoresPreference preference){
        this.preference = preference;
    }


    public void validateToolbar(){
        try{
            // The permissions are checked under the "utilizadores" key. Edit rights are not
            // checked here but in the container when editing starts.
            boolean button_novo = SyraVio.hasPermission("utilizadores", "Novo");
            boolean button_remover = SyraVio.hasPermission("utilizadores", "Remover");
            boolean button_duplicar = SyraVio.hasPermission("utilizadores", "Duplicar");

            // Se nao existir seleccao, desactiva alguns botoes
            Utilizadores utilizador = (Utilizadores)preference.getTableContainer().getSelectedObject();

            if (utilizador == null){
                button_remover = false;
                button_duplicar = false;
            }

            // O user "admin" e o utilizador que tenha o login activo nao podem ser removidos
            if ((utilizador != null) &&
                (utilizador.getUser().equals("admin") ||
                 utilizador.getUser().equals(SyraVio.getUtilizador().getUser()))){

                button_remover = false;
            }

            // All three items are updated on each call, so an item that was disabled earlier is
            // enabled again once the rules allow it.
            preference.getButton_novo().setEnabled(button_novo);
            preference.getButton_remover().setEnabled(button_remover);
            preference.getButton_duplicar().setEnabled(button_duplicar);
        } catch(Exception e){
            ExceptionHandler.error(e);
        }
    }


}
