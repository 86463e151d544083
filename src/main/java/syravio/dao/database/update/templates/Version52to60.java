/*
 * Upgrades every stored report template through one temporary file that all templates share. For
 * each template, run opens a TemplatesUpdate and refreshes the design parameters. It adds
 * exemption columns to one dataset when the template's table is 5, saves the design and rewrites
 * named font sizes in the saved file. Last, close stores the edited file back. A template whose
 * open fails is skipped, and any exception stops the loop and makes run return false.
 */
package syravio.dao.database.update.templates;

import java.util.Collection;
import java.util.Iterator;

import org.dma.utils.eclipse.core.progress.IProgressAction;
import org.dma.utils.java.Debug;
import org.dma.utils.java.file.FileUtils;
import org.eclipse.birt.report.model.api.ReportDesignHandle;
import org.eclipse.birt.report.model.api.ScriptDataSetHandle;

import syravio.core.BIRT.design.BIRTColumnProperties;
import syravio.core.BIRT.design.BIRTDesignUtils;
import syravio.core.ExceptionHandler;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Templates;
import syravio.vars.rcp.FileVARS;

public class Version52to60 implements IProgressAction {

	/************************************************************************************ 
	 * PUBLICS
	 ************************************************************************************/

	// UPDATE DE TEMPLATES versão 5.2 para a 6.0
	@Override
	public boolean run(){
		Debug.info();
				
		try {

			String tempFile = FileUtils.createTempFile(FileVARS.TEMPLATE_FILE_PARAMETERS);
			
			// CODIGOS DA TABELA TEMPLATES METADATA
			Collection<Templates> collection = DatabaseManager.getTemplatesCollection();
			Iterator<Templates> iterator = collection.iterator();
			
			while(iterator.hasNext()){
				
				Templates templates = iterator.next();

				String codigo = templates.getCodigo();
				Debug.info("codigo", codigo);
				
				// LIVRARIA BIRT
				TemplatesUpdate update = new TemplatesUpdate(codigo, tempFile);
				
				// ABRE UMA INSTANCIA DA LIVRARIA BIRT
				if(!update.open())
					continue;
				
				// PARAMETROS
				update.getBirt().updateDesignParameters();

				// TABLE: entidades JOIN isencaoiva
				updateDataset(update.getBirt().getDesign(), update.getTemplate().getTabela());

				// GRAVA O FICHEIRO
				update.getBirt().saveDesign();

				// The font change edits the file's text, so it must come after saveDesign writes
				// the design and before close reads the file back.
				updateFontSize(tempFile);
				
				// GRAVA O TEMPLATES METADATA
				update.close();

			}

			// DELETE TEMP FILE
			FileUtils.deleteFile(tempFile);
			
		}catch(Exception e){
			ExceptionHandler.error(e);
			return false;
		}

		return true;

	}

	private boolean updateFontSize(String tempFile){

		try{

			String[][] ocurrences = {
					// OCORRENCIAS DO DESIGN ORIGINAL --> SUBSTITUIR POR 
					{ "<property name=\"fontSize\">smaller</property>", "<property name=\"fontSize\">5pt</property>" },
					{ "<property name=\"fontSize\">small</property>",   "<property name=\"fontSize\">7pt</property>" },
					{ "<property name=\"fontSize\">large</property>",   "<property name=\"fontSize\">12pt</property>" }
			};
			
			// Each row pairs a text to find with its replacement, turning the named sizes smaller,
			// small and large into 5pt, 7pt and 12pt.
			FileUtils.replaceOcurrencesUTF8(tempFile, ocurrences);
			
		}catch(Exception e){
			ExceptionHandler.error(e);
		}
		
		return false;
	}

	public boolean updateDataset(ReportDesignHandle design, int tabela){

		try{

			// TABELA CORRESPONDENTE
			if(tabela != 5)
				return true;

			String[] fields = new String[]{ "isencaoiva.codigo", "isencaoiva.descricao", "isencaoiva.artigolegal"};

			int datasetID = 1;
			String dataSetName = "entidadesdocumentoslinhas";

			// With datasetID 1 the binding is d2-entidadesdocumentoslinhas, the dataset whose
			// fetch script gets extended.
			String binding = "d"+Integer.toString(datasetID+1)+"-"+dataSetName;
			ScriptDataSetHandle dataSetHandle = BIRTDesignUtils.findDataset(design, binding);
			if(dataSetHandle == null)
				return true;

			// SE A COLUNA EXISTIR SAI
			if(BIRTDesignUtils.existsDatasetColumn(dataSetHandle, dataSetName, fields[0], 0))
				return true;

			// NOVA COLUNA
			int nextRowNumber = BIRTDesignUtils.getLastDatasetColumn(dataSetHandle) + 1;
			int newRowNumber = nextRowNumber;

			// UPDATE FETCH
			String fetch = 	"//TABLE: isencaoiva\n"+
					"if( "+dataSetName+".getIsencaoiva() != null ){\n"+
					"row[\"d2-"+String.valueOf(newRowNumber)  +"\"] = "+dataSetName+".getIsencaoiva().getCodigo();\n"+
					"row[\"d2-"+String.valueOf(newRowNumber+1)+"\"] = "+dataSetName+".getIsencaoiva().getDescricao();\n"+
					"row[\"d2-"+String.valueOf(newRowNumber+2)+"\"] = "+dataSetName+".getIsencaoiva().getArtigolegal();\n"+
					"}\n"+
					"return true";

			// FIELDS
			for(int i=0; i < fields.length; i++){

				BIRTColumnProperties columnProperties = BIRTDesignUtils.newColumnProperties(dataSetName, fields[i], datasetID, 0, newRowNumber);
				BIRTDesignUtils.setColumnProperties(dataSetHandle, columnProperties);

				newRowNumber += 1;
			}

			// SET FETCH
			dataSetHandle.setFetch(dataSetHandle.getFetch().replace("return true", fetch));

			// CREATE CACHED METADATA
			BIRTDesignUtils.createChachedMetaData(dataSetHandle);
			return true;

		}catch(Exception e){
			ExceptionHandler.error(e);
		}

		return false;

	}
}
