/* Stand-in for the feed SDK's image badge (com.baidu.searchbox.feed.widget), which no registry serves. */
package com.baidu.searchbox.feed.widget;

import android.content.Context;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;

/** A small picture shown on a tab as its badge, sized in dp. */
public class NetImageBadgeView extends SimpleDraweeView {
    public NetImageBadgeView(Context context) {
        super(context);
    }

    public void setWidthAndHeight(int widthDp, int heightDp) {
        float density = getResources().getDisplayMetrics().density;
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(0, 0);
        }
        params.width = (int) (widthDp * density);
        params.height = (int) (heightDp * density);
        setLayoutParams(params);
    }
}
