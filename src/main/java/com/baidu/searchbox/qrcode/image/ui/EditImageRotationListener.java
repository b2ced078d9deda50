/*
 * Turns raw device orientation readings into a snapped screen angle of -90, 0 or 90 degrees and
 * sends each change to registered DialogListener objects. Each listener receives the new angle
 * through onResult. Listeners that are dismissable Views also play a short rotation from the old
 * relative angle back to zero. currentAngle holds the last angle sent and starts at 0, so a
 * reading that snaps to the same angle reaches no listener.
 */
package com.baidu.searchbox.qrcode.image.ui;

import android.content.Context;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.animation.RotateAnimation;

import java.util.HashSet;
import java.util.Iterator;

import app.dialog3.DialogListener;

public class EditImageRotationListener extends OrientationEventListener {
    /**
     * Raw set of DialogListener objects; adding the same object twice keeps one entry, and null is
     * never stored.
     */
    public HashSet rotatableViews;
    public int currentAngle;

    public EditImageRotationListener(Context context, int rate) {
        super(context, rate);
        initChildren();
    }

    public final RotateAnimation createRotateAnimation(float mFromDegrees, float mToDegrees) {
        // Pivot type 1 is relative to the view itself, so the view turns about its center;
        // fillAfter keeps the final angle after the 200 ms animation ends.
        RotateAnimation rotateAnimation = new RotateAnimation(mFromDegrees, mToDegrees, 1, 0.5f, 1, 0.5f);
        rotateAnimation.setDuration(200L);
        rotateAnimation.setFillAfter(true);
        return rotateAnimation;
    }

    public final void initChildren() {
        this.rotatableViews = new HashSet();
    }

    public void addRotatable(DialogListener dialogListener) {
        if (dialogListener != null) {
            this.rotatableViews.add(dialogListener);
        }
    }

    @Override // android.view.OrientationEventListener
    public void onOrientationChanged(int orientation) {
        // ORIENTATION_UNKNOWN comes when the device lies flat.
        if (orientation == ORIENTATION_UNKNOWN) {
            return;
        }
        int offsetInQuadrant = orientation % 90;
        // ignore angles close to the middle between two quadrants
        if (offsetInQuadrant <= 30 || offsetInQuadrant >= 60) {
            // Rounds to the nearest quadrant, shifts by 180, then reduces mod 180: 85 gives
            // (130/90)*90-180 = -90, 270 gives 90, and 10, 180 or 350 all give 0.
            int snapped = (((orientation + 45) / 90) * 90) - 180;
            int angle = snapped % 180;
            if (this.currentAngle != angle) {
                // The animation starts at the old angle minus the new one, e.g. going from 0 to
                // -90 starts at 90, so the view turns from there back to its rest position.
                float fromDegrees = this.currentAngle - angle;
                Iterator it = this.rotatableViews.iterator();
                while (it.hasNext()) {
                    DialogListener dialogListener = (DialogListener) it.next();
                    dialogListener.onResult(angle);
                    if (dialogListener.isDismissable() && (dialogListener instanceof View)) {
                        ((View) dialogListener).startAnimation(createRotateAnimation(fromDegrees, 0.0f));
                    }
                }
                // Stored only after every listener has been told, so the next reading compares
                // against the angle just sent.
                this.currentAngle = angle;
            }
        }
    }
}
