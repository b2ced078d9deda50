/*
 * Animator update listener that forwards each frame to a static handler on the activity, passing
 * the stored activity together with the animator.
 */
package app.raldavan;

import android.animation.ValueAnimator;

import com.baidu.newapp.browser.landing.RaldaVanActivity;

public final class RaldaVanAnimUpdater implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Set once at construction, so every update goes to this same activity.
     */
    public final RaldaVanActivity activity;

    public RaldaVanAnimUpdater(final RaldaVanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        RaldaVanActivity.onAnimatorUpdate(activity, animation);
    }
}
