/*
 * Wraps a run-and-render task and configures it step by step: PDF output to a file, parameter
 * values, and an optional centred background image on the master page. The caller runs and closes
 * the task itself through getRenderTask.
 */
package syravio.core.BIRT.report;

import java.util.Iterator;
import java.util.Map;

import org.dma.utils.java.Debug;
import org.eclipse.birt.report.engine.api.IRenderOption;
import org.eclipse.birt.report.engine.api.IRunAndRenderTask;
import org.eclipse.birt.report.engine.api.RenderOption;
import org.eclipse.birt.report.engine.api.script.element.IScriptStyleDesign;

public class BIRTRenderTask {
	
	private final IRunAndRenderTask renderTask;
	
	public BIRTRenderTask(IRunAndRenderTask task) throws Exception {
		Debug.info();
		this.renderTask = task;
	}
	
	public void setRenderOption(String filename, int templateType) throws Exception {
		final RenderOption option = new RenderOption();
		// Template type 0 gets page overflow value 2, and every other type gets 4.
		final Integer overflow = (templateType==0)?Integer.valueOf(2):Integer.valueOf(4);
		((IRenderOption) option).setOption("pdfRenderOption.pageOverflow", overflow);
		((IRenderOption) option).setOutputFormat("pdf");
		((IRenderOption) option).setOutputFileName(filename);
		this.renderTask.setRenderOption((IRenderOption) option);
	}
	
	public void populateParameters(Map<String,Object> parameterMap) throws Exception {
		final Iterator<String> iterator = parameterMap.keySet().iterator();
		String parameterName;
		while(iterator.hasNext()) {
			parameterName = iterator.next();
			// Each map entry is passed straight to the task, so names must match the report's
			// parameters.
			this.renderTask.setParameterValue(parameterName,parameterMap.get(parameterName));
		}
	}

	/**
	 * A null path leaves the design unchanged, and true is returned in both cases.
	 */
	public boolean addBackgroundImage(String imagePath) throws Exception {
		if(imagePath!=null) {
			// Requires the design to contain a master page named "Masterpage".
			final IScriptStyleDesign designstyle = renderTask.getReportRunnable().getDesignInstance().getMasterPage("Masterpage").getStyle();
			designstyle.setBackgroundImage(imagePath);
			designstyle.setBackgroundRepeat("no-repeat");
			designstyle.setBackGroundPositionX("center");
			designstyle.setBackGroundPositionY("center");
		}
		return true;
	}
	
	public IRunAndRenderTask getRenderTask() {
		return this.renderTask;
	}
	
}
