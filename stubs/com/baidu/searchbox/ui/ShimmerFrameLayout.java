/* Stand-in for the framework's shimmer layout (com.baidu.searchbox.ui), which no registry serves. */
package com.baidu.searchbox.ui;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A placeholder that pulses while its content loads (the mask shape is kept; the pulse is the same for each). */
public class ShimmerFrameLayout extends FrameLayout {
    public enum MaskShape {
        LINEAR, RADIAL
    }

    private MaskShape maskShape = MaskShape.LINEAR;
    private ObjectAnimator animator;

    public ShimmerFrameLayout(Context context) {
        super(context);
    }

    public ShimmerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaskShape(MaskShape shape) {
        maskShape = shape;
    }

    public MaskShape getMaskShape() {
        return maskShape;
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
