/*
 * Seeds predefined search records, each identified by a three-digit code string, into the
 * database. populate looks the code up in the fields table to get its table number, builds a
 * filter string for that code and table with buildFilter, and stores a new Pesquisas record only
 * if no record with that code exists yet. The code constants, the fields rows and the buildFilter
 * branches must stay in step: a code is stored only if it has a fields row, and it gets rules only
 * if buildFilter has a branch for it.
 */
package syravio.dao.database.populate.tables;

import org.dma.utils.java.Debug;

import syravio.core.ExceptionHandler;
import syravio.core.mappers.filters.FilterMap;
import syravio.core.mappers.filters.FilterOperandMap;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Pesquisas;
import syravio.vars.database.DefaultVARS;

public class PesquisasPopulate {
 /**
  * In fields, codes starting with 1 map to table 0, 2 to table 1, 3 to table 2, 5 to table 3, 6 to
  * table 4 and 7 to table 5.
  */
 public static final String artigos_pesquisa_geral = "101";
 public static final String artigos_abaixo_stock_minimo = "111";
 public static final String artigos_stock_negativo = "112";
 public static final String artigos_stock_zero = "113";
 
 public static final String artigosmovimentos_pesquisa_geral = "201";
 public static final String artigosmovimentos_documentos_pendentes = "211";
 public static final String artigosmovimentos_documentos_dia = "221";
 public static final String artigosmovimentos_documentos_semana = "222";
 /**
  * Codes 223, 232, 233, 623, 632 and 633 have no row in fields, so getIndex returns -1 for them
  * and populate stores nothing, even though buildFilter would build no rules for them anyway.
  */
 public static final String artigosmovimentos_documentos_quinzena = "223";
 public static final String artigosmovimentos_documentos_mes = "231";
 public static final String artigosmovimentos_documentos_trimestre = "232";
 public static final String artigosmovimentos_documentos_semestre = "233";
 public static final String artigosmovimentos_documentos_ano = "241";
 
 public static final String artigosdocumentos_pesquisa_geral = "301";

 public static final String entidades_pesquisa_geral = "501";
 public static final String entidades_saldo_devedor = "511";
 public static final String entidades_saldo_credor = "512";
 public static final String entidades_saldo_zero = "513";

 public static final String entidadesmovimentos_pesquisa_geral = "601";
 public static final String entidadesmovimentos_facturas_vencidas = "611";
 public static final String entidadesmovimentos_documentos_dia = "621";
 public static final String entidadesmovimentos_documentos_semana = "622";
 public static final String entidadesmovimentos_documentos_quinzena = "623";
 public static final String entidadesmovimentos_documentos_mes = "631";
 public static final String entidadesmovimentos_documentos_trimestre = "632";
 public static final String entidadesmovimentos_documentos_semestre = "633";
 public static final String entidadesmovimentos_documentos_ano = "641";

 public static final String entidadesdocumentos_pesquisa_geral = "701";

 /**
  * The ordinals of INDEX give the column positions in each fields row: codigo is column 0 and
  * tabela is column 1.
  */
 public static enum INDEX {codigo, tabela}
 
 /**
  * Each row pairs a code with an autoboxed Integer index into DefaultVARS.TABLES, which the
  * Integer cast in populate relies on. Row order matters only to getIndex, which returns the first
  * match.
  */
 public static final Object[][] fields = new Object[][] {
  {artigos_pesquisa_geral, 0},
  {artigos_abaixo_stock_minimo, 0},
  {artigos_stock_negativo, 0},
  {artigos_stock_zero, 0},
  {artigosmovimentos_pesquisa_geral, 1},
  {artigosmovimentos_documentos_pendentes, 1},
  {artigosmovimentos_documentos_dia, 1},
  {artigosmovimentos_documentos_semana, 1},
  {artigosmovimentos_documentos_mes, 1},
  {artigosmovimentos_documentos_ano, 1},
  {artigosdocumentos_pesquisa_geral, 2},
  {entidades_pesquisa_geral, 3},
  {entidades_saldo_devedor, 3},
  {entidades_saldo_credor, 3},
  {entidades_saldo_zero, 3},
  {entidadesmovimentos_pesquisa_geral, 4},
  {entidadesmovimentos_facturas_vencidas, 4},
  {entidadesmovimentos_documentos_dia, 4},
  {entidadesmovimentos_documentos_semana, 4},
  {entidadesmovimentos_documentos_mes, 4},
  {entidadesmovimentos_documentos_ano, 4},
  {entidadesdocumentos_pesquisa_geral, 5} };
 
 /**
  * Returns true when the code was stored, already existed, or has no row in fields, and false only
  * when an exception was passed to ExceptionHandler, including a NullPointerException from
  * getIndex on a null code. Example: populate("111", d) finds row 1 with table 0 and stores a
  * filter on TABLES[0] keeping stockreal smaller than the field stockminimo.
  */
 public static boolean populate(String codigo, String descricao) {
  
  try {
   int position = getIndex(codigo);

   if(position != -1) {
    // Existing records are left untouched, so rerunning populate never changes a stored
    // description or filter.
    if(!DatabaseManager.existsPesquisas(codigo)) {
     Debug.info("codigo", codigo);
     
     // create new PESQUISA object
     Pesquisas pesquisa = new Pesquisas();
     pesquisa.init();
     
     // set fields
     pesquisa.setCodigo(codigo);
     pesquisa.setDescricao(descricao);
     pesquisa.setTabela((Integer) fields[position][INDEX.tabela.ordinal()]);
     // The filter is built from the table number just set on the object, so setTabela must stay
     // before this line.
     pesquisa.setFiltro(buildFilter(codigo, pesquisa.getTabela()));

     // store PESQUISA object into database
     DatabaseManager.storePesquisas(pesquisa);
    }
   }
   
   return true;
  }
  catch(Exception e) {
   ExceptionHandler.error(e);
   return false;
  }
 }

 // operand types: 0 = static value, 1 = variable, 2 = field
 private static String buildFilter(String codigo, Integer tabela) throws Exception {
  // The filter starts from the table name at TABLES[tabela]. Codes with no rules branch below,
  // including every general search, return it with no rules. An index outside TABLES throws, and
  // populate catches it.
  FilterMap filter = new FilterMap(DefaultVARS.TABLES[tabela]);
  
  if(codigo.equals(artigos_pesquisa_geral)) {
   // nothing
  }
  else if(codigo.equals(artigos_abaixo_stock_minimo)) {
   // Operand type 2 names another field, so this keeps rows whose stockreal is below their own
   // stockminimo.
   filter.addFieldRule("stockreal", FilterMap.OPERATORS.MATH.SMALLER_THAN.symbol, new FilterOperandMap("stockminimo", 2));
  }
  else if(codigo.equals(artigos_stock_negativo)) {
   // Operand type 0 makes "0" a literal value, giving stockreal smaller than 0.
   filter.addFieldRule("stockreal", FilterMap.OPERATORS.MATH.SMALLER_THAN.symbol, new FilterOperandMap("0", 0));
  }
  else if(codigo.equals(artigos_stock_zero)) {
   filter.addFieldRule("stockreal", FilterMap.OPERATORS.MATH.EQUALS_TO.symbol, new FilterOperandMap("0", 0));
  }
  else if(codigo.equals(artigosmovimentos_pesquisa_geral)) {
   // nothing
  }
  else if(codigo.equals(artigosmovimentos_documentos_pendentes)) {  
   // The entidade.numero and entidade.nome rules carry no operand; only the last rule has one,
   // keeping lines whose quantidadependente differs from the literal 0.
   filter
    .addFieldRule("entidade.numero", FilterMap.OPERATORS.MATH.EQUALS_TO.symbol)
    .addFieldRule("entidade.nome", FilterMap.OPERATORS.MATH.CONTAINS.symbol)
    .addFieldRule("quantidadependente", FilterMap.OPERATORS.MATH.NOT_EQUAL.symbol, new FilterOperandMap("0", 0));
  }
  else if(codigo.equals(artigosmovimentos_documentos_dia)) {
   // Operand type 1 names a variable, so datacriacao is compared with SYSTEM_DATE rather than with
   // a fixed date.
   filter
    .addFieldRule("entidade.numero", FilterMap.OPERATORS.MATH.EQUALS_TO.symbol)
    .addFieldRule("entidade.nome", FilterMap.OPERATORS.MATH.CONTAINS.symbol)
    .addFieldRule("datacriacao", FilterMap.OPERATORS.MATH.EQUALS_TO.symbol, new FilterOperandMap(FilterMap.OPERANDS.VARS.SYSTEM_DATE.name, 1));
  }
  else if(codigo.equals(artigosmovimentos_documentos_semana)) {
   // Two rules on the same field bound datacriacao on both sides, inclusive, from CURRENT_WEEK1 to
   // CURRENT_WEEK2. The month and year branches follow the same pattern with their own variable
   // pairs.
   filter
    .addFieldRule("entidade.numero", FilterMap.OPERATORS.MATH.EQUALS_TO.symbol)
    .addFieldRule("entidade.nome", FilterMap.OPERATORS.MATH.CONTAINS.symbol)
    .addFieldRule("datacriacao", FilterMap.OPERATORS.MATH.BIGGER_EQUAL.symbol, new FilterOperandMap(FilterMap.OPERANDS.VARS.CURRENT_WEEK1.name, 1))
    .addFieldRule("datacriacao", FilterMap.OPERATORS.MATH.SMALLER_EQUAL.symbol, new FilterOperandMap(FilterMap.OPERANDS.VARS.CURRENT_WEEK2.name, 1));
  }
  else if(codigo.equals(artigosmovimentos_documentos_mes)) {
   filter
    .addFieldRule("entidade.numero", FilterMap.OPERATORS.MATH.EQUALS_TO.symbol)
    .addFieldRule("entidade.nome", FilterMap.OPERATORS.MATH.CONTAINS.symbol)
    .addFieldRule("datacriacao", FilterMap.OPERATORS.MATH.BIGGER_EQUAL.symbol , new FilterOperandMap(FilterMap.OPERANDS.VARS.CURRENT_MONTH1.name, 1))
    .addFieldRule("datacriacao", FilterMap.OPERATORS.MATH.SMALLER_EQUAL.symbol, new FilterOperandMap(FilterMap.OPERANDS.VARS.CURRENT_MONTH2.name, 1));
  }
  else if(codigo.equals(artigosmovimentos_documentos_ano)) {
   filter
    .addFieldRule("entidade.numero", FilterMap.OPERATORS.MATH.EQUALS_TO.symbol)
    .addFieldRule("entidade.nome", FilterMap.OPERATORS.MATH.CONTAINS.symbol)
    .addFieldRule("datacriacao", FilterMap.OPERATORS.MATH.BIGGER_EQUAL.symbol, new FilterOperandMap(FilterMap.OPERANDS.VARS.CURRENT_YEAR1.name, 1))
    .addFieldRule("datacriacao", FilterMap.OPERATORS.MATH.SMALLER_EQUAL.symbol, new FilterOperandMap(FilterMap.OPERANDS.VARS.CURRENT_YEAR2.name, 1));
  }
  else if(codigo.equals(artigosdocumentos_pesquisa_geral)) {
   // nothing
  }
  else if(codigo.equals(entidades_pesquisa_geral)) {
   // nothing
  }
  else if(codigo.equals(entidades_saldo_devedor)) {
   // Both operands are fields, so this keeps entities whose totaldebito exceeds totalcredito. The
   // next branch swaps the two fields, and the one after tests them for equality.
   filter.addFieldRule("totaldebito", FilterMap.OPERATORS.MATH.BIGGER_THAN.symbol, new FilterOperandMap("totalcredito", 2));
  }
  else if(codigo.equals(entidades_saldo_credor)) {
   filter.addFieldRule("totalcredito", FilterMap.OPERATORS.MATH.BIGGER_THAN.symbol, new FilterOperandMap("totaldebito", 2));
  }
  else if(codigo.equals(entidades_saldo_zero)) {
   filter.addFieldRule("totaldebito", FilterMap.OPERATORS.MATH.EQUALS_TO.symbol, new FilterOperandMap("totalcredito", 2));
  }
  else if(codigo.equals(entidadesmovimentos_pesquisa_geral)) {
   // nothing
  }
  else if(codigo.equals(entidadesmovimentos_facturas_vencidas)) {
   // Six rules: the two operand-less entity rules, valorpendente not equal to the literal 0,
   // datavencimento on or before SYSTEM_DATE, tipodocumento.tipodocumento equal to 1, and
   // tipodocumento.saldoentidades equal to 0. The last two operands are passed as int literals
   // rather than strings.
   filter
    .addFieldRule("entidade.numero", FilterMap.OPERATORS.MATH.EQUALS_TO.symbol)
    .addFieldRule("entidade.nome", FilterMap.OPERATORS.MATH.CONTAINS.symbol)
    .addFieldRule("valorpendente", FilterMap.OPERATORS.MATH.NOT_EQUAL.symbol, new FilterOperandMap("0", 0))
    .addFieldRule("datavencimento", FilterMap.OPERATORS.MATH.SMALLER_EQUAL.symbol, new FilterOperandMap(FilterMap.OPERANDS.VARS.SYSTEM_DATE.name, 1))
    .addFieldRule("tipodocumento.tipodocumento", FilterMap.OPERATORS.MATH.EQUALS_TO.symbol, new FilterOperandMap(1, 0))
    .addFieldRule("tipodocumento.saldoentidades", FilterMap.OPERATORS.MATH.EQUALS_TO.symbol, new FilterOperandMap(0, 0));
  }
  else if(codigo.equals(entidadesmovimentos_documentos_dia)) {
   // Same rules as the matching artigosmovimentos branch; the two searches differ only in the
   // table their filter is built on.
   filter
    .addFieldRule("entidade.numero", FilterMap.OPERATORS.MATH.EQUALS_TO.symbol)
    .addFieldRule("entidade.nome", FilterMap.OPERATORS.MATH.CONTAINS.symbol)
    .addFieldRule("datacriacao", FilterMap.OPERATORS.MATH.EQUALS_TO.symbol, new FilterOperandMap(FilterMap.OPERANDS.VARS.SYSTEM_DATE.name, 1));
  }
  else if(codigo.equals(entidadesmovimentos_documentos_semana)) {
   filter
    .addFieldRule("entidade.numero", FilterMap.OPERATORS.MATH.EQUALS_TO.symbol)
    .addFieldRule("entidade.nome", FilterMap.OPERATORS.MATH.CONTAINS.symbol)
    .addFieldRule("datacriacao", FilterMap.OPERATORS.MATH.BIGGER_EQUAL.symbol, new FilterOperandMap(FilterMap.OPERANDS.VARS.CURRENT_WEEK1.name, 1))
    .addFieldRule("datacriacao", FilterMap.OPERATORS.MATH.SMALLER_EQUAL.symbol, new FilterOperandMap(FilterMap.OPERANDS.VARS.CURRENT_WEEK2.name, 1));
  }
  else if(codigo.equals(entidadesmovimentos_documentos_mes)) {
   filter
    .addFieldRule("entidade.numero", FilterMap.OPERATORS.MATH.EQUALS_TO.symbol)
    .addFieldRule("entidade.nome", FilterMap.OPERATORS.MATH.CONTAINS.symbol)
    .addFieldRule("datacriacao", FilterMap.OPERATORS.MATH.BIGGER_EQUAL.symbol, new FilterOperandMap(FilterMap.OPERANDS.VARS.CURRENT_MONTH1.name, 1))
    .addFieldRule("datacriacao", FilterMap.OPERATORS.MATH.SMALLER_EQUAL.symbol, new FilterOperandMap(FilterMap.OPERANDS.VARS.CURRENT_MONTH2.name, 1));
  }
  else if(codigo.equals(entidadesmovimentos_documentos_ano)) {
   filter
    .addFieldRule("entidade.numero", FilterMap.OPERATORS.MATH.EQUALS_TO.symbol)
    .addFieldRule("entidade.nome", FilterMap.OPERATORS.MATH.CONTAINS.symbol)
    .addFieldRule("datacriacao", FilterMap.OPERATORS.MATH.BIGGER_EQUAL.symbol, new FilterOperandMap(FilterMap.OPERANDS.VARS.CURRENT_YEAR1.name, 1))
    .addFieldRule("datacriacao", FilterMap.OPERATORS.MATH.SMALLER_EQUAL.symbol, new FilterOperandMap(FilterMap.OPERANDS.VARS.CURRENT_YEAR2.name, 1));
  }
  else if(codigo.equals(entidadesdocumentos_pesquisa_geral)) {
   // nothing
  }

  // What gets stored is the text form produced by FilterMap.toString.
  String filterString = filter.toString();
  
  return filterString;
 }
 
 /**
  * Linear search comparing codigo with column 0 of each row; returns the index of the first
  * matching row, or -1 when none matches. A null codigo throws NullPointerException.
  */
 public static int getIndex(String codigo) throws Exception {
  for(int i=0; i<fields.length; i++)
   if(codigo.equals(fields[i][INDEX.codigo.ordinal()]))
    return i;
  
  return -1;
 }
}
