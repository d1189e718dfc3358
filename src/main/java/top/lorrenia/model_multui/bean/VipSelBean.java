/*
 * Selectable option holding name, type and price strings; isSel is a public, mutable selection
 * flag set at construction.
 */
package top.lorrenia.model_multui.bean;

public class VipSelBean {
    public boolean isSel;
    public String name;
    public String type;
    public String price;

    public VipSelBean(boolean isSel, String name, String type, String price) {
        this.isSel = isSel;
        this.name = name;
        this.type = type;
        this.price = price;
    }
}
