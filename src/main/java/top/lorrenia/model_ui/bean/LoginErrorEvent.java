/*
 * Fieldless type: an instance carries no data, so only its type tells it apart.
 */
package top.lorrenia.model_ui.bean;

public class LoginErrorEvent {
}
