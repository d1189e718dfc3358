/*
 * Public-field record; logId, status and type are Long, every other field a String.
 */
package top.lorrenia.model_multui.bean;

public class RunGetBean {
    public Long logId;
    public String remark;
    public Long status;
    public String createTime;
    public Long type;
    public String userId;
    public String getCoin;


}
