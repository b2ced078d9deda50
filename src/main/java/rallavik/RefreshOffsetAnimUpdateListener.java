/*
 * Holds one profile view and, on every animator update, passes it and the animator to a static
 * method on the view's nested RefreshCompleteCallback class, not the view itself.
 */
package rallavik;

import android.animation.ValueAnimator;

import com.baidu.dralatec.profile.view.UserProfileMainContentView;

/**
 * Forwards animation updates to the refresh callback's offset handler.
 */
public final class RefreshOffsetAnimUpdateListener
        implements ValueAnimator.AnimatorUpdateListener {

    /**
     * Final and set once, so updates always reach the same view.
     */
    public final UserProfileMainContentView view;

    public RefreshOffsetAnimUpdateListener(UserProfileMainContentView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        UserProfileMainContentView.RefreshCompleteCallback.forwardOffsetUpdate(view, animation);
    }
}
