/* Stand-in for the framework's BadgeViewFactory (com.baidu.searchbox.ui.view), which no registry serves. */
package com.baidu.searchbox.ui.view;

import android.content.Context;
import android.widget.FrameLayout;

/** Makes badges of a type, optionally laid out at a gravity with an offset and margins. */
public final class BadgeViewFactory {
    private BadgeViewFactory() {
    }

    public static BadgeView createBadge(Context context, BadgeView.Type type) {
        BadgeView badge = new BadgeView(context);
        badge.setType(type);
        return badge;
    }

    /** A badge with frame layout params: gravity, then left offset x and top/right/bottom margins. */
    public static BadgeView createPositionedBadge(Context context, BadgeView.Type type, int gravity,
            int x, int top, int right, int bottom) {
        BadgeView badge = createBadge(context, type);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, gravity);
        params.setMargins(x, top, right, bottom);
        badge.setLayoutParams(params);
        return badge;
    }
}
