/* Stand-in for the framework's shimmer layout (com.baidu.searchbox.ui), which no registry serves. */
package com.baidu.searchbox.ui;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A placeholder that pulses while its content loads. */
public class ShimmerFrameLayout extends FrameLayout {
    public enum MaskShape {
        LINEAR
    }

    private ObjectAnimator animator;

    public ShimmerFrameLayout(Context context) {
        super(context);
    }

    public ShimmerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The pulse is the same for every shape. */
    public void setMaskShape(MaskShape shape) {
    }

    public void startShimmerAnimation() {
        if (animator == null) {
            animator = ObjectAnimator.ofFloat(this, "alpha", 1f, 0.4f);
            animator.setDuration(800);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setRepeatMode(ValueAnimator.REVERSE);
        }
        animator.start();
    }

    public void stopShimmerAnimation() {
        if (animator != null) {
            animator.cancel();
        }
        setAlpha(1f);
    }
}
