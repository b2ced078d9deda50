/* Stand-in for the framework's popup window (com.baidu.android.ext.widget.BdPopupWindow), which no registry serves. */
package com.baidu.android.ext.widget;

import android.content.Context;
import android.widget.PopupWindow;

public class BdPopupWindow extends PopupWindow {
    public BdPopupWindow(Context context) {
        super(context);
    }
}
