/*
 * Builds each predefined document type from one row of the fields table, turning its codes into
 * loaded records (entity type, layout, templates) and storing it with a single series through
 * DatabaseManager. run walks the rows in table order and skips codes already stored, so a repeated
 * run adds only the missing types. It returns false at the first store error or exception.
 * getIndex lets other code find the row of a type by its code.
 */
package syravio.dao.database.populate.tables;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.dma.utils.eclipse.core.progress.IProgressAction;
import org.dma.utils.eclipse.swt.ErrorSupport;
import org.dma.utils.java.Debug;

import syravio.core.ExceptionHandler;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Documentosseries;
import syravio.dao.model.classes.Documentostipos;
import syravio.dao.model.classes.Templates;

/**
 * Creates the predefined document types, each with one series, only when missing. Runs after
 * LayoutsPopulate, TemplatesPopulate and the entidadestipos table, which the rows refer to by code.
 */
public class DocumentostiposPopulate implements IProgressAction {
 /**
  * These codes are the keys of the rows below: run checks them for existence, and getIndex matches
  * them.
  */
 public static final String artigos_entrada = "AEN";
 public static final String artigos_saida = "ASA";
 public static final String artigos_transferencia = "ATR";

 /**
  * The client types are the rows whose tipoentidade is "CL".
  */
 public static final String clientes_factura = "CFA";
 public static final String clientes_guia = "CGR";
 public static final String clientes_recibo = "CRE";
 public static final String clientes_aviso_debito = "CAD";
 public static final String clientes_aviso_credito = "CAC";
 public static final String clientes_nota_credito = "CNC";
 public static final String clientes_venda_dinheiro = "CVD";

 /**
  * The supplier types are the rows whose tipoentidade is "FO".
  */
 public static final String fornecedores_factura = "FFA";
 public static final String fornecedores_guia = "FGR";
 public static final String fornecedores_recibo = "FRE";

 /**
  * Series of every predefined type.
  */
 public static final String serie = "A";

 /**
  * The ordinals are column positions in each fields row.
  */
 public static enum INDEX {codigo, descricao, tabela, tipoentidade, tipodocumento, tipodocumentosaft, layout, template, vias,
  movimentaartigos, stockartigos, movimentaentidades, saldoentidades, tipocarregamento, documentopos, arredondatotais, actualizaprecoscusto}

 /**
  * Each row follows INDEX. tipoentidade and layout are codes ("" = none), template the codes of
  * the templates offered, every other value an int index of its ComboVARS documentostipos array.
  */
 public static final Object[][] fields = new Object[][] {
  /* artigos */
  {artigos_entrada,         "Entrada em armazém",           0, "",   0, 0, LayoutsPopulate.artigosdocumentoslinhas_artigos,
   new String[] {TemplatesPopulate.artigosdocumentos_entrada_saida_armazem}, 1, 2, 0, 0, 0, 0, 0, 1, 0},
  {artigos_saida,           "Saída de armazém",             0, "",   0, 0, LayoutsPopulate.artigosdocumentoslinhas_artigos,
   new String[] {TemplatesPopulate.artigosdocumentos_entrada_saida_armazem}, 1, 1, 0, 0, 0, 0, 0, 1, 0},
  {artigos_transferencia,   "Transferência entre armazéns", 0, "",   0, 0, LayoutsPopulate.artigosdocumentoslinhas_transferencias,
   new String[] {TemplatesPopulate.artigosdocumentos_transferencia_armazens}, 1, 3, 0, 0, 0, 0, 0, 1, 0},
  /* clientes */
  {clientes_factura,        "Factura",                      1, "CL", 1, 1, LayoutsPopulate.entidadesdocumentoslinhas_artigos,
   new String[] {TemplatesPopulate.entidadesdocumentos_factura, TemplatesPopulate.entidadesdocumentos_factura_exportacao_PT,
   TemplatesPopulate.entidadesdocumentos_factura_exportacao_EN}, 2, 1, 0, 1, 0, 2, 0, 1, 0},
  {clientes_guia,           "Guia de remessa",              1, "CL", 0, 0, LayoutsPopulate.entidadesdocumentoslinhas_guias,
   new String[] {TemplatesPopulate.entidadesdocumentos_guia}, 3, 1, 0, 0, 0, 0, 0, 0, 0},
  {clientes_recibo,         "Recibo",                       1, "CL", 2, 0, LayoutsPopulate.entidadesdocumentoslinhas_recibos,
   new String[] {TemplatesPopulate.entidadesdocumentos_recibo}, 2, 0, 0, 2, 0, 2, 0, 0, 0},
  {clientes_aviso_debito,   "Aviso de débito",              1, "CL", 1, 2, LayoutsPopulate.entidadesdocumentoslinhas_artigos,
   new String[] {TemplatesPopulate.entidadesdocumentos_aviso_lancamento}, 2, 0, 0, 1, 0, 2, 0, 1, 0},
  {clientes_aviso_credito,  "Aviso de crédito",             1, "CL", 1, 3, LayoutsPopulate.entidadesdocumentoslinhas_artigos,
   new String[] {TemplatesPopulate.entidadesdocumentos_aviso_lancamento}, 2, 0, 0, 2, 0, 2, 0, 1, 0},
  {clientes_nota_credito,   "Nota de crédito",              1, "CL", 4, 3, LayoutsPopulate.entidadesdocumentoslinhas_artigos,
   new String[] {TemplatesPopulate.entidadesdocumentos_factura}, 2, 2, 0, 2, 0, 2, 0, 1, 0},
  {clientes_venda_dinheiro, "Venda a dinheiro",             1, "CL", 3, 4, LayoutsPopulate.entidadesdocumentoslinhas_artigos,
   new String[] {TemplatesPopulate.entidadesdocumentos_factura}, 2, 1, 0, 1, 0, 2, 1, 1, 0},
  /* fornecedores */
  {fornecedores_factura,    "Factura de fornecedor",        1, "FO", 1, 0, LayoutsPopulate.entidadesdocumentoslinhas_artigos,
   new String[] {TemplatesPopulate.entidadesdocumentos_factura}, 1, 2, 0, 2, 0, 2, 0, 1, 3},
  {fornecedores_guia,       "Guia de entrada",              1, "FO", 0, 0, LayoutsPopulate.entidadesdocumentoslinhas_guias,
   new String[] {TemplatesPopulate.entidadesdocumentos_guia}, 1, 2, 0, 0, 0, 0, 0, 0, 0},
  {fornecedores_recibo,     "Pagamento a fornecedor",       1, "FO", 2, 0, LayoutsPopulate.entidadesdocumentoslinhas_recibos,
   new String[] {TemplatesPopulate.entidadesdocumentos_recibo}, 1, 0, 0, 1, 0, 2, 0, 0, 0} };

 /**
  * Rows are handled one at a time and stored as they go. A failure partway through leaves the
  * earlier types in the database and does not try the later ones.
  */
 public boolean run() {
  Debug.info();

  try {
   for(int i=0; i<fields.length; i++) {
    // Every cast in this loop relies on the row holding the type INDEX expects. A wrong type
    // throws ClassCastException, which the catch below turns into false.
    String codigo = (String) fields[i][INDEX.codigo.ordinal()];

    // Existing codes are left untouched, so values changed here do not reach databases that
    // already have the type.
    if(!DatabaseManager.existsDocumentostipos(codigo)) {
     Debug.info("codigo", codigo);

     // create new DOCUMENTOSTIPOS object
     Documentostipos tipodocumento = new Documentostipos();
     tipodocumento.init();

     // set fields
     String tipoentidade = (String) fields[i][INDEX.tipoentidade.ordinal()];
     tipodocumento.setCodigo(codigo);
     tipodocumento.setDescricao((String) fields[i][INDEX.descricao.ordinal()]);
     tipodocumento.setTabela((Integer) fields[i][INDEX.tabela.ordinal()]);
     // An empty code means no entity type, so the field stays null. This holds for the three
     // artigos rows, for example.
     tipodocumento.setTipoentidade(tipoentidade.isEmpty() ? null : DatabaseManager.loadEntidadestipos(tipoentidade));
     tipodocumento.setTipodocumento((Integer) fields[i][INDEX.tipodocumento.ordinal()]);
     tipodocumento.setTipodocumentosaft((Integer) fields[i][INDEX.tipodocumentosaft.ordinal()]);
     // The layout is looked up by the code taken from LayoutsPopulate. This is why layouts must be
     // stored before this runs.
     tipodocumento.setLayout(DatabaseManager.loadLayouts((String) fields[i][INDEX.layout.ordinal()]));
     // The field gets whichever templates are found. For example, if only one of the three codes
     // of the CFA row has a template, the factura type is stored with one template, and with none
     // the collection is empty.
     tipodocumento.setTemplate(getTemplates((String[]) fields[i][INDEX.template.ordinal()]));
     tipodocumento.setVias((Integer) fields[i][INDEX.vias.ordinal()]);
     tipodocumento.setMovimentaartigos((Integer) fields[i][INDEX.movimentaartigos.ordinal()]);
     tipodocumento.setStockartigos((Integer) fields[i][INDEX.stockartigos.ordinal()]);
     tipodocumento.setMovimentaentidades((Integer) fields[i][INDEX.movimentaentidades.ordinal()]);
     tipodocumento.setSaldoentidades((Integer) fields[i][INDEX.saldoentidades.ordinal()]);
     tipodocumento.setTipocarregamento((Integer) fields[i][INDEX.tipocarregamento.ordinal()]);
     tipodocumento.setDocumentopos((Integer) fields[i][INDEX.documentopos.ordinal()]);
     tipodocumento.setArredondatotais((Integer) fields[i][INDEX.arredondatotais.ordinal()]);
     tipodocumento.setActualizaprecoscusto((Integer) fields[i][INDEX.actualizaprecoscusto.ordinal()]);

     // first series, no document issued yet
     Documentosseries documentoserie = new Documentosseries(tipodocumento);
     documentoserie.setSerie(serie);
     documentoserie.setNumerolinha(1);
     documentoserie.setNumero(0);
     List<Documentosseries> series = new ArrayList<Documentosseries>();
     series.add(documentoserie);

     // store DOCUMENTOSTIPOS object into database
     ErrorSupport errorSupport = DatabaseManager.storeDocumentostipos(tipodocumento, series);
     // The store result is checked here, unlike in LayoutsPopulate.run. A reported error stops the
     // loop at once.
     if(errorSupport.hasErrors())
      return false;
    }
   }

   return true;
  }
  catch(Exception e) {
   // Exceptions, such as a failed load or a bad cast, are reported here rather than thrown. The
   // caller only sees false.
   ExceptionHandler.error(e);
   return false;
  }
 }

 /**
  * The templates found; codes without a template file are left out.
  */
 private static Collection<Templates> getTemplates(String[] codigos) throws Exception {
  // The codes are looked up in array order, so the templates keep the order the row lists them in.
  Collection<Templates> templates = new ArrayList<Templates>();
  for(int i=0; i<codigos.length; i++) {
   Templates template = DatabaseManager.loadTemplates(codigos[i], false);
   if(template != null)
    templates.add(template);
  }
  return templates;
 }

 /**
  * Linear search over fields, returning -1 when the code is absent.
  */
 public static int getIndex(String codigo) throws Exception {
  // The first matching row wins. For example, getIndex("CGR") returns 4, after AEN, ASA, ATR and
  // CFA. A null codigo throws NullPointerException.
  for(int i=0; i<fields.length; i++)
   if(codigo.equals(fields[i][INDEX.codigo.ordinal()]))
    return i;

  return -1;
 }
}
