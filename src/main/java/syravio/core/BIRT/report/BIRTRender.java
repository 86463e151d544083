/*
 * Renders a stored report template to a PDF file and returns its path. process reloads the
 * template, writes its design to a temporary file and hands data to the shared engine through its
 * app context under the table name. Document templates (type 0) render each element once per copy
 * ("via") and merge the parts into one PDF, recording an id range. Other templates render the
 * whole collection once. The design file and every per-copy file are deleted in finally blocks, so
 * only the returned file remains.
 */
package syravio.core.BIRT.report;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.dma.utils.itext.PdfUtils;
import org.dma.utils.java.ArrayUtils;
import org.dma.utils.java.Debug;
import org.dma.utils.java.file.FileUtils;
import org.dma.utils.java.timedate.TimeDateUtils;

import syravio.core.BIRT.BIRTEngine;
import syravio.core.BIRT.BIRTParameters;
import syravio.core.BIRT.BIRTUtils;
import syravio.dao.database.DatabaseManager;
import syravio.dao.database.utils.DocumentostiposUtils;
import syravio.dao.database.utils.HashGenerator;
import syravio.dao.model.classes.Artigosdocumentos;
import syravio.dao.model.classes.Documentostipos;
import syravio.dao.model.classes.Entidadesdocumentos;
import syravio.dao.model.classes.Templates;
import syravio.vars.database.DefaultVARS;
import syravio.vars.rcp.FileVARS;

public class BIRTRender {
	
	private final Collection<Object> collection;
	private Templates template;
	private final int action;
	private final BIRTReportParameters parameters;
	private String id;
	
	public BIRTRender(Collection<Object> collection, Templates template, int action, BIRTReportParameters parameters) {
		this.id = "";
		this.collection = collection;
		this.template = template;
		this.action = action;
		this.parameters = parameters;
	}
	
	public String process() throws Exception {
		Debug.info();
		String reportFile = null;
		// The stored template is replaced by the one loaded from the database, so the template
		// passed to the constructor only needs a valid code.
		template = DatabaseManager.loadTemplates(template.getCodigo(), true);
		Debug.info("template",template.getCodigo());
		final String designFile = FileUtils.createTempFile(template.getTemplate(),FileVARS.TEMPLATE_FILE_PARAMETERS);
		// If the design file cannot be created, nothing is rendered and null is returned.
		if(designFile!=null) {
			try {
			final String tableName = DefaultVARS.TABLES[template.getTabela()];
			// document templates: one rendered file per document and copy, merged at the end
			if( template.getTipo()==0 ) {
				Debug.info("### DOCUMENTOS ###");
				final List<String> tempFilesList = new ArrayList<String>();
				final List<String> idList = new ArrayList<String>();
				final Iterator<Object> iterator = collection.iterator();
				try {
				while(iterator.hasNext()) {
					boolean deleted = false;
					Object element = iterator.next();
					Documentostipos tipodocumento = null;
					// Only table values 2 and 5 are handled. Case 5 also marks documents whose
					// estado is 1 as deleted and copies the creation date, total and hash message
					// into the shared parameters before rendering.
					switch(template.getTabela()) {
					case 2:
						final Artigosdocumentos documento1 = (Artigosdocumentos) element;
						tipodocumento = documento1.getTipodocumento();
						idList.add(documento1.getSeriedocumentoToText()+"/"+documento1.getNumerodocumentoToText());
						break;
					case 5:
						final Entidadesdocumentos documento2 = (Entidadesdocumentos) element;
						tipodocumento = documento2.getTipodocumento();
						deleted = documento2.getEstado()==1;
						idList.add(documento2.getSeriedocumentoToText()+"/"+documento2.getNumerodocumentoToText());
						parameters.setDatacriacao(documento2.getDatacriacaoToText(TimeDateUtils.CHECK_DATE_FORMAT));
						parameters.setTotal(documento2.getTotal());
						parameters.setMensagem(HashGenerator.generateReportMessage(documento2.getHash(),tipodocumento.getTipodocumentosaft()!=0));
						break;
					}
					final Integer[] vias = DocumentostiposUtils.getVias(tipodocumento,action); 
					parameters.setTitulo(tipodocumento.getDescricao());
					Debug.info("template",template.getCodigo());
					Debug.info("action",action);
					Debug.info("vias",ArrayUtils.toList(vias));
					Debug.info("deleted",deleted);
					final Collection<Object> objectCollection = new ArrayList<Object>();
					objectCollection.add(element);
					// Each document replaces the app context entry with a one-element collection,
					// so every render sees only the current document.
					BIRTEngine.getEngineConfig().getAppContext().put(tableName,objectCollection);
					// The range is inclusive: vias {1,3} renders three copies with via 1, 2 and 3,
					// appended in order so the merged PDF keeps document then copy order.
					for( int i=vias[0]; i<=vias[1]; i++ ) {
						Debug.info("via",i);
						final String tempFile = BIRTUtils.createTempFile(template,"pdf");
						tempFilesList.add(this.renderFile(designFile, tempFile, template.getTipo(), i, deleted));
					}
				}
				// If nothing was rendered, reportFile stays null and the id keeps its previous
				// value.
				if(tempFilesList.size()>0) {
					reportFile = BIRTUtils.createTempFile(template,"pdf");
					PdfUtils.merge(tempFilesList,reportFile);
					id = createId(idList);
				}
				} finally {
					// Runs after the merge, and also on failure, so the per-copy files never
					// outlive this call.
					for(int i=0; i<tempFilesList.size(); i++)
						FileUtils.deleteFile(tempFilesList.get(i));
				}
			}
			else {
				Debug.info("### LISTAGEM ###");
				parameters.setTitulo(template.getDescricao());
				BIRTEngine.getEngineConfig().getAppContext().put(tableName,collection);
				final String tempFile = BIRTUtils.createTempFile(template,"pdf");
				reportFile = this.renderFile(designFile,tempFile,template.getTipo(),0,false);
			}
			// Action 1 embeds JavaScript that opens the print dialog when the PDF is opened.
			if( reportFile!=null && action==1 ) {
				Debug.info("PRINT");
				PdfUtils.addJavaScript(reportFile,"this.print({bUI: true, bSilent:false});\r");
			}
			} finally {
				FileUtils.deleteFile(designFile);
			}
		}
		return reportFile;
	}

	/**
	 * For ["A/1","A/2","A/3"] this gives "(A/1-A/3)", and for ["A/1"] it gives "(A/1)". An empty
	 * list throws IndexOutOfBoundsException.
	 */
	public String createId(List<String> idList) {
		String id = idList.get(0);
		if(idList.size()>1)
			id += "-"+idList.get(idList.size()-1);
		id = "("+id+")";
		return id;
	}
	
	private String renderFile(String designFile, String tempFile, int templateType, int via, boolean deleted) throws Exception {
		final Logger logger = Logger.getLogger("org.eclipse.birt");
		try {
			// Each call creates a fresh engine task from the design file, so options, parameters
			// and the background image apply to this one output file only.
			final BIRTRenderTask birtTask = new BIRTRenderTask(BIRTEngine.createNewTask(designFile));
			birtTask.setRenderOption(tempFile,templateType);
			birtTask.populateParameters(BIRTParameters.getParameterMap(parameters,templateType,via));
			// The background image is set on the design before run, which is why it precedes the
			// render.
			if(deleted) birtTask.addBackgroundImage(FileVARS.BIRT_DELETED_IMAGE);
			try {
				birtTask.getRenderTask().run();
			} finally {
				// The task is closed even when run fails. The exception is then logged to the
				// "org.eclipse.birt" logger and rethrown.
				birtTask.getRenderTask().close();
			}
		} catch( Exception e ) {
			logger.log(Level.SEVERE,e.getMessage(),e);
			throw e;
		}
		return tempFile;
	}
	
	public String getId() {
		return id;
	}

}
