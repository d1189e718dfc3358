/*
 * Event carrying one int index, set by its constructor but still publicly writable.
 */
package top.lorrenia.model_multui.bean;

public class TabEvent {
    public int index;

    public TabEvent(int index) {
        this.index = index;
    }
}
