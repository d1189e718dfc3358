// Stand-in for the XUI library's DialogAction (not served by any registry here): which dialog
// button was pressed.
package com.xuexiang.xui.widget.dialog.materialdialog;

public enum DialogAction {
    POSITIVE,
    NEUTRAL,
    NEGATIVE
}
