// Stand-in for the XUI library's OnOptionsSelectListener (not served by any registry here):
// receives the chosen index of each picker column.
package com.xuexiang.xui.widget.picker.widget.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    /**
     * Called when the user confirms. Unused columns report 0. Return true to keep the picker
     * open, false to close it.
     */
    boolean onOptionsSelect(View view, int options1, int options2, int options3);
}
