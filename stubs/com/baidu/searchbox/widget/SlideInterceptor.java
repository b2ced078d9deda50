/* Stand-in for the framework's slide-to-close veto, which no registry serves. */
package com.baidu.searchbox.widget;

import android.view.MotionEvent;

/** Asked whether a slide that starts at this touch may close the screen. */
public interface SlideInterceptor {
    boolean isSlidable(MotionEvent motionEvent);
}
