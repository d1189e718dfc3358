/*
 * Carries a single public int index, set through its constructor.
 */
package top.lorrenia.model_ui.bean;

public class RedClickEvent {
    public int index;

    public RedClickEvent(int index) {
        this.index = index;
    }
}
