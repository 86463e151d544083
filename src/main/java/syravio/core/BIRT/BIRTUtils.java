package syravio.core.BIRT;

import org.dma.utils.java.file.FileParameters;
import org.dma.utils.java.file.FileUtils;
import org.dma.utils.java.string.StringUtils;

import syravio.dao.model.classes.Templates;
import syravio.vars.rcp.FileVARS;

/**
 * This class contains custom methods to create reports using Eclipse BIRT
 */

public class BIRTUtils
{
	/**
	 * Return the designation of a template (id-description)
	 * @param template - all filled template records 
	 * @return the designation of a template concatenating its id with its description
	 */
	public static String getFilename(Templates template)
	{
		// Result is the code, a dash, then the normalized description. It also serves as the
		// prefix of temp files.
		return template.getCodigo() + "-" + StringUtils.normalize(template.getDescricao());
	}

	/**
	 * Create a temporary file based on the user template
	 * @param template - all filled template records 
	 * @param fileExt - the template file extension
	 * @return the temporary file with the extension
	 */
	public static String createTempFile(Templates template, String fileExt)
	{
		// The dash appended to the designation separates it from the generated part of the temp
		// name. The file goes in FileVARS.SYSTEM_FOLDER.
		return FileUtils.createTempFile(template.getTemplate(), new FileParameters(getFilename(template) + "-", fileExt, FileVARS.SYSTEM_FOLDER));
	}
}
