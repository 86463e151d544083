package syravio.core.BIRT;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.dma.utils.java.Debug;
import org.dma.utils.java.file.FileUtils;
import org.eclipse.ui.IEditorPart;

import syravio.core.ExceptionHandler;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Templates;
import syravio.ui.workbench.helpers.PerspectiveHelper;
import syravio.ui.workbench.helpers.WorkbenchHelper;
import syravio.ui.workbench.perspectives.BIRTPerspective;
import syravio.ui.workbench.perspectives.ColibriPerspective;
import syravio.vars.rcp.FileVARS;

/**
 * Edits template designs in the BIRT perspective. Each template being edited has a design file
 * (a copy of its Templates.template) open in a BIRTEditor; storeTemplates writes the files back
 * into their rows.
 */
public class BIRTManager
{
	/** codigo -> design file of the templates being edited */
	private static final Map<String, String> templatesMap = new LinkedHashMap<String, String>();

	/**
	 * Opens the template design in the BIRT perspective (the same editor when it is already open).
	 */
	public static void editReport(String codigo)
	{
		Debug.info("codigo", codigo);

		try
		{
			if (!templatesMap.containsKey(codigo))
			{
				final Templates template = DatabaseManager.loadTemplates(codigo, true);
				templatesMap.put(codigo, BIRTUtils.createTempFile(template, FileVARS.TEMPLATE_EXT));
			}
			PerspectiveHelper.setPerspective(BIRTPerspective.ID);
			WorkbenchHelper.getActivePage().openEditor(new BIRTEditor.DesignEditorInput(templatesMap.get(codigo)), BIRTEditor.ID);
		}
		catch (Exception e)
		{
			ExceptionHandler.error(e);
		}
	}

	/**
	 * Forgets the design being edited for a template whose row was removed or replaced: its editor
	 * closes without saving.
	 */
	public static void removeTemplate(String codigo)
	{
		Debug.info("codigo", codigo);

		try
		{
			final String filename = templatesMap.remove(codigo);
			if (filename != null)
			{
				closeEditor(filename, false);
				FileUtils.deleteFile(filename);
			}
		}
		catch (Exception e)
		{
			ExceptionHandler.error(e);
		}
	}

	/**
	 * Writes the design files being edited back into their Templates rows.
	 */
	public static void storeTemplates()
	{
		Debug.info();

		try
		{
			final Iterator<String> iterator = templatesMap.keySet().iterator();
			while (iterator.hasNext())
			{
				final String codigo = iterator.next();
				Debug.info("codigo", codigo);
				final Templates template = DatabaseManager.loadTemplates(codigo, true);
				template.setTemplate(FileUtils.readBytesStream(templatesMap.get(codigo)));
				DatabaseManager.storeTemplates(template);
			}
		}
		catch (Exception e)
		{
			ExceptionHandler.error(e);
		}
	}

	/**
	 * Closes the template editors (a modified one asks to be saved; cancelling keeps the
	 * perspective), stores the designs and leaves the BIRT perspective.
	 */
	public static void closePerspective()
	{
		Debug.info();

		final List<String> filenames = new ArrayList<String>(templatesMap.values());
		for (int i = 0; i < filenames.size(); i++)
			if (!closeEditor(filenames.get(i), true)) return;

		storeTemplates();

		for (int i = 0; i < filenames.size(); i++)
			FileUtils.deleteFile(filenames.get(i));
		templatesMap.clear();

		PerspectiveHelper.closePerspective(BIRTPerspective.ID);
		PerspectiveHelper.setPerspective(ColibriPerspective.ID);
	}

	/**
	 * False when the user cancelled the save of a modified design.
	 */
	private static boolean closeEditor(String filename, boolean save)
	{
		final IEditorPart editor = WorkbenchHelper.getActivePage().findEditor(new BIRTEditor.DesignEditorInput(filename));
		return editor == null || WorkbenchHelper.getActivePage().closeEditor(editor, save);
	}
}
