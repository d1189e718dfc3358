/*
 * Holds a money string, a selection flag and an optional logId and maxCoin. The three constructors
 * differ only in how many of these they set.
 */
package top.lorrenia.model_ui.bean;

public class MoneySelBean {
    public String money;
    public String logId;
    public boolean isSel;
    public String maxCoin;

    /**
     * Leaves logId and maxCoin null.
     */
    public MoneySelBean(String money, boolean isSel) {
        this.money = money;
        this.isSel = isSel;
    }

    /**
     * Leaves maxCoin null.
     */
    public MoneySelBean(String money, String logId, boolean isSel) {
        this.money = money;
        this.logId = logId;
        this.isSel = isSel;
    }

    public MoneySelBean(String money, String logId, boolean isSel, String maxCoin) {
        this.money = money;
        this.logId = logId;
        this.maxCoin = maxCoin;
        this.isSel = isSel;
    }

}
