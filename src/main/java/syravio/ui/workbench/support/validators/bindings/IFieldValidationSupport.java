/*
 * Edit-rule bit flags combined with bitwise OR: NOTEMPTY|NOTZERO gives 12, and DEFAULT sets no
 * rule.
 */
package syravio.ui.workbench.support.validators.bindings;

public interface IFieldValidationSupport {
  public static final int DEFAULT = 0;
  public static final int READONLY = 1;
  public static final int NOTEDITABLE = 2;
  public static final int NOTEMPTY = 4;
  public static final int NOTZERO = 8;
  public static final int LIMITMATCH = 16;
}
