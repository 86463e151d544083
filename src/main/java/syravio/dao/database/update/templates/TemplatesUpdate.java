/*
 * Moves one stored report template between the database and a temporary file so that its BIRT
 * design can be edited. open loads the record, fills in a missing layout, writes the template
 * bytes to the file and opens that file with BIRTUpdate. Callers then edit through getBirt and
 * call close, which releases the design and stores the file's bytes back as the template. close
 * depends on the birt and template fields that only a successful open sets.
 */
package syravio.dao.database.update.templates;

import org.dma.utils.java.CollectionUtils;
import org.dma.utils.java.file.FileUtils;

import syravio.core.BIRT.BIRTUpdate;
import syravio.core.ExceptionHandler;
import syravio.core.mappers.database.DatabaseMap;
import syravio.core.mappers.filters.LayoutUtils;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Templates;
import syravio.vars.database.DefaultVARS;

public class TemplatesUpdate{

	public TemplatesUpdate(String codigo, String filename){
		this.codigo   = codigo;
		this.filename = filename;
	}

	public boolean open(){

		try{

			// LE A BD
			template = DatabaseManager.loadTemplates(codigo, true);

			updateTemplateLayout(template);
			
			// ESCRITA DO FICHEIRO TEMPORÁRIO DE ACORDO COM A TEMPLATE RECUPERADA
			if(FileUtils.writeBytesStream(template.getTemplate(), filename) <= 0)
				return false;

			// LEITURA DO FICHEIRO TEMPORÁRIO
			birt = new BIRTUpdate(filename, template.getTipo());
			return birt.open();

		}catch(Exception e){
			ExceptionHandler.error(e);
		}

		return false;
	}


	public void close(){

		try{

			// LIBERTA O DESIGN HANDLE
			birt.close();

			// ESCREVE O DOCUMENTO ACTUALIZADO
			byte[] newTemplate = FileUtils.readBytesStream(filename);
			
			template.setTemplate(newTemplate);
			DatabaseManager.storeTemplates(template);

		}catch(Exception e){
			ExceptionHandler.error(e);
		}

	}

	private void updateTemplateLayout(Templates template){

		// ACTUALIZA O CAMPO LAYOUT
		
		try{ 
			
			// Only an empty layout is replaced. It is rebuilt from the TABBinary layout of the
			// table that the template's tabela indexes, and any error here is only logged, so open
			// carries on.
			if(template.getLayout().isEmpty()){
				String layout = LayoutUtils.toString(CollectionUtils.toStringArray(
								DatabaseMap.getTableLayout(DefaultVARS.TABLES[template.getTabela()], "TABBinary", false))
						);
				template.setLayout(layout);
			}
			
		}catch(Exception e){
			ExceptionHandler.error(e);
		}
		
	}
	
	public BIRTUpdate getBirt()    { return birt;     }
	public Templates  getTemplate(){ return template; }

	/************************************************************************************
	 * PRIVADOS
	 ************************************************************************************/

	private final String codigo;
	private final String filename;

	private BIRTUpdate birt;
	private Templates  template;

}
