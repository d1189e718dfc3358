/*
 * Holds two public strings, sign and coin, with no behaviour.
 */
package top.lorrenia.model_multui.bean;

public class SignBean {
    public String sign;
    public String coin;

}
