/*
 * Keeps one Matrix as the zoom and pan state of a DraweeView and updates it from touch events.
 * onTouch feeds a ScaleGestureDetector (a pinch goes through onScale to setScale) and a
 * GestureDetector (a drag calls postTranslate, and a double tap goes to a PhotoGestureListener
 * given this object). Each change ends in update, which pulls the picture's edges back to the
 * view's edges and invalidates the view. The scale is read from the matrix's x-scale entry alone,
 * and each scale applied here is the same on both axes.
 */
package photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;

import com.facebook.drawee.view.DraweeView;

import zoom.OutsidePhotoTapListener;
import zoom.PhotoGestureListener;
import zoom.ScaleListener;
import zoom.ViewTapListener;

/**
 * Zoom for one DraweeView: a pinch or a double tap scales the picture between the minimum and the
 * maximum scale, a drag moves it while it is zoomed, and a single tap goes to the tap listeners.
 * The view draws its picture through {@link #getDrawMatrix()}.
 */
public class Attacher implements View.OnTouchListener, ScaleGestureDetector.OnScaleGestureListener {
    private static final float MINIMUM_SCALE = 1.0f;
    private static final float MEDIUM_SCALE = 1.75f;
    private static final float MAXIMUM_SCALE = 3.0f;

    private final DraweeView draweeView;
    private final Matrix matrix = new Matrix();
    /**
     * A buffer reused by getScale, so reading the scale allocates nothing.
     */
    private final float[] values = new float[9];
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private ViewTapListener viewTapListener;
    private OutsidePhotoTapListener outsidePhotoTapListener;
    private ScaleListener scaleListener;

    public Attacher(DraweeView view) {
        draweeView = view;
        scaleDetector = new ScaleGestureDetector(view.getContext(), this);
        gestureDetector = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // A drag moves the picture only while it is zoomed and no pinch is in progress; at
                // scale 1.0 it returns false.
                if (getScale() <= MINIMUM_SCALE || scaleDetector.isInProgress()) {
                    return false;
                }
                // The scroll distances are the previous position minus the current one, so they
                // are negated to make the picture follow the finger.
                matrix.postTranslate(-dx, -dy);
                update();
                return true;
            }
        });
        gestureDetector.setOnDoubleTapListener(new PhotoGestureListener(this));
        // Takes the view's touch listener slot, replacing any listener set before.
        view.setOnTouchListener(this);
    }

    public DraweeView getDraweeView() {
        return draweeView;
    }

    public Matrix getDrawMatrix() {
        return matrix;
    }

    public float getScale() {
        matrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    public float getMinimumScale() {
        return MINIMUM_SCALE;
    }

    public float getMediumScale() {
        return MEDIUM_SCALE;
    }

    public float getMaximumScale() {
        return MAXIMUM_SCALE;
    }

    /** Scales to scale around (focalX, focalY); the change is applied at once, animated or not. */
    public void setScale(float scale, float focalX, float focalY, boolean animate) {
        // For example, at scale 2.5 a pinch factor of 1.5 asks for 3.75, which is clamped to 3.0.
        float target = Math.max(MINIMUM_SCALE, Math.min(MAXIMUM_SCALE, scale));
        // postScale multiplies the current scale, so the ratio is what lands on the target; in the
        // example above it is 3.0 / 2.5 = 1.2.
        float factor = target / getScale();
        matrix.postScale(factor, factor, focalX, focalY);
        update();
        // The listener receives the relative factor, not the resulting scale.
        if (scaleListener != null) {
            scaleListener.onScale(factor, focalX, focalY);
        }
    }

    /** The view's area as the picture is drawn now, in view coordinates. */
    public RectF getDisplayRect() {
        // Before layout the view has no size, so null is returned and update skips the edge
        // correction.
        if (draweeView.getWidth() == 0 || draweeView.getHeight() == 0) {
            return null;
        }
        RectF rect = new RectF(0, 0, draweeView.getWidth(), draweeView.getHeight());
        // The view's bounds are mapped through the matrix, which treats the picture as filling the
        // view at scale 1.0.
        matrix.mapRect(rect);
        return rect;
    }

    public ViewTapListener getViewTapListener() {
        return viewTapListener;
    }

    public void setOnViewTapListener(ViewTapListener listener) {
        viewTapListener = listener;
    }

    public OutsidePhotoTapListener getOutsidePhotoTapListener() {
        return outsidePhotoTapListener;
    }

    public void setOnScaleChangeListener(ScaleListener listener) {
        scaleListener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // A zoomed picture keeps the drag for itself instead of handing it to a pager.
        ViewParent parent = v.getParent();
        if (parent != null) {
            // Decided again on every event, so once the picture is back at scale 1.0 the parent
            // may take drags again.
            parent.requestDisallowInterceptTouchEvent(getScale() > MINIMUM_SCALE);
        }
        // Returning true keeps the rest of the gesture coming to this listener.
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        setScale(getScale() * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY(), false);
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // Returning true lets the detector go on to deliver onScale.
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }

    /** Keeps the zoomed picture covering the view, then redraws. */
    private void update() {
        RectF rect = getDisplayRect();
        if (rect != null) {
            float dx = 0;
            float dy = 0;
            // For example, with a view 1000 wide at scale 2 the rect is 2000 wide. A left edge at
            // 50 gives dx = −50, and a right edge at 900 gives dx = 100. At scale 1.0 the rect
            // equals the view and nothing moves.
            if (rect.left > 0) {
                dx = -rect.left;
            } else if (rect.right < draweeView.getWidth()) {
                dx = draweeView.getWidth() - rect.right;
            }
            if (rect.top > 0) {
                dy = -rect.top;
            } else if (rect.bottom < draweeView.getHeight()) {
                dy = draweeView.getHeight() - rect.bottom;
            }
            // Applied after every scale and drag, so no gap opens between the picture and the
            // view's edges.
            matrix.postTranslate(dx, dy);
        }
        draweeView.invalidate();
    }
}
