/*
 * Forwards Eclipse workbench part lifecycle events to the application's views. Each callback
 * ignores editor references and takes the view part from the reference without creating it. It
 * then logs the title and, when the view implements IView, calls the matching executeOn hook.
 * Activation and deactivation also clear the shared status bar, and activation gives the view
 * focus through ViewHelper whatever its type. Every callback catches any exception and hands it to
 * ExceptionHandler.error, so a failing hook or an uncreated part is reported rather than thrown
 * back into the workbench's listener dispatch.
 */
package syravio.ui.workbench.listeners;

import org.dma.utils.java.Debug;
import org.eclipse.ui.IPartListener2;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWorkbenchPartReference;

import syravio.core.ExceptionHandler;
import syravio.ui.ColibriUI;
import syravio.ui.workbench.helpers.ViewHelper;
import syravio.ui.workbench.views.IView;

/**
 * <p>
 * Listeners para o ciclo de vida dos View Parts (apenas Views).
 */
public class PartListener implements IPartListener2 {

    public void partActivated(IWorkbenchPartReference ref) {
        try {
            if ( ref instanceof IViewReference ) {
                // getPart(false) returns the part only if it has already been created and never
                // restores it. A null part makes getTitle throw, and the catch below reports that.
                IViewPart view = ( IViewPart ) ref.getPart(false);
                Debug.info( view.getTitle() );
                // Focus is set for any view, even one that does not implement IView.
                ViewHelper.setFocus(view);
                if ( view instanceof IView ) {
                    // The status bar is cleared before the view's hook runs, so a message the view
                    // posts while activating stays visible.
                    ColibriUI.getStatusbar().clearMessage();
                    ((IView)view).executeOnPartActivated();
                }
            }
        } catch ( Exception e ) {
            ExceptionHandler.error(e);
        }
    }
    public void partDeactivated(IWorkbenchPartReference ref) {
        try {
            if ( ref instanceof IViewReference ) {
                IViewPart view = ( IViewPart ) ref.getPart(false);
                Debug.info( view.getTitle() );
                if ( view instanceof IView ) {
                    ((IView)view).executeOnPartDeactivated();
                    // Here the status bar is cleared after the hook, so anything the view writes
                    // while deactivating is removed and does not carry over to the next part.
                    ColibriUI.getStatusbar().clearMessage();
                }
            }
        } catch ( Exception e ) {
            ExceptionHandler.error(e);
        }
    }
    public void partOpened(IWorkbenchPartReference ref) {
        try {
            if ( ref instanceof IViewReference ) {
                IViewPart view = ( IViewPart ) ref.getPart(false);
                Debug.info( view.getTitle() );
                if ( view instanceof IView ) {
                    ((IView)view).executeOnPartOpened();
                }
            }
        } catch ( Exception e ) {
            ExceptionHandler.error(e);
        }
    }
    public void partClosed(IWorkbenchPartReference ref) {
        try {
            if ( ref instanceof IViewReference ) {
                IViewPart view = ( IViewPart ) ref.getPart(false);
                // Unlike the other callbacks, this one reads the title from the reference, so
                // logging still works if getPart(false) returned null. A null view then fails the
                // instanceof test and no hook runs.
                Debug.info( ref.getTitle() );
                if ( view instanceof IView ) {
                    ((IView)view).executeOnPartClosed();
                }
            }
        } catch ( Exception e ) {
            ExceptionHandler.error(e);
        }
    }
    public void partVisible(IWorkbenchPartReference ref) {
        try {
            if ( ref instanceof IViewReference ) {
                IViewPart view = ( IViewPart ) ref.getPart(false);
                Debug.info( view.getTitle() );
                if ( view instanceof IView ) {
                    ((IView)view).executeOnPartVisible();
                }
            }
        } catch ( Exception e ) {
            ExceptionHandler.error(e);
        }
    }
    public void partHidden(IWorkbenchPartReference ref) {
        try {
            if ( ref instanceof IViewReference ) {
                IViewPart view = ( IViewPart ) ref.getPart(false);
                Debug.info( view.getTitle() );
                if ( view instanceof IView ) {
                    ((IView)view).executeOnPartHidden();
                }
            }
        } catch ( Exception e ) {
            ExceptionHandler.error(e);
        }
    }
    public void partBroughtToTop(IWorkbenchPartReference ref) {
        try {
            if ( ref instanceof IViewReference ) {
                IViewPart view = ( IViewPart ) ref.getPart(false);
                Debug.info( view.getTitle() );
                if ( view instanceof IView ) {
                    ((IView)view).executeOnPartBroughtToTop();
                }
            }
        } catch ( Exception e ) {
            ExceptionHandler.error(e);
        }
    }
    public void partInputChanged(IWorkbenchPartReference ref) {
        try {
            if ( ref instanceof IViewReference ) {
                IViewPart view = ( IViewPart ) ref.getPart(false);
                Debug.info( view.getTitle() );
                if ( view instanceof IView ) {
                    ((IView)view).executeOnPartInputChanged();
                }
            }
        } catch ( Exception e ) {
            ExceptionHandler.error(e);
        }
    }

}
