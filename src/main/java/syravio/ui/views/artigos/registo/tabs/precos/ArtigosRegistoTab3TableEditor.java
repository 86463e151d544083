/*
 * Table editor for the price lines. It turns toolbar actions into insert, remove and move calls on
 * the base editor and runs the prices process after each cell edit. It also flags duplicate
 * price-list codes and sets which toolbar items are enabled. Every change ends in the container's
 * updateTable, which repaints, revalidates and marks the view dirty. Errors from these actions are
 * reported through ExceptionHandler rather than thrown.
 */
package syravio.ui.views.artigos.registo.tabs.precos;

import java.util.Collection;
import java.util.Iterator;

import syravio.SyraVio;
import syravio.business.process.ArtigosprecosProcess;
import syravio.core.ExceptionHandler;
import syravio.dao.model.classes.Artigosprecos;
import syravio.ui.views.artigos.registo.ArtigosRegistoView;
import syravio.ui.workbench.support.tables.editor.ITableEditorGrid;
import syravio.ui.workbench.support.tables.editor.TableEditor;
import syravio.vars.gui.LabelVARS;

public class ArtigosRegistoTab3TableEditor extends TableEditor implements ITableEditorGrid {

	// General
	private final ArtigosRegistoView view;

	public ArtigosRegistoTab3TableEditor(ArtigosRegistoTab3Container tableContainer, String orderfield, ArtigosRegistoView view)
	{
		super(tableContainer, orderfield);
		this.view = view;
	}

	/* ------------------------------------ *
	 * ITableEditorGrid INTERFACE METHODS   *
	 * ------------------------------------ */

	public void moveLineUp()
	{
		try
		{
			// Moves the selected rows one step, then updateTable repaints and revalidates them.
			moveElementsUp(getTableContainer().getSelectionIndices());

			getTableContainer().updateTable();
		}
		catch (Exception e)
		{
			ExceptionHandler.error(e); // Exception
		}
	}

	public void moveLineDown()
	{
		try
		{
			moveElementsDown(getTableContainer().getSelectionIndices());

			getTableContainer().updateTable();
		}
		catch (Exception e)
		{
			ExceptionHandler.error(e); // Exception
		}
	}

	public void insertLine(boolean tableend)
	{
		try
		{
			// Nova linha
			Object line = getTableContainer().getNewObject();
			insertTableElement(line, tableend);
		}
		catch (Exception e)
		{
			ExceptionHandler.error(e); // Exception
		}
	}

	public void removeLines()
	{
		try
		{
			removeTableElements(getTableContainer().getSelectionIndices());
		}
		catch (Exception e)
		{
			ExceptionHandler.error(e); // Exception
		}
	}

	/* ------------------------------------------------------------ *
	 * INLINE ALTERATION LISTENER METHODS/VALIDATION CELL INTERFACE *
	 * ------------------------------------------------------------ */

	public Object getValueException(Object element, Object returnobject)
	{
		return returnobject;
	}

	public void modifyException(Object element, Object previousvalue, Object value)
	{}

	public void postModify(Object element, Object previousvalue, Object value)
	{
		try
		{
			// Every row is cast to Artigosprecos. The process recalculates the line for the field
			// path just edited, and updateTable then shows and revalidates the result.
			Artigosprecos linha = (Artigosprecos) element;
			{
				// ArtigosprecosProcess
				ArtigosprecosProcess.process(linha, getCurrentFieldPath());

				// Update table
				getTableContainer().updateTable();
			}
		}
		catch (Exception e)
		{
			ExceptionHandler.error(e); // Exception
		}
	}

	public void postInsert(Object element)
	{
		getTableContainer().updateTable();
		// After an insert, the table is refreshed and keyboard support starts editing a line at
		// once.
		getKeyboardSupport().editLine();
	}

	public void postRemove(Object element)
	{
		getTableContainer().updateTable();
	}

	public void postEdition(Object element)
	{}

	public boolean isCellModifiable(Object element, String property)
	{
		// The rule reads the current field path rather than the property argument. The line-number
		// column is never editable, and every other field is.
		if (getCurrentFieldPath().equals("numerolinha"))
		{
			return false;
		}
		return true;
	}

	/* ------------------ *
	 * VALIDATION METHODS *
	 * ------------------ */

	public void validateLine(Object element)
	{
		Artigosprecos linha = (Artigosprecos) element;

		// Variaveis auxiliares
		Collection<Artigosprecos> precos = getTableCollection();

		// Precario | Códigos repetidos
		{
			Iterator<Artigosprecos> iterator = precos.iterator();

			while (iterator.hasNext())
			{
				Artigosprecos linha2 = iterator.next();

				if (linha.getNumerolinha() != linha2.getNumerolinha()
						&& linha.getPrecario().getCodigo().equals(linha2.getPrecario().getCodigo()))
				{
					getProperty("precario.codigo").setError(LabelVARS.artigosprecos_precario[0],
							LabelVARS.msgbar_erro_campoexiste);
				}
			}
		}
	}

	public void validateToolbar()
	{
		boolean button_novalinha = SyraVio.hasPermission("artigosprecos", "Novalinha");
		boolean button_inserirlinha = SyraVio.hasPermission("artigosprecos", "Inserirlinha");
		boolean button_removerlinha = SyraVio.hasPermission("artigosprecos", "Removerlinha");
		Artigosprecos linha = (Artigosprecos) getTableContainer().getSelectedObject();
		
		if (hasError())
		{
			button_novalinha = false;
			button_inserirlinha = false;
		}
		if (linha == null)
		{
			button_inserirlinha = false;
			button_removerlinha = false;
		}
		if (linha != null && linha.getNumerolinha() == 1)
		{
			button_inserirlinha = false;
			button_removerlinha = false;
		}
		
		view.getTab_precos().getButton_novalinha().setEnabled(button_novalinha);
		view.getTab_precos().getButton_inserirlinha().setEnabled(button_inserirlinha);
		view.getTab_precos().getButton_removerlinha().setEnabled(button_removerlinha);
	}
}
