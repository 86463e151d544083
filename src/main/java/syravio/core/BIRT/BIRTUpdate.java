package syravio.core.BIRT;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.dma.utils.java.Debug;
import org.eclipse.birt.report.model.api.CellHandle;
import org.eclipse.birt.report.model.api.DesignConfig;
import org.eclipse.birt.report.model.api.DesignEngine;
import org.eclipse.birt.report.model.api.DesignFileException;
import org.eclipse.birt.report.model.api.GridHandle;
import org.eclipse.birt.report.model.api.ReportDesignHandle;
import org.eclipse.birt.report.model.api.RowHandle;
import org.eclipse.birt.report.model.api.ScalarParameterHandle;
import org.eclipse.birt.report.model.api.SessionHandle;
import org.eclipse.birt.report.model.api.SharedStyleHandle;
import org.eclipse.birt.report.model.api.SlotHandle;
import org.eclipse.birt.report.model.api.TableHandle;

import syravio.core.ExceptionHandler;

/**
 * This class contains methods to update BIRT report design files
 * with the parameters defined for their report type.
 */

public class BIRTUpdate
{
	/**
	 * Null until open() succeeds; every method except the getters and open() uses it, so open()
	 * must succeed first.
	 */
	private ReportDesignHandle design;						// The handle to the Report design
	private final String filename;							// The report filename
	private final int reportType;							// The report type
	
	/**
	 * The default constructor of a update BIRT file
	 * @param filename - the report design filename
	 * @param reportType - the reports type
	 */
	public BIRTUpdate(String filename, int reportType)
	{
		this.filename = filename;
		this.reportType = reportType;
	}

	/**
	 * Builds a new engine and session on each call. Returns false and leaves design unchanged if
	 * the file cannot be opened.
	 */
	public boolean open()
	{
		try
		{
			// Get the design engine for this session
			final DesignConfig config = new DesignConfig();
			final DesignEngine engine = new DesignEngine(config);
			final SessionHandle session = engine.newSessionHandle(null);
			// Open the design
			design = session.openDesign(filename);
			return true;
		}
		catch (final DesignFileException e)
		{
			ExceptionHandler.error(e);
			return false;
		}
	}

    /**
     * Closes the current Design
     */
	public void close()
	{
		try
		{
			// The save comes first so changes are written before the handle is closed. An
			// exception from either step is reported, not rethrown.
			saveDesign();
			design.close();
		}
		catch (final Exception e)
		{
			ExceptionHandler.error(e);
		}
	}

	/**
	 * Save the current Design
	 */
	public void saveDesign()
	{
		try
		{
			// Writes back to the same file it was opened from, and only when the design has been
			// modified.
			if (design.needsSave())
			{
				Debug.info("SAVING...");
				design.saveAs(filename);
			}
		}
		catch (final IOException e)
		{
			// A failed save is reported here. close() still goes on to close the design.
			ExceptionHandler.error(e);
		}
	}

// PARAMETERS FUNCTIONS [BEGIN]
	
    /**
     * Creates a new record parameter of the report
     * @param reportType - the type of the report
     * @param parameterIndex - the position of a parameter in the parameter matrix
     * @throws Exception
     */
	private void createParameter(int reportType, int parameterIndex) throws Exception
	{										
		// Create a new scalar parameter with the type defined for the report type
		final String parameterName = BIRTParameters.getParameterName(reportType, parameterIndex);
		// Name and data type come from the BIRTParameters entry at this index. New parameters are
		// static and optional.
		final ScalarParameterHandle sph = design.getElementFactory().newScalarParameter(parameterName);
		sph.setValueType("static");
		sph.setDataType(BIRTParameters.getParameterType(reportType, parameterIndex));
		sph.setIsRequired(false);

		Debug.info("ADDING <" + parameterName + ">");
		
		// Add the scalar parameter to the design
		design.getParameters().add(sph);
	}

    /**
     * Removes a parameter in the responsible slot of the report
     * @param parameterName - the name of a parameter
     * @throws Exception
     */
	private void removeParameter(String parameterName) throws Exception
	{
		final SlotHandle parameterSlot = design.getParameters();
		// Matches by exact, case-sensitive name, and drops every parameter with that name.
		final Iterator<ScalarParameterHandle> iterator = parameterSlot.iterator();

		while (iterator.hasNext())
		{
			final ScalarParameterHandle sph = iterator.next();
			// Drop the matching scalar parameter from the design
			if (sph.getName().equals(parameterName))
			{
				Debug.info("DROPING <" + parameterName + ">");
				design.getParameters().dropAndClear(sph);
			}
		}
	}

    /**
     * Changes the type of a record parameter
     * @param parameterName - the name of the parameter
     * @param parameterType - the type of a parameter
     * @throws Exception
     */
	private void changeParameterType(String parameterName, String parameterType) throws Exception
	{
		final SlotHandle parameterSlot = design.getParameters();
		final Iterator<ScalarParameterHandle> iterator = parameterSlot.iterator();

		while (iterator.hasNext())
		{
			final ScalarParameterHandle sph = iterator.next();
			// Change the data type of the matching scalar parameter
			if (sph.getName().equals(parameterName))
			{
				// Every parameter with this exact name gets the new type.
				Debug.info("CHANGING <" + parameterName + "> from <" + sph.getDataType() + "> to <" + parameterType + ">");
				sph.setDataType(parameterType);
			}
		}
	}

    /**
     * Creates the parameters of the report type that are missing in the design
     * @param reportType - the type of a report
     * @throws Exception
     */
	private void createNewParameters(int reportType) throws Exception
	{
		// Parameters already in the design keep their settings. Only names absent from the report
		// type's list are created, in list order.
		final List<ScalarParameterHandle> sphList = design.getAllParameters();
		final Collection<String> designParametersList= new ArrayList<String>();

		for (int i = 0; i < sphList.size(); i++)
			designParametersList.add(sphList.get(i).getName());
		
		for (int i = 0; i < BIRTParameters.PARAMETERS[reportType].length; i++)
			if (!designParametersList.contains(BIRTParameters.getParameterName(reportType, i)))
				createParameter(reportType, i);
	}

    /**
     * Removes the design parameters that are not defined for the report type
     * @param reportType - the type of a report
     * @throws Exception
     */
	private void removeOldParameters(int reportType) throws Exception
	{
		// The names are collected before any drop, so the loop works on a fixed set.
		final List<ScalarParameterHandle> sphList = design.getAllParameters();
		final String[] designParameters = new String[sphList.size()];

		for (int i = 0; i < sphList.size(); i++)
			designParameters[i] = sphList.get(i).getName();

		for (int i = 0; i < designParameters.length; i++)
			if (BIRTParameters.getParameterIndex(reportType, designParameters[i]) == -1)
				removeParameter(designParameters[i]);
	}

    /**
     * Changes parameter's type based on the type of a report
     * @param reportType - the type of a report
     * @throws Exception
     */
	private void changeParameterTypes(int reportType) throws Exception
	{
		final List<ScalarParameterHandle> sphList = design.getAllParameters();

		for (int i = 0; i < sphList.size(); i++)
		{
			final String parameterName = sphList.get(i).getName();
			// This relies on removeOldParameters having run first. Otherwise an undefined name
			// would pass index -1 here.
			final String parameterType = BIRTParameters.getParameterType(reportType, BIRTParameters.getParameterIndex(reportType, parameterName));
			if (!sphList.get(i).getDataType().equals(parameterType))
				changeParameterType(parameterName, parameterType);
		}
	}

	/**
	 * Do an update of a design based on the type of a report
	 */
	public void updateDesignParameters()
	{
		try
		{
			// The order matters. Removing first leaves only parameters with a valid index for
			// changeParameterTypes. An exception stops the later steps, but earlier changes stay
			// in the design and are saved on close().
			removeOldParameters(reportType);
			createNewParameters(reportType);
			changeParameterTypes(reportType);
		}
		catch (final Exception e)
		{
			ExceptionHandler.error(e);
		}
	}

// PARAMETERS FUNCTIONS [END]

	/**
	 * Updates the grid's alignment based on the definition
	 * @param textAlign - the type of alignment
	 */
	public void updateGridAlignment(String textAlign)
	{
		try
		{
    		// The style is named after the alignment value itself. A new style is added to the
    		// design on every call.
    		final SharedStyleHandle sharedStyleHandle = design.getElementFactory().newStyle(textAlign);
            sharedStyleHandle.setTextAlign(textAlign);   
            
            // Add the shared style definition to the report design
            design.getStyles().add(sharedStyleHandle);
            
    		// Only top-level tables in the body are visited. Within them, only header rows, and
    		// only grids placed directly in a header cell.
    		final Iterator<?> slotIterator = design.getBody().iterator();

    		while (slotIterator.hasNext())
    		{
    			Object bodyContents = slotIterator.next();
    			if (bodyContents instanceof TableHandle)
    			{
    				TableHandle table = (TableHandle) bodyContents;
    				int rowHeader = table.getHeader().getCount();
    				
    		        for (int rowNumber = 0; rowNumber < rowHeader; rowNumber++)
    		        {
    		            final RowHandle rowHandle = (RowHandle) table.getHeader().get(rowNumber);
    		            
    		            // Cells are looked up by column position. A null cell is skipped.
    		            for (int columnNumber = 0; columnNumber< table.getColumnCount(); columnNumber++)
    		            {
    		                final CellHandle cellHandle = (CellHandle) rowHandle.getCells().get(columnNumber);
    		                
    		                if (cellHandle != null)
        				        { 
    			                final Iterator<?> cellIterator = cellHandle.getContent().iterator();
        		
        						while (cellIterator.hasNext())
        						{
        						    final Object object = cellIterator.next();

        							if (object instanceof GridHandle)
        							{
        							    final GridHandle grid = (GridHandle) object;                       	    
        							    // This replaces any style the grid had before.
        							    grid.setStyle(sharedStyleHandle);
        							}
        						}
        			    	}
        			    }
        			}
        		}
            }
		}
		catch (final Exception e)
		{
			ExceptionHandler.error(e);
		}
	}

	/**
	 * Return the current filename
	 * @return filename
	 */
	public String getFilename()
	{
		return filename;
	}

	/**
	 * Return the current design
	 * @return ReportDesignHandle
	 */
	public ReportDesignHandle getDesign()
	{
		return design;
	}
}
