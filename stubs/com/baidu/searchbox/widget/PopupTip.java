/* Stand-in for the framework's PopupTip (com.baidu.searchbox.widget), which no registry serves: a TipWidget under the bubble names some screens use. */
package com.baidu.searchbox.widget;

import android.app.Activity;
import android.content.Context;

/** A TipWidget whose style may be given as styleConfig, bubbleStyle or primaryStyle. */
public class PopupTip extends TipWidget {
    public WidgetStyle styleConfig;
    public WidgetStyle bubbleStyle;
    public WidgetStyle primaryStyle;
    public WidgetStyle secondaryStyle;

    public PopupTip(Context context) {
        super(context instanceof Activity ? (Activity) context : null);
    }

    @Override
    public WidgetStyle getActiveStyle() {
        for (WidgetStyle s : new WidgetStyle[]{style, styleConfig, bubbleStyle, primaryStyle, config, firstStyle}) {
            if (s != null) {
                return s;
            }
        }
        return null;
    }

    public static class BubbleStyle {
        public static class BubbleStyleBuilder extends com.baidu.searchbox.widget.BubbleStyleBuilder {
        }
    }
}
