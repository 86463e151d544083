package syravio.core.BIRT;

import org.dma.utils.java.Debug;
import org.eclipse.birt.core.framework.Platform;
import org.eclipse.birt.report.engine.api.EngineConfig;
import org.eclipse.birt.report.engine.api.IReportEngine;
import org.eclipse.birt.report.engine.api.IReportEngineFactory;
import org.eclipse.birt.report.engine.api.IRunAndRenderTask;

import syravio.core.ExceptionHandler;

/**
 * The one BIRT report engine of the program. The runtime sits on the plugin class path, so the
 * platform starts without a BIRT home or platform context (its jar launcher). Entries put in the
 * engine configuration's application context before a task is created are script variables of
 * that task (scripted data sets read their collection by table name).
 */
public class BIRTEngine
{
	private static EngineConfig config;
	private static IReportEngine engine;

	public static boolean initialize()
	{
		Debug.info();

		try
		{
			config = new EngineConfig();
			Platform.startup(config);

			final IReportEngineFactory factory = (IReportEngineFactory) Platform.createFactoryObject(IReportEngineFactory.EXTENSION_REPORT_ENGINE_FACTORY);
			engine = factory.createReportEngine(config);

			return engine != null;
		}
		catch (Exception e)
		{
			ExceptionHandler.error(e);
		}

		return false;
	}

	public static EngineConfig getEngineConfig()
	{
		return config;
	}

	public static IRunAndRenderTask createNewTask(String designFile) throws Exception
	{
		return engine.createRunAndRenderTask(engine.openReportDesign(designFile));
	}
}
