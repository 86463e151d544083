/*
 * Copy and paste hooks for the article register view. Both operations only write a debug trace and
 * do not touch the view or its data.
 */
package syravio.ui.views.artigos.registo;

import org.dma.utils.eclipse.swt.copypaste.ICopyPaste;
import org.dma.utils.java.Debug;

public final class ArtigosRegistoCopyPaste implements ICopyPaste {

    public ArtigosRegistoView view;

    public ArtigosRegistoCopyPaste(ArtigosRegistoView view) {
        this.view = view;
    }

    @Override
    public void executeCopy() {
        Debug.info();
    }

    @Override
    public void executePaste() {
        Debug.info();
    }
}
