package syravio.core.BIRT.report;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.dma.utils.apache.mail.EmailAddress;
import org.dma.utils.eclipse.swt.DialogHandler;
import org.dma.utils.eclipse.swt.ErrorSupport;
import org.dma.utils.java.CollectionUtils;
import org.dma.utils.java.Debug;
import org.dma.utils.java.file.FileUtils;

import syravio.core.BIRT.BIRTEngine;
import syravio.core.EmailHandler;
import syravio.core.ExceptionHandler;
import syravio.core.mappers.database.DatabaseMap;
import syravio.core.mappers.filters.FilterMap;
import syravio.core.mappers.filters.LayoutUtils;
import syravio.dao.database.DatabaseManager;
import syravio.dao.database.query.QueryDefinition;
import syravio.dao.model.classes.Templates;
import syravio.ui.workbench.views.IBrowserView;
import syravio.ui.workbench.views.ITableView;
import syravio.ui.workbench.views.actions.OpenViewAction;
import syravio.vars.database.DefaultVARS;
import syravio.vars.gui.LabelVARS;
import syravio.vars.rcp.ViewVARS;

/**
 * A report of one template over the rows its filter selects (merged with the template's own
 * filter). process() runs in the job thread and renders the PDF (and e-mails it); postProcess()
 * runs in the UI thread and shows it: a preview, and any report of a list view, in a ReportView;
 * a document's print in the document view's own hidden browser, which runs the PDF's print
 * script. The company record is handed to the design as the script variable "empresa" (a
 * one-element collection).
 */
public class BIRTReport extends ErrorSupport {

	private final Templates template;
	private final FilterMap filter;
	/** the copies rendered (DocumentostiposUtils.getVias): 0 e-mail (the e-mail copies), 1 print, 2 preview (in a ReportView) */
	private final int action;
	private final List<EmailAddress> to;
	private final String description;
	private final BIRTReportParameters parameters = new BIRTReportParameters();
	private EmailHandler emailHandler;
	private boolean empty;
	private String reportFile;
	private String id = "";

	public BIRTReport(String templateCodigo, FilterMap filter, int action) {
		Debug.info("template",templateCodigo);
		this.template = DatabaseManager.loadTemplates(templateCodigo,false);
		this.filter = filter;
		this.action = action;
		this.to = null;
		this.description = null;
	}

	/**
	 * E-mails the report as a PDF named after description to every address.
	 */
	public BIRTReport(String templateCodigo, FilterMap filter, List<EmailAddress> to, String description) {
		Debug.info("template",templateCodigo);
		this.template = DatabaseManager.loadTemplates(templateCodigo,false);
		this.filter = filter;
		this.action = 0;
		this.to = to;
		this.description = description;
		this.emailHandler = new EmailHandler();
		if(to.isEmpty()) addError(LabelVARS.msgwin_erro_emailparametros,LabelVARS.entidades_email[0]);
	}

	public void process() {
		Debug.info();
		try {
			if(emailHandler!=null && emailHandler.hasErrors()) return;
			final String tableName = DefaultVARS.TABLES[template.getTabela()];
			filter.mergeFrom(template.getFiltro());
			// The template layout (the field paths the design and BIRTRender read) is the fetch plan
			// of the query: the rows come back detached with those fields. An empty layout takes
			// every field, as TemplatesUpdate fills it.
			String[] layout = LayoutUtils.verifyLayout(tableName,LayoutUtils.toArray(template.getLayout()));
			if(layout.length==0) layout = CollectionUtils.toStringArray(DatabaseMap.getTableLayout(tableName,"TABBinary",false));
			final QueryDefinition query = new QueryDefinition(filter,layout,new String[] { DatabaseMap.getTableKey(tableName) },QueryDefinition.ORDER_ASCENDING);
			final Collection<Object> collection = getCollection(query);
			Debug.info("collection",collection.size());
			empty = collection.isEmpty();
			if(!empty) {
				parameters.setFiltro(filter.buildReadable());
				BIRTEngine.getEngineConfig().getAppContext().put("empresa",Collections.singletonList(DatabaseManager.loadEmpresa(DefaultVARS.EMPRESA)));
				final BIRTRender render = new BIRTRender(collection,template,action,parameters);
				reportFile = render.process();
				id = render.getId();
				if(reportFile!=null && to!=null) {
					for(int i=0; i<to.size(); i++)
						emailHandler.sendMail(reportFile,description,to.get(i));
					FileUtils.deleteFile(reportFile);
				}
			}
		} catch(Exception e) {
			ExceptionHandler.error(e);
		}
	}

	private Collection<Object> getCollection(QueryDefinition query) {
		switch(template.getTabela()) {
		case 0: return new ArrayList<Object>(DatabaseManager.getArtigosCollection(query));
		case 1: return new ArrayList<Object>(DatabaseManager.getArtigosmovimentosCollection(query));
		case 2: return new ArrayList<Object>(DatabaseManager.getArtigosdocumentosCollection(query));
		case 3: return new ArrayList<Object>(DatabaseManager.getEntidadesCollection(query));
		case 4: return new ArrayList<Object>(DatabaseManager.getEntidadesmovimentosCollection(query));
		default: return new ArrayList<Object>(DatabaseManager.getEntidadesdocumentosCollection(query));
		}
	}

	public void postProcess(IBrowserView view) {
		Debug.info();
		try {
			if(hasErrors()) showErrors();
			else if(emailHandler!=null && emailHandler.hasErrors()) emailHandler.showErrors();
			else if(empty) DialogHandler.information(LabelVARS.msgwin_info_operacaosemresultados);
			else if(reportFile==null) return;
			else if(emailHandler!=null) DialogHandler.information(LabelVARS.operacao_enviarrelatorio,LabelVARS.msgwin_info_operacaoconcluida);
			else if(view instanceof ITableView || action==2) new OpenViewAction(ViewVARS.ReportView,reportFile,(template.getDescricao()+" "+id).trim()).run();
			else view.setBrowser(reportFile);
		} catch(Exception e) {
			ExceptionHandler.error(e);
		}
	}

}
