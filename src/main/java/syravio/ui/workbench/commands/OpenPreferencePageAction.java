/*
 * Opens the preference dialog with its tree preselected on the node whose id matches the combo
 * currently selected in the preferences toolbar. run gets the dialog from createDialog, which
 * registers it with ColibriUI, creates its shell, sets the title and icon and takes the Enter key
 * away from the dialog's buttons. selectComboItem then expands the tree and picks the node,
 * falling back to the first root node. After the dialog closes, ColibriUI.refresh is called.
 */
package syravio.ui.workbench.commands;

import org.dma.utils.java.Debug;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.preference.IPreferenceNode;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.actions.ActionFactory;

import syravio.core.ExceptionHandler;
import syravio.ui.ColibriUI;
import syravio.ui.preferencespage.IChangeablePreferencePage;
import syravio.ui.workbench.ColibriPreferences;
import syravio.ui.workbench.support.combos.ComboManager;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.LabelVARS;

public class OpenPreferencePageAction extends Action implements ActionFactory.IWorkbenchAction{
	
    private final IWorkbenchWindow window;
    
    public OpenPreferencePageAction(IWorkbenchWindow window){
        setId("OpenPreferencePage");
        setActionDefinitionId("OpenPreferencePage");
        setText(LabelVARS.toolbar_preferencias);
        setImageDescriptor(ColibriUI.getImageDescriptor(IconVARS.COOLBAR_PARAMETROS));
        this.window = window;
    }
    
    /**
     * Executa comando para preferences (este metodo difere da simples invocacao
     * do metodo run implementado na superclasse, pois tem um comportamento
     * dinamico dependendo da secao Preferencias actual).
     */
    @Override
    public final void run(){
        Debug.info("### PREFERENCES ###");
        PreferenceDialog preferenceDialog;
        try
        {
            // createDialog reports its own error and returns null, and in that case nothing is
            // opened.
            preferenceDialog = createDialog();
            if (preferenceDialog == null)
            {
                return;
            }
            selectComboItem(preferenceDialog);
            ((IChangeablePreferencePage)preferenceDialog.getSelectedPage()).setFocus();
            // Dialog.open blocks until the dialog closes, so the refresh below runs only
            // afterwards.
            preferenceDialog.open();
            ColibriUI.refresh();
        }
        catch (Exception e)
        {
           ExceptionHandler.error(e);
        }
    }
    
	public void dispose(){
		
	}
	
    private PreferenceDialog createDialog(){
        PreferenceDialog preferenceDialog;
        try
        {
            preferenceDialog = new PreferenceDialog(this.window.getShell(), new ColibriPreferences());
            // The dialog is handed to ColibriUI before create() builds its shell and contents.
            ColibriUI.setPreferenceDialog(preferenceDialog);
            // create() must run before the shell calls below, because getShell() returns no shell
            // until then.
            preferenceDialog.create();
            preferenceDialog.getShell().setText(LabelVARS.toolbar_preferencias);
            preferenceDialog.getShell().setImage(ColibriUI.getImage(IconVARS.COOLBAR_PARAMETROS));
            disableDefaultButton(preferenceDialog);
            return preferenceDialog;
        }
        catch (Exception e)
        {
            ExceptionHandler.error(e);
        }
        return null;
    }

    private void disableDefaultButton(PreferenceDialog preferenceDialog){
        // An invisible push button becomes the shell's default button, so pressing Enter activates
        // a button with no listener instead of a dialog button.
        Button defaultButton = new Button(preferenceDialog.getShell(), SWT.PUSH);
        defaultButton.setVisible(false);
        preferenceDialog.getShell().setDefaultButton(defaultButton);
    }    
    
    /**
     * Seleciona o item correcto da arvore de preferencias em funcao do widget
     * existente na toolbar Preferencias.
     * 
     * @param preferenceDialog preferenceDialog
     */
    private void selectComboItem(PreferenceDialog preferenceDialog){
        TreeItem treeItem;
        try
        {
            // Each root item is expanded up to 9 levels so the viewer creates the nested TreeItems
            // that findItem reads through getItems.
            for (int i = 0; i < preferenceDialog.getTreeViewer().getTree().getItemCount(); i++)
            {
                preferenceDialog.getTreeViewer().expandToLevel(preferenceDialog.getTreeViewer().
                						getTree().getItem(i).getData(), 9);
            }
            treeItem = this.findItem(preferenceDialog.getPreferenceManager().getRootSubNodes(), 
                                     preferenceDialog.getTreeViewer().getTree().getItems(), ComboManager.getSelectedComboId());

            // If no node matches the selected combo id, the first root item is selected instead.
            if (treeItem != null)
            {
                preferenceDialog.getTreeViewer().setSelection(new StructuredSelection(treeItem.getData()));
            }
            else
            {
                preferenceDialog.getTreeViewer().setSelection(new StructuredSelection(
                                                            preferenceDialog.getTreeViewer().getTree().getItem(0).getData()));
            }
        }
        catch (Exception e)
        {
           ExceptionHandler.error(e);
        }
        
    }
    
    /**
     * Walks preference nodes and tree items in parallel and pairs them by index at each level, so
     * the tree must show nodes in the manager's order. The search is depth-first and stops at the
     * first match; for example, if the id belongs to the second child of the first root node, it
     * recurses into treeItems[0].getItems() and returns element 1. Returns null when nothing
     * matches.
     */
    private TreeItem findItem(IPreferenceNode[] prefNodes, TreeItem[] treeItems, String id){
        TreeItem treeItem = null;
        IPreferenceNode[] prefNodes2;
        TreeItem[] treeItems2;
        for (int i = 0; i < prefNodes.length && treeItem == null; i++)
        {
            if (prefNodes[i].getId().equals(id))
            {
                treeItem = treeItems[i];
            }
            else
            {
                prefNodes2 = prefNodes[i].getSubNodes();
                treeItems2 = treeItems[i].getItems();
                if (prefNodes2.length > 0)
                {
                    treeItem = findItem(prefNodes2, treeItems2, id);
                }
            }
        }
        return treeItem;
    }   	
    
}
