/*
 * Holds binding variable ids; only _all, with value 0, is declared.
 */
package top.lorrenia.model_multui;

public class BR {
  public static final int _all = 0;
}
