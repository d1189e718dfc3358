/*
 * Empty class with no fields or methods, so its instances hold no data.
 */
package top.lorrenia.model_ui.bean;

public class BigEvent {
}
