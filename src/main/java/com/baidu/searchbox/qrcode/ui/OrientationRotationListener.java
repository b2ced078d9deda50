/*
 * Turns raw orientation-sensor angles into one of three rotation values and pushes each change to
 * a set of registered DialogListener objects. onOrientationChanged drops unknown readings and
 * angles near a diagonal, snaps the rest to the nearest quarter turn, and acts only when the
 * result differs from lastRotation. Each registered listener then gets onResult with the new
 * value, and listeners that are Views and report isDismissable also play a short rotate animation.
 * Listeners come in through addRotatable, and the set they go into is created by the constructor.
 */
package com.baidu.searchbox.qrcode.ui;

import android.content.Context;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.animation.RotateAnimation;

import app.dialog3.DialogListener;

import java.util.HashSet;

/**
 * This OrientationEventListener is used to update the rotation of {@link DialogListener}.
 */
public class OrientationRotationListener extends OrientationEventListener {
    /**
     * Last rotation pushed to listeners. It starts at 0, so a first reading that also maps to 0
     * does nothing.
     */
    public int lastRotation;
    /**
     * Registered listeners. Because this is a HashSet, adding the same one twice keeps one entry.
     * initToolViews replaces the set rather than clearing it.
     */
    public HashSet<DialogListener> toolViews;

    /**
     * The animation pivots on the view's own centre, lasts 200 ms and keeps its end state, so the
     * view stays at toRotateDegree after it ends.
     */
    public final RotateAnimation createRotateAnimation(float fromRotateDegree, float toRotateDegree) {
        RotateAnimation animation = new RotateAnimation(
                    fromRotateDegree, toRotateDegree,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(200);
        animation.setFillAfter(true);
        return animation;
    }

    public OrientationRotationListener(Context context, int rate) {
        super(context, rate);
        initToolViews();
    }

    @Override
    public void onOrientationChanged(int orientation) {
        // Reported when the sensor cannot tell the angle, for example when the device lies flat.
        if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN) {
            return;
        }

        // Readings with mod 31 to 59 are ignored, which gives a dead zone around each diagonal so
        // the value does not flicker. For example, 75 has mod 15 and is kept, while 45 has mod 45
        // and is dropped.
        int mod = orientation % 90;
        if (mod > 30 && mod < 60) {
            return;
        }

        // Rounds to the nearest multiple of 90: 100 gives 145/90*90 = 90, and 340 gives 385/90*90
        // = 360.
        orientation = (orientation + 45) / 90 * 90;
        // Folds the angle into a rotation value. 0, 180 and 360 all give 0, 90 gives -90 and 270
        // gives 90, because Java's % keeps the sign of the dividend.
        int rotation = (orientation - 180) % 180;
        if (lastRotation == rotation) {
            return;
        }

        // Views animate from the old offset back to 0. For example, going from 0 to -90 animates
        // from 90 to 0.
        float fromRotateDegree = lastRotation - rotation;
        for (DialogListener listener : toolViews) {
            // Every listener gets the new value, but only Views that report isDismissable are
            // animated.
            listener.onResult(rotation);
            if (listener.isDismissable() && listener instanceof View) {
                ((View)listener).startAnimation(
                        createRotateAnimation(fromRotateDegree, 0));
            }
        }
        // Stored after all listeners have run, so the next change computes its start angle from
        // this value.
        lastRotation = rotation;
    }

    public final void initToolViews() {
        toolViews = new HashSet<DialogListener>();
    }

    /**
     * Null is ignored. This relies on the set created by initToolViews, which the constructor
     * calls.
     */
    public void addRotatable(DialogListener rotatable) {
        if (rotatable != null) {
            toolViews.add(rotatable);
        }
    }
}
