/*
 * Holder of four public fields with no constructor or behaviour.
 */
package top.lorrenia.model_ui.bean;

public class TeamListBean {

    public String user_name;
    public String avatar;
    public int teamnumber;
    public String id;
}
