/*
 * Holder of six public fields with no behaviour; all are text except the int status.
 */
package top.lorrenia.model_ui.bean;

public class MoneyInfoBean {

    public String applyName;
    public int applyStatus;
    public String createTime;
    public String money;
    public String remark;
    public String type;
}
