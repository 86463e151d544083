/*
 * Handles editing of the composition table, including paste, moving lines, and inserting and
 * removing lines. Each change is redrawn through the container's updateTable. postModify applies
 * line rules when the component or factor column changes, then runs the line process for the
 * edited field. validateLine flags lines without a component, and validateToolbar enables the
 * tab's buttons from permissions, error state and selection.
 */
package syravio.ui.views.artigos.registo.tabs.composicao;

import java.util.Collection;

import syravio.SyraVio;
import syravio.business.process.ArtigoscomposicaoProcess;
import syravio.business.rules.ArtigoscomposicaoRules;
import syravio.core.ExceptionHandler;
import syravio.dao.model.classes.Artigoscomposicao;
import syravio.ui.views.artigos.registo.ArtigosRegistoView;
import syravio.ui.workbench.support.tables.editor.ITableEditorGrid;
import syravio.ui.workbench.support.tables.editor.TableEditor;
import syravio.ui.workbench.support.tables.viewer.TableLayoutContainer;
import syravio.vars.gui.LabelVARS;
import syravio.vars.gui.LayoutVARS;

public class ArtigosRegistoTab4TableEditor extends TableEditor implements ITableEditorGrid {
    private final ArtigosRegistoView view;

    public ArtigosRegistoTab4TableEditor(TableLayoutContainer tableContainer, String orderfield,
            ArtigosRegistoView view) {
        super(tableContainer, orderfield);
        this.view = view;
    }

    // @Collection [copy&paste]
    public void insert(Collection<Artigoscomposicao> linhas, boolean clear) {
        try {
            // substituir | ou | inserir linhas
            if (linhas.size() == 1 && getTableContainer().getSelectionIndices().length == 1) {
                // substituir linha
                replaceTableElement(linhas.iterator().next());

                // draw
                getTableContainer().updateTable();

                // edit
                getKeyboardSupport().editLine();
            } else {
                // inserir linhas
                insertTableElements(linhas, true);

                // draw
                getTableContainer().updateTable();
            }
        } catch (Exception e) {
            ExceptionHandler.error(e);
        }
    }

    // @arrows
    @Override
    public void moveLineUp() {
        try {
            // Moves the selected rows, then redraws so the table shows the new order.
            moveElementsUp(getTableContainer().getSelectionIndices());
            // draw
            getTableContainer().updateTable();
        } catch (Exception e) {
            ExceptionHandler.error(e);
        }
    }

    @Override
    public void moveLineDown() {
        try {
            moveElementsDown(getTableContainer().getSelectionIndices());

            // draw
            getTableContainer().updateTable();
        } catch (Exception e) {
            ExceptionHandler.error(e);
        }
    }

    // @Novalinha/@Inserirlinha/@Removerlinha
    @Override
    public void insertLine(boolean tableend) {
        try {
            // The container creates the line already tied to the current artigo.
            Object line = getTableContainer().getNewObject();

            // INSERT
            insertTableElement(line, tableend);
        } catch (Exception e) {
            ExceptionHandler.error(e);
        }
    }

    @Override
    public void removeLines() {
        try {
            // Removes every selected row; the redraw happens in postRemove.
            removeTableElements(getTableContainer().getSelectionIndices());
        } catch (Exception e) {
            ExceptionHandler.error(e);
        }
    }

    // @Edition
    @Override
    public Object getValueException(Object element, Object retobject) {
        // Returns the edited value unchanged.
        return retobject;
    }

    @Override
    public void modifyException(Object element, Object previousvalue, Object value) {

    }

    @Override
    public void postModify(Object element, Object previousvalue, Object value) {
        try {
            // ------------
            // ESPECIFICOS
            // ------------

            // .handleComponente
            if (getCurrentFieldPath().equals(LayoutVARS.artigoscomposicao[1])) {
                // get
                Artigoscomposicao linha = (Artigoscomposicao) element;

                // The line rules run only once a component is set on the line.
                if (linha.getComponente() != null) {
                    ArtigoscomposicaoRules.linha(linha, linha.getComponente());
                }
            }

            // .handleFactor
            if (getCurrentFieldPath().equals(LayoutVARS.artigoscomposicao[3])) {
                // get
                Artigoscomposicao linha = (Artigoscomposicao) element;

                // The factor rule runs only when the line holds an artigo.
                if (linha.getArtigo() != null) {
                    ArtigoscomposicaoRules.factor(linha, linha.getComponente());
                }
            }

            // process PROCESS
            Artigoscomposicao linha = (Artigoscomposicao) element;
            // Runs for every modified field, including the component and factor columns after
            // their rules above; the current field path tells the process what changed.
            ArtigoscomposicaoProcess.process(view.getParameters().getArtigo(), linha, getCurrentFieldPath());

            // draw
            getTableContainer().updateTable();
        } catch (Exception e) {
            ExceptionHandler.error(e);
        }
    }

    /**
     * Redraws, then opens editing on the line so the user can start typing into it.
     */
    @Override
    public void postInsert(Object element) {
        // draw
        getTableContainer().updateTable();

        // edit
        getKeyboardSupport().editLine();
    }

    @Override
    public void postRemove(Object element) {
        // draw
        getTableContainer().updateTable();
    }

    @Override
    public void postEdition(Object element) {

    }

    // @IValidations
    @Override
    public boolean isCellModifiable(Object element, String property) {
        // the line number is not editable
        if (getCurrentFieldPath().equals("numerolinha")) {
            // Uses the editor's current field path, so the line number column, also the order
            // field, never enters edit mode.
            return false;
        }
        return true;
    }

    @Override
    public void validateLine(Object element) {
        try {
            Artigoscomposicao composicao = (Artigoscomposicao) element;

            // componente
            if (composicao.getComponente() == null) {
                // The error is attached to the component code column, using the component label
                // and the field-content message.
                getProperty("componente.codigo").setError(LabelVARS.artigoscomposicao_componente[0],
                        LabelVARS.msgbar_erro_campoconteudo);
            }
        } catch (Exception e) {
            ExceptionHandler.error(e);
        }
    }

    @Override
    public void validateToolbar() {
        // .dmacrud
        boolean button_novalinha = SyraVio.hasPermission("artigoscomposicao", "Novalinha");
        // Each button starts from the user's permission for that operation and can only be
        // narrowed below.
        boolean button_inserirlinha = SyraVio.hasPermission("artigoscomposicao", "Inserirlinha");
        boolean button_removerlinha = SyraVio.hasPermission("artigoscomposicao", "Removerlinha");
        boolean button_actualizar = SyraVio.hasPermission("artigoscomposicao", "Actualizar");

        // CONTAINER
        Artigoscomposicao linha = (Artigoscomposicao) view.getTab_composicao().getTableContainer()
                .getSelectedObject();

        // .validar
        if (hasError()) {
            // While the table has errors, new, insert and update are off but remove stays as
            // permitted, so a faulty line can still be deleted.
            button_novalinha = false;
            button_inserirlinha = false;
            button_actualizar = false;
        }

        // button_inserirlinha/button_removerlinha
        if (linha == null) {
            // TABLE SELECTION
            button_inserirlinha = false;
            // Example: all permissions granted, no errors and no row selected leaves only new line
            // and update enabled.
            button_removerlinha = false;
        }

        // enabled
        view.getTab_composicao().getButton_novalinha().setEnabled(button_novalinha);
        // The results go to the tab's buttons, whose actions check isEnabled before acting.
        view.getTab_composicao().getButton_inserirlinha().setEnabled(button_inserirlinha);
        view.getTab_composicao().getButton_removerlinha().setEnabled(button_removerlinha);
        view.getTab_composicao().getButton_actualizar().setEnabled(button_actualizar);
    }
}
