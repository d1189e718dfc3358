/*
 * Plain holder of three public strings: phone, tip and code.
 */
package top.lorrenia.model_multui.bean;

public class InfoBean {
    public String phone;
    public String tip;
    public String code;
}
