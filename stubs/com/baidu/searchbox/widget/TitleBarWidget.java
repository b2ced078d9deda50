/* Stand-in for the framework's TitleBarWidget (com.baidu.searchbox.widget), which no registry serves: a TipWidget set up with a TitleBarConfigBuilder config. */
package com.baidu.searchbox.widget;

import android.app.Activity;

public class TitleBarWidget extends TipWidget {
    public TitleBarWidget(Activity activity) {
        super(activity);
    }
}
