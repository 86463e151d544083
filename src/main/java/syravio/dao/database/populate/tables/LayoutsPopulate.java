/*
 * Stores each predefined layout from one row of the fields table: a code, a description, the
 * listing or line table it belongs to, and its column paths. run skips codes already in the
 * database, so it can be repeated and adds only missing layouts. getIndex maps a code to its row.
 * DocumentostiposPopulate uses these codes as the layouts of its document types.
 */
package syravio.dao.database.populate.tables;

import org.dma.utils.eclipse.core.progress.IProgressAction;
import org.dma.utils.java.Debug;

import syravio.core.ExceptionHandler;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Layouts;
import syravio.vars.database.ComboVARS;

/**
 * Creates the predefined layouts (columns of the listings and of the document lines) only when
 * missing. The codes start with the table index plus one, like the searches and templates.
 */
public class LayoutsPopulate implements IProgressAction {
 /**
  * The remaining digits number the layouts of one table. For example, 401 and 402 are both layouts
  * of artigosdocumentoslinhas.
  */
 public static final String artigos_geral = "101";
 public static final String artigosmovimentos_geral = "201";
 public static final String artigosdocumentos_geral = "301";
 public static final String artigosdocumentoslinhas_artigos = "401";
 public static final String artigosdocumentoslinhas_transferencias = "402";
 public static final String entidades_geral = "501";
 public static final String entidadesmovimentos_geral = "601";
 public static final String entidadesdocumentos_geral = "701";
 public static final String entidadesdocumentoslinhas_artigos = "801";
 public static final String entidadesdocumentoslinhas_guias = "802";
 public static final String entidadesdocumentoslinhas_recibos = "803";

 /**
  * The ordinals are column positions in each fields row.
  */
 public static enum INDEX {codigo, descricao, tabela, layout}

 /**
  * Each row is {codigo, descricao, tabela, layout}. tabela is an int (layouts_tabela index) and
  * layout the field paths joined by ";" (LayoutUtils.toString).
  */
 public static final Object[][] fields = new Object[][] {
  {artigos_geral, "Geral", ComboVARS.layouts_tabela_artigosficheiro,
   "codigo;descricao;grupo.descricao;familia.descricao;codigoiva.codigo;stockreal;precoupc;estado"},
  {artigosmovimentos_geral, "Geral", ComboVARS.layouts_tabela_artigosmovimentos,
   "datacriacao;tipodocumento.codigo;seriedocumento.serie;numerodocumento;entidade.nome;artigo.codigo;descricao;armazem.codigo;entradas;saidas;preco"},
  {artigosdocumentos_geral, "Geral", ComboVARS.layouts_tabela_artigosdocumentos,
   "tipodocumento.codigo;seriedocumento.serie;numerodocumento;datacriacao;total;obs"},
  {artigosdocumentoslinhas_artigos, "Artigos", ComboVARS.layouts_tabela_artigosdocumentoslinhas,
   "artigo.codigo;descricao;armazem.codigo;unidademedida.codigo;quantidade;preco;valoriliquido"},
  {artigosdocumentoslinhas_transferencias, "Transferências", ComboVARS.layouts_tabela_artigosdocumentoslinhas,
   "artigo.codigo;descricao;armazem.codigo;armazemdestino.codigo;unidademedida.codigo;quantidade"},
  {entidades_geral, "Geral", ComboVARS.layouts_tabela_entidadesficheiro,
   "tipoentidade.codigo;numero;nome;nif;localidade;telefone;totaldebito;totalcredito;saldoreal"},
  {entidadesmovimentos_geral, "Geral", ComboVARS.layouts_tabela_entidadesmovimentos,
   "datacriacao;tipodocumento.codigo;seriedocumento.serie;numerodocumento;entidade.numero;nome;total;valorpendente;datavencimento"},
  {entidadesdocumentos_geral, "Geral", ComboVARS.layouts_tabela_entidadesdocumentos,
   "tipodocumento.codigo;seriedocumento.serie;numerodocumento;datacriacao;entidade.numero;nome;nif;total"},
  {entidadesdocumentoslinhas_artigos, "Artigos", ComboVARS.layouts_tabela_entidadesdocumentoslinhas,
   "artigo.codigo;descricao;unidademedida.codigo;quantidade;preco;percdesconto;codigoiva.codigo;valorliquido"},
  {entidadesdocumentoslinhas_guias, "Guias", ComboVARS.layouts_tabela_entidadesdocumentoslinhas,
   "artigo.codigo;descricao;armazem.codigo;unidademedida.codigo;quantidade;preco;codigoiva.codigo;valorliquido"},
  {entidadesdocumentoslinhas_recibos, "Recibos", ComboVARS.layouts_tabela_entidadesdocumentoslinhas,
   "descricao;datadocumento;dataauxiliar;preco;percdesconto;valorliquido"} };

 /**
  * Layouts are stored in row order, one at a time.
  */
 public boolean run() {
  Debug.info();

  try {
   for(int i=0; i<fields.length; i++) {
    String codigo = (String) fields[i][INDEX.codigo.ordinal()];

    // An existing code keeps its stored columns, even if its row here has since changed.
    if(!DatabaseManager.existsLayouts(codigo)) {
     Debug.info("codigo", codigo);

     // create new LAYOUT object
     Layouts layout = new Layouts();
     layout.init();

     // set fields
     layout.setCodigo(codigo);
     layout.setDescricao((String) fields[i][INDEX.descricao.ordinal()]);
     // The cast needs the ComboVARS value to box to Integer. Otherwise the ClassCastException is
     // caught below and run returns false.
     layout.setTabela((Integer) fields[i][INDEX.tabela.ordinal()]);
     // The string is stored as is, with no check that each path names a real field.
     layout.setLayout((String) fields[i][INDEX.layout.ordinal()]);

     // store LAYOUT object into database
     DatabaseManager.storeLayouts(layout);
    }
   }

   // True once every row is either already present or has been passed to storeLayouts.
   return true;
  }
  catch(Exception e) {
   // Any exception stops the loop. Layouts stored before it stay in the database.
   ExceptionHandler.error(e);
   return false;
  }
 }

 /**
  * Linear search over fields, returning -1 when the code is absent.
  */
 public static int getIndex(String codigo) throws Exception {
  // The first match wins. For example, getIndex("402") returns 4, after 101, 201, 301 and 401. A
  // null codigo throws NullPointerException.
  for(int i=0; i<fields.length; i++)
   if(codigo.equals(fields[i][INDEX.codigo.ordinal()]))
    return i;

  return -1;
 }
}
