/*
 * Parses a filter string of the form "field,(condition),logical,(condition);field,..." into an
 * ordered map. Each field path maps to its math operators, operands and logical operators, and the
 * map can be written back to the same text form. toMap fills the map from the stored text,
 * toString regenerates the text and stores it back, and rebuild chains the two. The editing
 * methods change only the map, so toString must run afterwards for getFilter to match. process
 * resolves variable operands into converted values, which buildReadable then renders with
 * interface labels.
 */
package syravio.core.mappers.filters;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.dma.utils.java.ArrayUtils;
import org.dma.utils.java.CollectionUtils;
import org.dma.utils.java.Debug;
import org.dma.utils.java.string.StringUtils;

import syravio.core.ExceptionHandler;
import syravio.core.mappers.database.DatabaseMap;
import syravio.vars.gui.LabelVARS;

public class FilterMap
{

  /**
   * Sentinel for "not found": compared with the index returned by StringUtils.startsWith in toMap,
   * and returned by containsRule when a field or operator is absent.
   */
  public static final int NOERROR = -1;

  public static enum OPERANDS
  {
    /**
     * Single constant with an empty body and no data; the type only groups the nested VALUES and
     * VARS enums.
     */
    OPERANDS {};

    public static enum VALUES
    {
      VALUES {};

      public static enum LOGICAL
      {
        /**
         * Each constant pairs the text written in a filter with its interface label; NAMES and
         * LABELS below are filled by ordinal, so NAMES[0] is "false" and LABELS[0] is its label.
         */
        FALSE("false", LabelVARS.valores_nao), TRUE("true", LabelVARS.valores_sim);

        public final static String[] NAMES = new String[LOGICAL.values().length];
        public final static String[] LABELS = new String[LOGICAL.values().length];
        /**
         * Enum static initializers run after every constant has been constructed, so values() is
         * complete here and the loop keeps both arrays parallel to declaration order.
         */
        static
        {
          for (int i = 0; i < LOGICAL.values().length; i++)
          {
            NAMES[i] = LOGICAL.values()[i].name;
            LABELS[i] = LOGICAL.values()[i].label;
    
          }
        }
  
        public final String name;
        public final String label;
  
        private LOGICAL(String name, String label)
        {
          this.name = name;
          this.label = label;
        }
      }
  
  
      public static enum BINARY
      {
        /**
         * Same layout as LOGICAL for "0" and "1": NAMES is {"0", "1"} and LABELS holds the
         * matching labels at the same indexes.
         */
        ZERO("0", LabelVARS.valores_vazio), ONE("1", LabelVARS.valores_ficheiro);
  
        public final static String[] NAMES = new String[BINARY.values().length];
        public final static String[] LABELS = new String[BINARY.values().length];
        static
        {
          for (int i = 0; i < BINARY.values().length; i++)
          {
            NAMES[i] = BINARY.values()[i].name;
            LABELS[i] = BINARY.values()[i].label;
    
          }
        }
  
        public final String name;
        public final String label;
  
        private BINARY(String name, String label)
        {
          this.name = name;
          this.label = label;
        }
      }
    }
  
    public static enum VARS
    {
      /**
       * Every name starts with VAR_PREFIX, so toMap classifies such operands as type 1 and process
       * resolves them through FilterUtils.getOperandValue; the second argument is the value type,
       * "Time" for SYSTEM_TIME and "Date" for all the others.
       */
      SYSTEM_DATE("#date", "Date"),
      SYSTEM_TIME("#time", "Time"),
  
      CURRENT_WEEK1("#week1", "Date"), CURRENT_WEEK2("#week2", "Date"),
      CURRENT_MONTH1("#month1", "Date"), CURRENT_MONTH2("#month2", "Date"),
      CURRENT_3MONTH1("#3month1", "Date"), CURRENT_3MONTH2("#3month2", "Date"),
      CURRENT_6MONTH1("#6month1", "Date"), CURRENT_6MONTH2("#6month2", "Date"),
      CURRENT_YEAR1("#year1", "Date"), CURRENT_YEAR2("#year2", "Date");

      /**
       * Parallel arrays by ordinal: NAMES[1] is "#time" and TYPES[1] is "Time".
       */
      public final static String[] NAMES = new String[VARS.values().length];
      public final static String[] TYPES = new String[VARS.values().length];
      static
      {
        for (int i = 0; i < VARS.values().length; i++)
        {
          NAMES[i] = VARS.values()[i].name;
          TYPES[i] = VARS.values()[i].type;
        }
      }

      /**
       * These fields are not final, unlike those of the other enums, and NAMES and TYPES keep the
       * values present at class initialization even if a field is reassigned later.
       */
      public String name;
      public String type;

      private VARS(String name, String type)
      {
        this.name = name;
        this.type = type;
      }
    }
  }

  /**
   * Classe criada afim de englobar os operadores lógicos e
   * matemáticos
   * 
   */
  public static enum OPERATORS
  {
    OPERATORS {};

    /**
     * Classe criada para associar um símbolo não apenas a cada operador mas também à
     * uma etiqueta para a interface gráfica
     */
    public static enum LOGICAL
    {
      /**
       * These symbols are what createFrom and the addFieldRule overloads without a
       * logical-operator argument insert (AND), and what buildReadable maps to labels.
       */
      AND("&", LabelVARS.operadores_and), OR("||", LabelVARS.operadores_or);

      public final static String[] SYMBOLS = new String[LOGICAL.values().length];
      public final static String[] LABELS = new String[LOGICAL.values().length];
      static
      {
        for (int i = 0; i < LOGICAL.values().length; i++)
        {
          SYMBOLS[i] = LOGICAL.values()[i].symbol;
          LABELS[i] = LOGICAL.values()[i].label;

        }
      }

      public final String symbol;
      public final String label;

      private LOGICAL(String symbol, String label)
      {
        this.symbol = symbol;
        this.label = label;
      }
    }

    /**
     * Classe criada para associar um símbolo não apenas a cada operador mas também à
     * uma etiqueta para a interface gráfica e ao seu tipo, o qual determina as
     * principais operações ao qual o filtro pode aplicar
     */
    public static enum MATH
    {
      // Operadores compostos antes dos simples, para que a busca pelo prefixo encontre o mais longo
      STARTS_WITH("*=", LabelVARS.operadores_comecado),
      ENDS_WITH("=*", LabelVARS.operadores_terminado),
      NOT_EQUAL("!=", LabelVARS.operadores_diferente),
      BIGGER_EQUAL(">=", LabelVARS.operadores_maiorigual),
      SMALLER_EQUAL("<=", LabelVARS.operadores_menorigual),
      CONTAINS("%", LabelVARS.operadores_contendo),
      EQUALS_TO("=", LabelVARS.operadores_igual),
      BIGGER_THAN(">", LabelVARS.operadores_maior),
      SMALLER_THAN("<", LabelVARS.operadores_menor);

      /**
       * Filled in declaration order, which is the order scanned by StringUtils.startsWith in
       * toMap; if "=" were listed before "=*", the condition "=*abc" would yield EQUALS_TO with
       * operand "*abc".
       */
      public final static String[] SYMBOLS = new String[MATH.values().length];
      static
      {
        for (int i = 0; i < MATH.values().length; i++)
        {
          SYMBOLS[i] = MATH.values()[i].symbol;
        }
      }

      /**
       * MATH has no LABELS array; labels are reached through each constant or through TYPE.labels.
       */
      public final String symbol;
      public final String label;
      /**
       * Per value type, the operators offered, as parallel symbol and label arrays: DECIMAL has 6,
       * DATE has 4 (no strict > or <), BOOLEAN has 2 and OTHER has all 9. Reading EQUALS_TO and
       * the others initializes MATH first, so their symbols and labels are already set.
       */
      public static enum TYPE
      {
        DECIMAL (new String[]{EQUALS_TO.symbol, NOT_EQUAL.symbol, BIGGER_THAN.symbol, SMALLER_THAN.symbol, BIGGER_EQUAL.symbol, SMALLER_EQUAL.symbol}, 
                 new String[]{EQUALS_TO.label, NOT_EQUAL.label, BIGGER_THAN.label, SMALLER_THAN.label, BIGGER_EQUAL.label, SMALLER_EQUAL.label}),
                 
        DATE (new String[]{EQUALS_TO.symbol, NOT_EQUAL.symbol, BIGGER_EQUAL.symbol, SMALLER_EQUAL.symbol}, 
              new String[]{EQUALS_TO.label, NOT_EQUAL.label, BIGGER_EQUAL.label, SMALLER_EQUAL.label}),
              
        BOOLEAN (new String[]{EQUALS_TO.symbol, NOT_EQUAL.symbol}, 
                 new String[]{EQUALS_TO.label, NOT_EQUAL.label}),

        OTHER (new String[]{CONTAINS.symbol, STARTS_WITH.symbol, ENDS_WITH.symbol, EQUALS_TO.symbol, NOT_EQUAL.symbol, BIGGER_THAN.symbol, SMALLER_THAN.symbol, BIGGER_EQUAL.symbol, SMALLER_EQUAL.symbol}, 
               new String[]{CONTAINS.label, STARTS_WITH.label, ENDS_WITH.label, EQUALS_TO.label, NOT_EQUAL.label, BIGGER_THAN.label, SMALLER_THAN.label, BIGGER_EQUAL.label, SMALLER_EQUAL.label});
        
        public final String[] symbols;
        public final String[] labels;
        
        private TYPE(String[] symbols, String[] labels)
        {
          this.symbols = symbols;
          this.labels = labels;
        }
      }

      private MATH(String symbol, String label)
      {
        this.symbol = symbol;
        this.label = label;
      }
    }
  }

  /**
   * Indica de quantas em quantas colunas o usuário identificará operadores lógicos para a montagem do filtro
   */
  public static int MAX_LOGICAL_OPERATORS = 1;
  /**
   * With the default MAX_LOGICAL_OPERATORS of 1 this is 6; it is computed once at class
   * initialization, so assigning MAX_LOGICAL_OPERATORS later does not change it.
   */
  public static int MAX_INTERFACE_COLUMNS = (MAX_LOGICAL_OPERATORS * 3) + 3;
  public static final String VAR_PREFIX = "#";
  public static final String ELEMENT_SEPARATOR = ",";
  public static final String LINE_SEPARATOR = ";";
  /**
   * Index 0 opens and index 1 closes each condition in the text; toMap strips both from a
   * condition before looking for its operator.
   */
  public static final char[] CONDITION_DELIMITER = {'(', ')'};
  /**
   * Wraps type 0 operands: toString writes them as 'value', while other operand types are written
   * bare.
   */
  public static final String VALUE_DELIMITER = "'";
  public static final String MARKER_HIDE = "*";
  public static final String MARKER_COMMENT = "//";

  /**
   * Used by buildReadable for DatabaseMap lookups, and passed to the temporary maps built in
   * mergeFrom and updateFrom.
   */
  public final String tableName; //Nome da tabela a qual pertence o filtro
  /**
   * Text form of the filter. It is null after the single-argument constructor until setFilter or
   * toString sets it, and every toString call overwrites it.
   */
  private String filter;
  /**
   * Insertion order is kept, and toString writes lines and buildReadable lists fields in that
   * order.
   */
  public final Map<String, FilterFieldMap> filterMap; //Criação do mapa em que cada campo será um ponteiro para uma lista de operadores e regras

  /**
   * Leaves filter null, so calling toMap or rebuild before setFilter or toString fails on split;
   * that exception is caught and passed to ExceptionHandler.error.
   */
  public FilterMap(String tableName)
  {
    filterMap = new LinkedHashMap<String, FilterFieldMap>();
    this.tableName = tableName;
  }
  public FilterMap(String tableName, String filter)
  {
    filterMap = new LinkedHashMap<String, FilterFieldMap>();
    // The text is cleaned by FilterUtils.getCleanFilter and must be stored before toMap runs,
    // since toMap reads this field.
    this.filter = FilterUtils.getCleanFilter(filter);
    this.tableName = tableName;
    toMap();
  }
  public FilterMap(String tableName, List<String> tableFields)
  {
    filterMap = new LinkedHashMap<String, FilterFieldMap>();
    this.tableName = tableName;
    // toString is called only for its side effect of writing the text of the default rules into
    // filter; its return value is discarded.
    createFrom(tableFields).toString();
  }
  /**
   * Renova o Filtro em memória, preservando a ordem ds campos e seus operadores
   * @return
   */
  public String rebuild()
  {
    // Reparses the stored text and regenerates it from the map, so the result is normalized; a
    // field repeated in the text keeps only its first line.
    return toMap().toString();
  }

  /**
   * The map is cleared first, so a failure part way leaves only the fields parsed before the
   * exception. The exception goes to ExceptionHandler.error, and this object is still returned.
   */
  public FilterMap toMap()
  {
    try
    {
      clearMap();
      // Separa o filtro em linhas ("campo, operador, operando, operador lógico")
      String[] filterLines = ArrayUtils.trim(filter.split(LINE_SEPARATOR));
      // Lines that are empty, for example between ";;", are skipped.
      for (int lineIndex = 0; lineIndex < filterLines.length; lineIndex++)
      {
        if (filterLines[lineIndex].length() > 0)
        {
          String currentLine = filterLines[lineIndex];
          // Procura todos operando que possuem o delimitador de texto
          String[] operandsValue = StringUtils.splitInside(currentLine, VALUE_DELIMITER);
          // Remove todos os operandos e separa a linha pelo separador de elementos
          currentLine = StringUtils.removeInside(currentLine, VALUE_DELIMITER);
          // Quoted values are collected into operandsValue and cut out of the line before this
          // comma split. They are handed back in order through operandIndex, which advances only
          // when a type 0 operand is taken.
          String[] splitedLine = ArrayUtils.trim(currentLine.split(ELEMENT_SEPARATOR));
          // Element 0 is the field path; if the same field appeared in an earlier line, this line
          // is ignored, so the first occurrence wins.
          if (splitedLine.length > 0 && !filterMap.containsKey(splitedLine[0]))
          {
            List<String> mathOperators = new ArrayList<String>();
            List<String> logicalOperators = new ArrayList<String>();
            List<FilterOperandMap> operands = new ArrayList<FilterOperandMap>();
            // Pega apenas o resto da linha
            String[] operators = ArrayUtils.trim(ArrayUtils.tailArray(splitedLine));
            int operandIndex = 0;
            for (int operatorIndex = 0; operatorIndex < operators.length; operatorIndex++)
            {
              // After the field path is dropped, elements alternate between condition and logical
              // operator: for "(=x),&,(>y)", indexes 0 and 2 are conditions and index 1 is "&".
              if (operatorIndex % 2 == 0)
              {
                // Remove os delimitadores de máxima precedência, facilitando a busca pelo operador
                String condition = StringUtils.remove(operators[operatorIndex], CONDITION_DELIMITER);
                String mathOperator = "";
                // Example: the condition "!=#date" matches "!=" and leaves the operand "#date",
                // which becomes type 1. If no symbol prefixes the condition, mathOperator stays ""
                // and the whole condition is kept as the operand.
                int index = StringUtils.startsWith(condition, OPERATORS.MATH.SYMBOLS);
                if (index != NOERROR)
                {
                  mathOperator = OPERATORS.MATH.SYMBOLS[index];
                }
                // The operator is recorded even when its operand is empty, so mathOperators can be
                // longer than operands. A delimited operand becomes type 0 only while
                // operandsValue has an unused entry; otherwise it falls to the next checks.
                mathOperators.add(mathOperator);
                String operand = condition.replace(mathOperator, "");
                if (operand.length() > 0)
                {
                  // Tipos de operando: 0 = valor delimitado, 1 = variável, 2 = outro
                  if (operand.startsWith(VALUE_DELIMITER) && operand.endsWith(VALUE_DELIMITER) && operandsValue.length > operandIndex)
                  {
                    operands.add(new FilterOperandMap(operandsValue[operandIndex], 0));
                    operandIndex++;
                  }
                  else if (operand.startsWith(VAR_PREFIX))
                  {
                    operands.add(new FilterOperandMap(operand, 1));
                  }
                  else
                  {
                    operands.add(new FilterOperandMap(operand, 2));
                  }
                }
              }
              else
              {
                // Odd positions are stored as written, with no check against
                // OPERATORS.LOGICAL.SYMBOLS.
                logicalOperators.add(operators[operatorIndex]);
              }
            }
            filterMap.put(splitedLine[0], new FilterFieldMap(mathOperators, operands, logicalOperators));
          }
        }
      }
      debug();
      return this;
    }
    catch (Exception e)
    {
      ExceptionHandler.error(e);
    }
    return this;
  }

  @Override
  public String toString()
  {
    // The stored text is reset, so afterwards getFilter returns exactly what this call produced,
    // or a partial string if an exception was caught.
    filter = "";
    try
    {
      Iterator iterator = filterMap.keySet().iterator();
      while (iterator.hasNext())
      {
        String fieldPath = (String) iterator.next();
        FilterFieldMap filterFieldMap = filterMap.get(fieldPath);
        List<String> mathOperators = filterFieldMap.getMathOperators();
        List<FilterOperandMap> operands = filterFieldMap.getOperands();
        List<String> logicalOperators = filterFieldMap.getLogicalOperators();
        // Field lines are joined with LINE_SEPARATOR, which is added only when text already
        // exists, followed by the path and a comma.
        filter = StringUtils.addIfNotEmpy(filter, LINE_SEPARATOR) + fieldPath + ELEMENT_SEPARATOR;
        // Suppose mathOperators is ["=", "!="], operands are ('abc', type 0) and ('#date', type
        // 1), and logical is ["&"]. The line is then "field,(='abc'),&,(!=#date)". A createFrom
        // default entry gives "field,(=),&,(=)".
        for (int index = 0; index < mathOperators.size(); index++)
        {
          filter += CONDITION_DELIMITER[0] + mathOperators.get(index);
          if (operands.size() >= index + 1) // Caso o campo possua operando nesta posição
          {
            if (operands.get(index).getType() == 0)
            {
              filter += VALUE_DELIMITER + operands.get(index).getOperand() + VALUE_DELIMITER;
            }
            else
            {
              filter += operands.get(index).getOperand();
            }
          }
          filter += CONDITION_DELIMITER[1];
          // A logical operator follows a condition only when one exists at the same index.
          if (index < logicalOperators.size())
          {
            filter += ELEMENT_SEPARATOR + logicalOperators.get(index) + ELEMENT_SEPARATOR;
          }
        }
      }
    }
    catch (Exception e)
    {
      ExceptionHandler.error(e);
    }
    Debug.info(filter);
    return filter;
  }

  
  /**
   * Conmpacta o mapa de filtro, fundindo os operandos de mesmo campo á uma variável
   * @return
   */
  public FilterMap compact()
  {
    Debug.info();
    try
    {
      // A snapshot array is used because the loop removes and re-inserts keys, which would
      // invalidate an iterator over the live key set.
      String[] tableFields = getTableFieldsArray();
      // Each field is read, removed and re-added, and re-adding puts the key at the end of the
      // LinkedHashMap. Walking from first to last therefore keeps the fields in their original
      // order, so [A, B, C] stays [A, B, C].
      for (int i = 0; i < tableFields.length; i++)
      {
        String fieldPath = tableFields[i];
        FilterFieldMap filterFieldMap = filterMap.get(fieldPath);
        // The lists are read into locals before the entry is removed, and the first addFieldRule
        // call recreates it. Fields with no operands are not re-added, and operators beyond the
        // operand count are dropped, so a createFrom default entry disappears entirely.
        removeFieldRules(fieldPath);
        List<FilterOperandMap> operands = filterFieldMap.getOperands();
        List<String> mathOperators = filterFieldMap.getMathOperators();
        List<String> logicalOperators = filterFieldMap.getLogicalOperators();
        for (int index = 0; index < operands.size(); index++)
        {
          if (index == 0)
          {
            addFieldRule(fieldPath, mathOperators.get(index), operands.get(index));
          }
          else
          {
            // The logical operator at index - 1 joins condition index - 1 to condition index, and
            // it is appended after the new condition just as addFieldRule does.
            addFieldRule(fieldPath, mathOperators.get(index), operands.get(index), logicalOperators.get(index - 1));
          }
        }
      }
      debug();
      return this;
    }
    catch (Exception e)
    {
      ExceptionHandler.error(e);
    }
    return this;
  }
  
  /**
   * Processa o mapa de filtro, filtrando domínios e realizando operações sobre as variáveis
   * @return
   */
  public FilterMap process()
  {
    Debug.info();
    try
    {
      Iterator iterator = filterMap.keySet().iterator();
      while (iterator.hasNext())
      {
        String fieldPath = (String) iterator.next();
        FilterFieldMap filterFieldMap = filterMap.get(fieldPath);
        List<FilterOperandMap> operands = filterFieldMap.getOperands();
        for (int index = 0; index < operands.size(); index++)
        {
          // Converted defaults to the raw operand for every type; only type 1 operands, such as
          // "#date", are replaced with the value from FilterUtils.getOperandValue.
          String convertedOperand = operands.get(index).getOperand();
          switch (operands.get(index).getType())
          {
          case 1: // Variável
            convertedOperand = FilterUtils.getOperandValue(operands.get(index).getOperand());
            break;
          default:
            break;
          }
          // Operand objects are updated in place, and setOperands receives the same list.
          operands.get(index).setConverted(convertedOperand);
        }
        filterMap.get(fieldPath).setOperands(operands);
      }
      debug();
      return this;
    }
    catch (Exception e)
    {
      ExceptionHandler.error(e);
    }
    return this;
  }

  /**
   * Gera em uma String as informações do mapa para uma filtro SQL, porém
   * de forma mais 'legível'
   */
  public String buildReadable()
  {
    // This local shadows the field, so building the readable text leaves the stored filter
    // untouched.
    String filter = "";
    try
    {
      // process must run first, because the loop below reads getConverted, which is set only
      // there.
      process();
      Iterator iterator = filterMap.keySet().iterator();
      while (iterator.hasNext())
      {
        String fieldPath = (String) iterator.next();
        FilterFieldMap filterFieldMap = filterMap.get(fieldPath);
        List<String> mathOperators = filterFieldMap.getMathOperators();
        List<FilterOperandMap> operands = filterFieldMap.getOperands();
        List<String> logicalOperators = filterFieldMap.getLogicalOperators();
        if (operands.size() > 0) // Caso o campo possua operandos
        {
          // Fields without operands are omitted; the others are separated by ", " and start with
          // the label from DatabaseMap.getFieldPathLabel.
          filter = StringUtils.addIfNotEmpy(filter, ", ") + DatabaseMap.getFieldPathLabel(tableName, fieldPath) + " ";
        }
        for (int index = 0; index < operands.size(); index++)
        {
          if (index > 0)
          {
            filter += " " + FilterUtils.getLogicalOperatorLabel(logicalOperators.get(index - 1)) + " ";
          }
          // Each condition renders as "(operator label) value", preceded by " logical label " from
          // the second condition on; operand index uses the math operator at the same index.
          filter += CONDITION_DELIMITER[0] + FilterUtils.getMathOperatorLabel(mathOperators.get(index)) + CONDITION_DELIMITER[1] + " ";
          String operand = operands.get(index).getConverted();
          switch (operands.get(index).getType())
          {
          case 0: // Valor delimitado
          {
            // When the field has combo items, a type 0 operand is read as an index into them:
            // operand "2" displays comboItems[2]. A non-numeric operand makes Integer.valueOf
            // throw, and the catch returns the text built so far.
            String[] comboItems = DatabaseMap.getFieldCombo(tableName, fieldPath);
            if (comboItems != null)
            {
              operand = comboItems[Integer.valueOf(operands.get(index).getOperand())];
            }
            break;
          }
          default:
            break;
          }
          filter += operand;
        }
      }
      return filter;
    }
    catch (Exception e)
    {
      ExceptionHandler.error(e);
    }
    return filter;
  }

  /**
   * Replaces any existing entry for the field with 1 + MAX_LOGICAL_OPERATORS EQUALS_TO conditions
   * joined by AND, with no operands; with the default of 1 that is ["=", "="] and ["&"].
   */
  public void createFrom(String fieldPath)
  {
    List<String> mathOperators = new ArrayList<String>();
    List<FilterOperandMap> operands = new ArrayList<FilterOperandMap>();
    List<String> logicalOperators = new ArrayList<String>();
    mathOperators.add(OPERATORS.MATH.EQUALS_TO.symbol);
    for (int i = 0; i < MAX_LOGICAL_OPERATORS; i++)
    {
      mathOperators.add(OPERATORS.MATH.EQUALS_TO.symbol);
      logicalOperators.add(OPERATORS.LOGICAL.AND.symbol);
    }
    filterMap.put(fieldPath, new FilterFieldMap(mathOperators, operands, logicalOperators));
  }

  public FilterMap createFrom(List<String> tableFields)
  {
    for (int fieldIndex = 0; fieldIndex < tableFields.size(); fieldIndex++)
    {
      createFrom(tableFields.get(fieldIndex));
    }
    debug();
    return this;
  }

  /**
   * The text is parsed by a temporary FilterMap for the same table. Its fields are appended or
   * replace existing entries, and fields present only in this map are kept.
   */
  public FilterMap mergeFrom(String filter)
  {
    FilterMap filterMap2 = new FilterMap(this.tableName, filter);
    Iterator iterator = filterMap2.getTableFields().iterator();
    while (iterator.hasNext())
    {
      String fieldPath = (String) iterator.next();
      filterMap.put(fieldPath, new FilterFieldMap(filterMap2.getFieldMap(fieldPath).getMathOperators(), filterMap2.getFieldMap(fieldPath).getOperands(), filterMap2.getFieldMap(
          fieldPath).getLogicalOperators()));
    }
    debug();
    return this;
  }
  
  /**
   * Like mergeFrom, but fields not already present here are ignored, so no field is ever added.
   */
  public FilterMap updateFrom(String filter)
  {
    FilterMap filterMap2 = new FilterMap(this.tableName, filter);
    Iterator iterator = filterMap2.getTableFields().iterator();
    while (iterator.hasNext())
    {
      String fieldPath = (String) iterator.next();
      if (filterMap.containsKey(fieldPath))
      {
        filterMap.put(fieldPath, new FilterFieldMap(filterMap2.getFieldMap(fieldPath).getMathOperators(), filterMap2.getFieldMap(fieldPath).getOperands(), filterMap2.getFieldMap(
            fieldPath).getLogicalOperators()));
      }
      debug();
    }
    return this;
  }
  
  /**
   * The field must already exist; for an absent field filterMap.get returns null and this throws a
   * NullPointerException. The condition is added without an operand.
   */
  public FilterMap addFieldRule(String fieldPath, String mathOperator, String logicalOperator)
  {
    filterMap.get(fieldPath).addMathOperator(mathOperator);
    filterMap.get(fieldPath).addLogicalOperator(logicalOperator);
    return this;
  }

  /**
   * Same precondition as above; the logical operator joins the previous condition to the new one.
   */
  public FilterMap addFieldRule(String fieldPath, String mathOperator, FilterOperandMap operands, String logicalOperator)
  {
    filterMap.get(fieldPath).addMathOperator(mathOperator);
    filterMap.get(fieldPath).addOperand(operands);
    filterMap.get(fieldPath).addLogicalOperator(logicalOperator);
    return this;
  }

  /**
   * An absent field gets a new entry built from the operator alone; a present one gets the
   * condition appended with AND.
   */
  public FilterMap addFieldRule(String fieldPath, String mathOperator)
  {
    if (filterMap.containsKey(fieldPath))
    {
      addFieldRule(fieldPath, mathOperator, OPERATORS.LOGICAL.AND.symbol);
    }
    else
    {
      filterMap.put(fieldPath, new FilterFieldMap(mathOperator));
    }
    return this;
  }

  public FilterMap addFieldRule(String fieldPath, String mathOperator, FilterOperandMap operands)
  {
    if (filterMap.containsKey(fieldPath))
    {
      addFieldRule(fieldPath, mathOperator, operands, OPERATORS.LOGICAL.AND.symbol);
    }
    else
    {
      filterMap.put(fieldPath, new FilterFieldMap(mathOperator, operands));
    }
    return this;
  }

  /**
   * Removes the field with all its conditions; an absent field leaves the map unchanged.
   */
  public FilterMap removeFieldRules(String fieldPath)
  {
    filterMap.remove(fieldPath);
    return this;
  }
  
  /**
   * With more than one operator, drops the first operator, plus the first operand and first
   * logical operator if present: ["=", ">"] with ["&"] becomes [">"] with []. Otherwise the field
   * is removed; an absent field makes getFieldMap return null and this throws.
   */
  public FilterMap removeFirstCondition(String fieldPath)
  {
    if(getFieldMap(fieldPath).getMathOperators().size() > 1)
    {
      getFieldMap(fieldPath).getMathOperators().remove(0);
      if (getFieldMap(fieldPath).getOperands().size() > 0)
      {
        getFieldMap(fieldPath).getOperands().remove(0);
      }
      if (getFieldMap(fieldPath).getLogicalOperators().size() > 0)
      {
        getFieldMap(fieldPath).getLogicalOperators().remove(0);
      }
    }
    else
    {
      removeFieldRules(fieldPath);
    }
    return this;
  }

  /**
   * Returns the index of the first condition using the operator, so ">" in ["=", ">"] gives 1;
   * NOERROR means the field is absent or does not use it.
   */
  public int containsRule(String fieldPath, String mathOperator)
  {
    if (filterMap.containsKey(fieldPath))
    {
      FilterFieldMap filterFieldMap = filterMap.get(fieldPath);
      List<String> mathOperators = filterFieldMap.getMathOperators();
      for (int i = 0; i < mathOperators.size(); i++)
      {
        if (mathOperators.get(i).equals(mathOperator))
        {
          return i;
        }
      }
      return NOERROR;
    }
    else
    {
      return NOERROR;
    }
  }

  public void clearMap()
  {
    filterMap.clear();
  }

  /**
   * Unlike clearMap, also empties the text, so getFilter returns "" rather than stale text.
   */
  public void clearAll()
  {
    clearMap();
    filter = "";
  }

  /**
   * Prints the table and each field's lists and operands to standard output, and only when
   * Debug.isOn() is true.
   */
  public void debug()
  {
    if (!Debug.isOn())
    {
      return;
    }
    System.out.println("TABELA: ###" + tableName + "###");
    Iterator iterator = filterMap.keySet().iterator();
    while (iterator.hasNext())
    {
      String fieldPath = (String) iterator.next();
      System.out.print("Field: " + fieldPath);
      FilterFieldMap filterFieldMap = filterMap.get(fieldPath);
      System.out.print("; Math Operators: " + filterFieldMap.getMathOperators());
      System.out.print("; Logical Operators: " + filterFieldMap.getLogicalOperators());
      List<FilterOperandMap> operands = filterFieldMap.getOperands();
      for (int i = 0; i < operands.size(); i++)
      {
        System.out.print("; Operand " + i + ": " + operands.get(i).getOperand() + " (Type: " + operands.get(i).getType() + ", Converted: " + operands.get(i).getConverted() + ")");
      }
      System.out.println();
    }
  }

  public String getTableName()
  {
    return tableName;
  }

  public String getFilter()
  {
    return filter;
  }

  public void setFilter(String filter)
  {
    this.filter = filter;
  }

  /**
   * Live key-set view: it reflects later changes, and removing through it removes fields from the
   * map.
   */
  public Collection<String> getTableFields()
  {
    return filterMap.keySet();
  }

  /**
   * Independent array of the current keys, in map order.
   */
  public String[] getTableFieldsArray()
  {
    return CollectionUtils.toStringArray(filterMap.keySet());
  }

  /**
   * Returns null for a field that has no entry.
   */
  public FilterFieldMap getFieldMap(String fieldPath)
  {
    return filterMap.get(fieldPath);
  }

}
