/*
 * Holds a name and a time string, both set once through its only constructor.
 */
package top.lorrenia.model_ui.bean;

public class RedBean {
    public String name;
    public String time;


    public RedBean(String name, String time) {
        this.name = name;
        this.time = time;
    }
}
