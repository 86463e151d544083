package syravio.ui.workbench.perspectives;

import java.util.List;

import org.eclipse.ui.IPerspectiveFactory;
import org.eclipse.ui.IWorkbenchWindow;

import syravio.ui.workbench.bars.coolbar.ColibriCoolbarItem;
import syravio.ui.workbench.bars.menubar.ColibriMenubarItem;

/**
 * Interface base para uma Perspectiva Colibri.
 */
public interface IColibriPerspective extends IPerspectiveFactory {

	/**
	 * Método que retorna as Coolbars associadas a esta perspectiva.
	 * @param window Janela que possui a coolbar.
	 * @return A lista de coolbars.
	 */
	public abstract List<ColibriCoolbarItem> createCoolbar(IWorkbenchWindow window);

	/**
	 * Método que retorna os menubars associados a esta perspectiva.
	 * @param window Janela que possui o menubar.
	 * @return A lista de items para o menubar.
	 */
	public abstract List<ColibriMenubarItem> createMenubar(IWorkbenchWindow window);

	/**
	 * Método que verifica se a configuração da perspectiva deve ser guardada ao fechar o application.
	 * @return true para sim, false para não.
	 */
	public abstract boolean saveOnClose();

	/**
	 * Método que obtem o Id da perspectiva.
	 * @return O Id da Perspectiva.
	 */
	public abstract String getId();

}
