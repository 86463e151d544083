package syravio.core.BIRT;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.dma.utils.java.Debug;
import org.dma.utils.java.file.FileUtils;
import org.eclipse.birt.report.model.api.DesignConfig;
import org.eclipse.birt.report.model.api.DesignEngine;
import org.eclipse.birt.report.model.api.ReportDesignHandle;
import org.eclipse.birt.report.model.api.core.UserPropertyDefn;
import org.eclipse.birt.report.model.api.metadata.IPropertyType;

import syravio.dao.model.classes.Templates;

/**
 * The template fields kept in a design file as user properties of the report (string values):
 * descricao, tabela, tipo, layout and filtro.
 */
public class BIRTProperties
{
	private static final String[] PROPERTIES = { "descricao", "tabela", "tipo", "layout", "filtro" };

	private static ReportDesignHandle openDesign(String filename) throws Exception
	{
		return new DesignEngine(new DesignConfig()).newSessionHandle(null).openDesign(filename);
	}

	/**
	 * The properties the design defines, by name; an unset value gives "". Empty when the design
	 * defines none of them.
	 */
	public static Map<String, String> extractProperties(String rptdesignFile) throws Exception
	{
		Debug.info("rptdesignFile", rptdesignFile);

		final Map<String, String> propertyMap = new HashMap<String, String>();
		final ReportDesignHandle design = openDesign(rptdesignFile);

		final Iterator<?> iterator = design.getUserProperties().iterator();
		while (iterator.hasNext())
		{
			final String name = ((UserPropertyDefn) iterator.next()).getName();
			for (int i = 0; i < PROPERTIES.length; i++)
			{
				if (PROPERTIES[i].equals(name))
				{
					final String value = design.getStringProperty(name);
					propertyMap.put(name, value == null ? "" : value);
				}
			}
		}
		design.close();

		return propertyMap;
	}

	/**
	 * Writes the template design to targetFile with the template fields as its properties.
	 */
	public static void insertProperties(Templates template, String targetFile) throws Exception
	{
		Debug.info("targetFile", targetFile);

		FileUtils.writeBytesStream(template.getTemplate(), targetFile);

		final String[] values = { template.getDescricao(), String.valueOf(template.getTabela()), String.valueOf(template.getTipo()),
				template.getLayout(), template.getFiltro() };

		final ReportDesignHandle design = openDesign(targetFile);
		for (int i = 0; i < PROPERTIES.length; i++)
		{
			if (design.getUserPropertyDefnHandle(PROPERTIES[i]) == null)
			{
				final UserPropertyDefn propertyDefn = new UserPropertyDefn();
				propertyDefn.setName(PROPERTIES[i]);
				propertyDefn.setType(DesignEngine.getMetaDataDictionary().getPropertyType(IPropertyType.STRING_TYPE));
				design.addUserPropertyDefn(propertyDefn);
			}
			design.setStringProperty(PROPERTIES[i], values[i]);
		}
		design.saveAs(targetFile);
		design.close();
	}
}
