package top.lorrenia.model_multui.bean;

/**
 * An app task of the download list. AppDownloadFragment keeps a list of these, while its adapter
 * shows the list's JSON entries.
 */
public class TaskBean {
}
