/*
 * Imports report design files from the template folder into the database. run scans for .rptdesign
 * files, takes the leading characters of each file name as the template code, and for each code
 * not yet stored saves a placeholder record, then calls updateBinary. updateBinary reloads that
 * record, fills its properties from the file and stores the file contents. updateBinary can also
 * be called on its own to refresh a stored template from disk.
 */
package syravio.dao.database.populate.tables;

import java.io.File;
import java.util.Map;

import org.dma.utils.eclipse.core.progress.IProgressAction;
import org.dma.utils.java.Debug;
import org.dma.utils.java.file.FileUtils;
import org.dma.utils.java.file.FolderUtils;
import org.dma.utils.java.string.StringUtils;

import syravio.core.BIRT.BIRTProperties;
import syravio.core.ExceptionHandler;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Templates;
import syravio.vars.model.SizeVARS;
import syravio.vars.rcp.FileVARS;

public class TemplatesPopulate implements IProgressAction {
 public static final String artigosdocumentos_entrada_saida_armazem = "301";
 public static final String artigosdocumentos_transferencia_armazens = "311";

 public static final String entidadesdocumentos_factura = "701";
 public static final String entidadesdocumentos_recibo = "711";
 public static final String entidadesdocumentos_aviso_lancamento = "721";
 public static final String entidadesdocumentos_guia = "751";
 public static final String entidadesdocumentos_factura_exportacao_PT = "781";
 public static final String entidadesdocumentos_factura_exportacao_EN = "791";
 
 public boolean run() {
  Debug.info();
  
  try {
   File directory = new File(FileVARS.TEMPLATE_FOLDER);
   String[] filenames = FolderUtils.getFileNames(directory, "*.rptdesign");
   
   // Any exception stops the loop, so the files after the failing one are not imported and run
   // returns false.
   for(int i=0; i<filenames.length; i++) {
    Debug.info("filename #" + i, filenames[i]);
    
    // The code is the first SizeVARS.templates_codigo[0] characters of the file name; a shorter
    // name gives a shorter code, which the length check below skips.
    String codigo = StringUtils.left(filenames[i], SizeVARS.templates_codigo[0]);
    
    if((codigo.length() == SizeVARS.templates_codigo[0]) && 
       (!DatabaseManager.existsTemplates(codigo))
      ) {
     // create new TEMPLATE object
     Templates template = new Templates();
     template.init();
     
     // set fields
     template.setCodigo(codigo);
     // This description stays only if the file yields no properties. The record is stored before
     // updateBinary runs, because updateBinary loads it back by code.
     template.setDescricao("PROPERTIES NOT FOUND");
     
     // store TEMPLATE object into database
     DatabaseManager.storeTemplates(template);
   
     // update TEMPLATE object binary
     updateBinary(codigo);
    }
   }
   
   return true;
  }
  catch (Exception e) {
   ExceptionHandler.error(e);
   return false;
  }
 }
 
 public static void updateBinary(String codigo) throws Exception {
  Debug.info("codigo", codigo);
  
  File directory = new File(FileVARS.TEMPLATE_FOLDER);
  // Matches files whose names start with the code and uses the first one returned; if none match,
  // nothing is done.
  File[] files = FolderUtils.getFiles(directory, codigo + "*.rptdesign");
  
  if(files != null && files.length > 0)
   updateBinary(codigo, files[0]);
 }
 
 public static void updateBinary(String codigo, File file) throws Exception {
  Debug.info("file", file.getAbsolutePath());

  // read file from HD
  byte[] template_bytes = FileUtils.readBytesStream(file);
  
  if(template_bytes != null) {
   // Loaded by code, so this relies on a record with that code having been stored first, as run
   // does.
   Templates template = DatabaseManager.loadTemplates(codigo, true);

   // read TEMPLATE properties from file
   String filename = FileUtils.createTempFile(template_bytes, FileVARS.TEMPLATE_FILE_PARAMETERS);
   // The finally block deletes the temporary copy whether property extraction, parsing or storing
   // succeeds or throws.
   try {
   Map<String, String> propertyMap = BIRTProperties.extractProperties(filename);
   if(propertyMap.size() > 0) {
    Debug.info("propertyMap", propertyMap.size());
    
    // set TEMPLATE object properties
    template.setDescricao(propertyMap.get("descricao"));
    // Once any property exists, Integer.valueOf throws NumberFormatException if tabela or tipo is
    // missing or not numeric, and the record is then not stored.
    template.setTabela(Integer.valueOf(propertyMap.get("tabela")));
    template.setTipo(Integer.valueOf(propertyMap.get("tipo")));
    template.setLayout(propertyMap.get("layout"));
    template.setFiltro(propertyMap.get("filtro"));
   }
    
   // set/update TEMPLATE object file and binary
   template.setFicheiro(file.getAbsolutePath());
   // The file path and binary are updated even when no properties were found; the binary is read
   // back from the temporary copy.
   template.setTemplate(FileUtils.readBytesStream(filename));

   // store TEMPLATE object into database
   DatabaseManager.storeTemplates(template);
   
   } finally {
   // delete TEMPLATE temporary file
   FileUtils.deleteFile(filename);
   }
  }
 }
}
