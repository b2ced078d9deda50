/*
 * Shows a skeleton placeholder whose inner layer slides across the screen as a shimmer. show()
 * makes the view visible, records the screen width and posts a play message to a main-looper
 * Handler that every constructor builds. playShimmer() runs one 760 ms pass. The Handler is the
 * shared state: hide(), detachment, or a finishing, destroyed or non-Activity context removes
 * pending play messages and nulls it. It is never rebuilt, so later posts are dropped.
 */
package com.baidu.poly.widget.autosign;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import app.display.ScreenUtils;

import com.baidu.poly.R;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.Interceptable;

/**
 * Skeleton loading view for auto sign:
 * - shimmer while loading
 * - stop loading when hidden or when its activity is gone
 */
public class SignSkeletonScreenLoadingView extends FrameLayout {

    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public final int ANIMATION_DURATION = 760;
    public final int MESSAGE_PLAY = 1;
    public final int PREVIEW_REFERENCE_HEIGHT = 670;
    public final int PREVIEW_REFERENCE_WIDTH = 1080;
    public View skeletonView;
    /**
     * Set by show(). Until then it is 0, and playShimmer falls back to PREVIEW_REFERENCE_WIDTH.
     */
    public int screenWidth;
    /**
     * Bound to the main looper so messages run on the UI thread. It is nulled by releaseHandler
     * and not recreated.
     */
    public Handler handler;

    public SignSkeletonScreenLoadingView(Context context) {
        super(context);
        handler = new Handler(Looper.getMainLooper(), new MessageCallback(this));
        initView();
    }

    public SignSkeletonScreenLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        handler = new Handler(Looper.getMainLooper(), new MessageCallback(this));
        initView();
    }

    public SignSkeletonScreenLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        handler = new Handler(Looper.getMainLooper(), new MessageCallback(this));
        initView();
    }

    public final void stopIfActivityGone() {
        // When a static interceptor is set and returns a non-null result for this method's id, the
        // body is skipped; every method below starts with the same check.
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(1048576, this) != null) {
            return;
        }
        Context context = getContext();
        // Any context that is not itself an Activity, including a wrapper around one, counts as
        // gone and releases the handler.
        if (context == null
                || !(context instanceof Activity)
                || ((Activity) context).isDestroyed()
                || ((Activity) context).isFinishing()) {
            releaseHandler();
        }
    }

    public void hide() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(1048577, this) != null) {
            return;
        }
        setVisibility(GONE);
        if (skeletonView != null) {
            skeletonView.clearAnimation();
        }
        releaseHandler();
    }

    public final void initView() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(1048578, this) != null) {
            return;
        }
        LayoutInflater.from(getContext()).inflate(R.layout.poly_sc_widget_sign_skeleton_loading, this, true);
        skeletonView = findViewById(R.id.poly_sc_skeleton_layer);
    }

    public final void releaseHandler() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(1048579, this) != null) {
            return;
        }
        if (handler != null) {
            // Pending play messages are removed before the reference is dropped, so a queued one
            // is not delivered after hide or detach.
            handler.removeMessages(MESSAGE_PLAY);
            handler = null;
        }
    }

    public void playShimmer() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(1048580, this) != null) {
            return;
        }
        if (screenWidth == 0) {
            screenWidth = PREVIEW_REFERENCE_WIDTH;
        }
        // The layer moves from one screen width left of its place to one width right. For example,
        // a 1080 px screen gives translationX from -1080 to 1080 over 760 ms.
        final ObjectAnimator animator = ObjectAnimator.ofFloat(skeletonView, "translationX", -screenWidth, screenWidth);
        animator.setDuration(ANIMATION_DURATION);
        animator.setRepeatCount(0);
        animator.start();
        animator.addListener(new SkeletonAnimListener(this));
    }

    public void postDelayedMessage(int messageId, int delay) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeII(1048581, this, messageId, delay) != null) {
            return;
        }
        // Checked on every post, so nothing is queued once the activity is finishing or destroyed;
        // a null handler drops the post.
        stopIfActivityGone();
        if (handler != null) {
            handler.sendEmptyMessageDelayed(messageId, delay);
        }
    }

    public void show() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(1048582, this) != null) {
            return;
        }
        setVisibility(VISIBLE);
        screenWidth = ScreenUtils.getScreenWidth(getContext());
        // A delay of 0 still queues the message behind work already on the main thread rather than
        // running it inline.
        postDelayedMessage(MESSAGE_PLAY, 0);
    }

    @Override
    public void onDetachedFromWindow() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(1048583, this) != null) {
            return;
        }
        super.onDetachedFromWindow();
        releaseHandler();
    }
}
