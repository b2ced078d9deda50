/*
 * Keeps a single profile view and, on every animator update, passes it with the animator to a
 * static method of the view class.
 */
package rallavik;

import android.animation.ValueAnimator;

import com.baidu.dralatec.profile.view.UserProfileMainContentView;

/**
 * Forwards animation updates to the profile view's rebound handler.
 */
public final class ReboundAnimUpdateListener
        implements ValueAnimator.AnimatorUpdateListener {

    /**
     * Set once in the constructor; every update is routed to this view.
     */
    public final UserProfileMainContentView view;

    public ReboundAnimUpdateListener(UserProfileMainContentView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        UserProfileMainContentView.forwardReboundUpdate(view, animation);
    }
}
