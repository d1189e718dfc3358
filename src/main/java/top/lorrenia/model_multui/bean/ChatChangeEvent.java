/*
 * Empty event type with no fields; an instance conveys nothing beyond its class.
 */
package top.lorrenia.model_multui.bean;

public class ChatChangeEvent {
}
