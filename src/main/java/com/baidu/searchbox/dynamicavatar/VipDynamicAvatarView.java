/*
 * Shows a portrait through Fresco and controls whether its animation runs. setPicUri loads the
 * image, and once the final image is set, applyPlay starts or stops the animatable according to
 * startPlay. setPicStartPlay applies a new state to whatever animatable the current controller
 * holds. When looping is off and playCount is positive, the animated drawable's backend is wrapped
 * so it reports that count as its loop count. Loop and count are read only in applyPlay, so they
 * take effect when set before the image finishes loading or before the next setPicStartPlay.
 */
package com.baidu.searchbox.dynamicavatar;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.util.AttributeSet;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.fresco.animation.backend.AnimationBackend;
import com.facebook.fresco.animation.backend.AnimationBackendDelegate;
import com.facebook.fresco.animation.drawable.AnimatedDrawable2;
import com.facebook.imagepipeline.image.ImageInfo;

/**
 * A portrait that may be animated (a member's): the animation plays while started, looping or
 * for the set number of plays.
 */
public class VipDynamicAvatarView extends SimpleDraweeView {
    private Uri picUri;
    /**
     * Looping is the default, and a playCount of 0 leaves the backend's own loop count in place.
     */
    private boolean loopPlay = true;
    private int playCount;
    private boolean startPlay;

    public VipDynamicAvatarView(Context context) {
        super(context);
    }

    public VipDynamicAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Uri getPicUri() {
        return picUri;
    }

    public void setPicUri(Uri uri) {
        picUri = uri;
        // Passing the old controller lets Fresco reuse it for the new image.
        setController(Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setOldController(getController())
                .setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                        applyPlay(animatable);
                    }
                })
                .build());
    }

    public void setLoopPlay(boolean loop) {
        loopPlay = loop;
    }

    public void setPlayCount(int count) {
        playCount = count;
    }

    public void setPicStartPlay(boolean start) {
        startPlay = start;
        // With no controller, or nothing loaded yet, applyPlay returns early. The stored state is
        // applied when onFinalImageSet fires.
        applyPlay(getController() == null ? null : getController().getAnimatable());
    }

    public void setDynamicPicStop() {
        setPicStartPlay(false);
    }

    private void applyPlay(Animatable animatable) {
        if (animatable == null) {
            return;
        }
        if (animatable instanceof AnimatedDrawable2 && !loopPlay && playCount > 0) {
            AnimatedDrawable2 drawable = (AnimatedDrawable2) animatable;
            AnimationBackend backend = drawable.getAnimationBackend();
            // Skipped when the backend is already wrapped, so repeated calls do not stack
            // wrappers. A later count change also does not replace an existing wrapper.
            if (backend != null && !(backend instanceof PlayCountBackend)) {
                drawable.setAnimationBackend(new PlayCountBackend(backend, playCount));
            }
        }
        if (startPlay) {
            animatable.start();
        } else {
            animatable.stop();
        }
    }

    /** Plays the animation the set number of times. */
    private static final class PlayCountBackend extends AnimationBackendDelegate<AnimationBackend> {
        private final int count;

        PlayCountBackend(AnimationBackend backend, int count) {
            super(backend);
            this.count = count;
        }

        @Override
        public int getLoopCount() {
            // With setLoopPlay(false) and setPlayCount(3), the drawable reports 3 loops instead of
            // the backend's own value.
            return count;
        }
    }
}
