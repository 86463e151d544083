/*
 * Drop handler for the article register view. It treats the dropped control as a table and writes
 * each selected item to the debug log.
 */
package syravio.ui.views.artigos.registo;

import org.dma.utils.eclipse.swt.dragndrop.CustomDragNDrop;
import org.dma.utils.eclipse.swt.dragndrop.IDragNDropSupport;
import org.dma.utils.java.Debug;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Table;

import syravio.core.ExceptionHandler;

public class ArtigosRegistoDNDContainer extends CustomDragNDrop implements IDragNDropSupport {

    @Override
    public boolean processDroppedObject(Control obj) {
        try {
            Table table = (Table) obj;
            for (int i = 0; i < table.getSelectionCount(); i++) {
                Debug.info("getSelection", table.getSelection()[i]);
            }
            return false;
        } catch (Exception e) {
            ExceptionHandler.error(e);
        }
        return false;
    }
}
