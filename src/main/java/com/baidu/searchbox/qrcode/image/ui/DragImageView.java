/*
 * Lets the user pan and pinch-zoom a picture behind a fixed crop window by moving and resizing the
 * view's own frame inside its parent. onTouchEvent sends each gesture step to handleDown,
 * handlePointerDown or handleMove, which set mode and the touch points; a move then resizes the
 * frame through setScale and shifts it through dragCropWindow and keepFrameInBounds. Parent size
 * and bar heights must be set before gestures start, since both steps derive the usable area from
 * them, and setImageBitmap fixes the zoom-in limit. Every frame change reaches
 * OnDragViewLayoutChangedListener through setFrame, and captureBitmap renders the current view
 * into a bitmap.
 */
package com.baidu.searchbox.qrcode.image.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.baidu.searchbox.qrcode.ui.FragmentView;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.display.ScreenUtils;

public class DragImageView extends ImageView {
    /**
     * Takes FragmentView.DEBUG once, when the class is initialised; the & true leaves it
     * unchanged.
     */
    public static boolean DEBUG = FragmentView.DEBUG & true;
    private static final String TAG = "DragImageView";

    /**
     * Five times the bitmap size, set in setImageBitmap; setScale stops zooming in once the view
     * is wider than maxWidth.
     */
    public int maxWidth, maxHeight;
    public int imageWidth, imageHeight;
    public int centerX, centerY;
    public float scale;

    /**
     * Start of the current drag step: the finger position in DRAG mode, the pinch midpoint in ZOOM
     * mode.
     */
    public PointF touchDownPoint = new PointF();
    public PointF currentPoint = new PointF();
    public float lastDistance, currentDistance;
    public MODE mode = MODE.NONE;
    /**
     * Set only when zooming in: true once the frame reaches 90% of the usable height (or width,
     * for fitsHorizontally).
     */
    public boolean fitsVertically = false;
    public boolean fitsHorizontally = false;

    /**
     * Compared directly with the frame edges in keepFrameInBounds, so it shares the frame's
     * coordinates; null turns off both clamping and drag start.
     */
    public Rect cropWindow;

    /**
     * Scratch bounds that the drag and scale steps compute before they apply them.
     */
    public int frameLeft;
    public int frameTop;
    public int frameRight;
    public int frameBottom;

    /**
     * Pixel margin added around the crop window when hit-testing a touch down.
     */
    public int touchTolerance;

    public OnDragViewLayoutChangedListener layoutListener;
    /**
     * barTop and barBottom are subtracted from parentHeight to give the usable height.
     */
    public int barTop;
    public int barBottom;
    public int parentHeight;
    public int parentWidth;

    public DragImageView(Context context) {
        super(context);
    }

    public DragImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Rounds density down, so 2.0 gives 2 px and 1.5 gives 1 px; the one-argument constructor
        // leaves the tolerance at 0.
        float density = ScreenUtils.getDensity(getContext());
        touchTolerance = (int) Math.floor(density);
    }

    // Replaces ImageView's drawable through reflection, clearing its uri and resource fields.
    private void setImageDrawableNoMeasure(Drawable drawable) {
        // Looks the fields up by name on the direct superclass; a field that is not there stays
        // null and that step is skipped.
        Class<? extends DragImageView> clazz = this.getClass();
        Class<?> superClazz = clazz.getSuperclass();
        if (DEBUG) {
            Log.d(TAG, "super class = " + superClazz.toString());
        }
        Field[] sfs = superClazz.getDeclaredFields();
        Field mResource = null;
        Field mDrawable = null;
        Field mUri = null;

        for (Field field : sfs) {
            if (field.getName().equals("mResource")) {
                mResource = field;
            }
            if (field.getName().equals("mUri")) {
                mUri = field;
            }
            if (field.getName().equals("mDrawable")) {
                mDrawable = field;
            }
        }

        try {
            mDrawable.setAccessible(true);
            if (mDrawable.getType() == Drawable.class) {

                // Acts only when the drawable really differs, so passing the current one again
                // does nothing.
                if (((Drawable) mDrawable.get(this)) != drawable) {

                    if (mUri != null) {
                        mUri.setAccessible(true);
                        mUri.set(this, null);
                        mUri.setAccessible(false);
                    }

                    if (mResource != null) {
                        mResource.setAccessible(true);
                        mResource.set(this, 0);
                        mResource.setAccessible(false);
                    }

                    // updateDrawable on the superclass swaps the drawable without the
                    // requestLayout that setImageDrawable would trigger.
                    Method updateDrawable = superClazz.getDeclaredMethod("updateDrawable", Drawable.class);

                    updateDrawable.setAccessible(true);
                    updateDrawable.invoke(this, drawable);

                    // Redraw is requested by hand because only the drawable field was changed.
                    invalidate();
                }
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    public void dragCropWindow() {
        // The float offsets are truncated toward zero, so a move of 3.7 px shifts the frame by 3
        // px; handleMove keeps the remainder.
        int dx = (int) (currentPoint.x - touchDownPoint.x);
        int dy = (int) (currentPoint.y - touchDownPoint.y);

        Rect hitRect = new Rect();
        hitRect.set(getLeft() + dx, getTop() + dy, getRight() + dx, getBottom() + dy);

        // Usable height is the parent minus both bars; e.g. parent 1000x1800 with bars 100 and 100
        // gives 1600, and 90% of that gives movingHeight 1440 and movingWidth 900.
        int screenHeight = this.parentHeight - barTop - barBottom;
        int screenWidth = this.parentWidth;

        int movingHeight = (int) Math.floor(screenHeight * 0.9f);
        int movingWidth = (int) Math.floor(screenWidth * 0.9f);

        // A view smaller than 90% of the usable area on both axes stays put; reaching it on either
        // axis allows dragging.
        if (getWidth() < movingWidth && getHeight() < movingHeight) {
            return;
        } else {
            frameLeft = hitRect.left;
            frameTop = hitRect.top;
            frameRight = hitRect.right;
            frameBottom = hitRect.bottom;
            // The moved frame is clamped to the crop window before layout, so the picture never
            // leaves it uncovered.
            keepFrameInBounds();
            layoutImage(frameLeft, frameTop, frameRight, frameBottom);
        }
    }

    /**
     * Goes through View.layout, which calls the overridden setFrame, so drags also reach the
     * layout listener.
     */
    public final void layoutImage(int left, int top, int right, int bottom) {
        this.layout(left, top, right, bottom);
    }

    public final void midPoint(PointF mid, MotionEvent event) {
        // Averages the first two pointers and writes the result into mid; the event must carry at
        // least two pointers.
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        mid.set(x / 2, y / 2);
    }

    public void handleDown(MotionEvent event) {
        // A drag starts only when isOutsideHotspot says so; with no crop window it returns false
        // and mode stays as it was.
        if (isOutsideHotspot(event)) {
            touchDownPoint.set(event.getX(), event.getY());
            mode = MODE.DRAG;
        }
    }

    public void handlePointerDown(MotionEvent event) {
        // Only the second finger starts a pinch; a third pointer does not reset the zoom
        // reference.
        if (event.getPointerCount() == 2) {
            mode = MODE.ZOOM;
            lastDistance = getFingerSpacing(event);
            // The pinch midpoint becomes the drag reference, so moving both fingers pans the
            // picture too.
            midPoint(touchDownPoint, event);
        }
    }

    public final void keepFrameInBounds() {
        // Shifts the frame without resizing it so that it covers the crop window. Example: crop
        // left 100, frame 130..630 gives 100..600. When the frame is narrower than the window, the
        // right-edge check runs last and wins, pinning the right edge.
        if (cropWindow != null) {
            if (frameLeft > cropWindow.left) {
                frameRight -= frameLeft - cropWindow.left;
                frameLeft = cropWindow.left;
            }
            if (frameRight < cropWindow.right) {
                frameLeft += cropWindow.right - frameRight;
                frameRight = cropWindow.right;
            }
            if (frameTop > cropWindow.top) {
                frameBottom -= frameTop - cropWindow.top;
                frameTop = cropWindow.top;
            }
            if (frameBottom < cropWindow.bottom) {
                frameTop += cropWindow.bottom - frameBottom;
                frameBottom = cropWindow.bottom;
            }
        }
    }

    public void handleMove(MotionEvent event) {
        if (mode == MODE.DRAG) {
            currentPoint.set(event.getX(), event.getY());
        } else if (mode == MODE.ZOOM) {
            currentDistance = getFingerSpacing(event);

            // Pinch changes under 5 px are ignored, and lastDistance keeps its old value so small
            // steps add up. Example: 200 to 210 px gives scale 1.05.
            if (Math.abs(currentDistance - lastDistance) > 5f) {
                scale = currentDistance / lastDistance;
                setScale(scale);
                lastDistance = currentDistance;
            }
            midPoint(currentPoint, event);
        } else {
            return;
        }

        // The pinch midpoint also drags the view. The reference point then advances by the applied
        // whole-pixel delta, so the fractional remainder carries into the next move.
        dragCropWindow();
        touchDownPoint.x += (int) (currentPoint.x - touchDownPoint.x);
        touchDownPoint.y += (int) (currentPoint.y - touchDownPoint.y);
    }

    public Bitmap captureBitmap() {
        // RGB_565 has no alpha channel, so transparent areas come out opaque; the bitmap has the
        // view's current size.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas();
        canvas.setBitmap(bitmap);
        draw(canvas);

        return bitmap;
    }

    public float getFingerSpacing(MotionEvent event) {
        // Straight-line distance between the first two pointers; it needs a two-pointer event.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return FloatMath.sqrt(x * x + y * y);
    }

    // True when the touch lies outside the crop window enlarged by the touch tolerance.
    public final boolean isOutsideHotspot(MotionEvent event) {
        if (cropWindow != null) {
            if (DEBUG) {
                Log.d(TAG, "event.x = " + event.getX() + ", event.y = " + event.getY());
            }

            Point down = new Point();
            // Coordinates are floored before the test, and both edges count as inside. Example:
            // crop window 100..500 with tolerance 2 covers 98..502.
            down.set((int) Math.floor(event.getX()), (int) Math.floor(event.getY()));

            Rect expandedRect = new Rect();
            expandedRect.left = cropWindow.left - touchTolerance;
            expandedRect.top = cropWindow.top - touchTolerance;
            expandedRect.right = cropWindow.right + touchTolerance;
            expandedRect.bottom = cropWindow.bottom + touchTolerance;

            if (DEBUG) {
                Log.d(TAG, "touchDownPoint.x = " + down.x + ", touchDownPoint.y = " + down.y);
                Log.d(TAG, "hotspotRect left = " + expandedRect.left + ", right = " + expandedRect.right + ", top = "
                        + expandedRect.top + ", bottom = " + expandedRect.bottom);
            }

            boolean betweenCropBordersX = false;
            boolean betweenCropBordersY = false;

            betweenCropBordersX = (down.x >= expandedRect.left && down.x <= expandedRect.right);
            betweenCropBordersY = (down.y >= expandedRect.top && down.y <= expandedRect.bottom);

            return !(betweenCropBordersX && betweenCropBordersY);
        } else {
            return false;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (DEBUG) {
            Log.d(TAG, "onMeasure");
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (DEBUG) {
            Log.d(TAG, "onTouchEvent action = " + event.getAction());
        }
        // Masking drops the pointer index bits, so ACTION_POINTER_DOWN matches whichever finger
        // caused it.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                handleDown(event);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                handlePointerDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                handleMove(event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting any finger ends the gesture; a later move does nothing until a new down
                // or second pointer.
                mode = MODE.NONE;
                break;
        }
        // Always consumes the event so the rest of the gesture keeps arriving here.
        return true;
    }

    public void setBarHeight(int barHeight, int titleBarHeight) {
        barTop = barHeight;
        barBottom = titleBarHeight;
    }

    public void setCropWindowRect(Rect cropWindowRect) {
        this.cropWindow = cropWindowRect;
    }

    @Override
    public boolean setFrame(int left, int top, int right, int bottom) {
        // The listener hears about every call with the changed flag, even when the bounds did not
        // change.
        boolean changed = super.setFrame(left, top, right, bottom);
        if (layoutListener != null) {
            if (DEBUG) {
                Log.d(TAG, "onLayout mOnDragViewLayoutChangedListener");
            }
            layoutListener.onLayoutChanged(changed, left, top, right, bottom);
        }
        return changed;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        // Example: a 200x300 bitmap gives a zoom limit of 1000x1500 and a centre of 100,150.
        imageWidth = bm.getWidth();
        imageHeight = bm.getHeight();
        maxWidth = imageWidth * 5;
        maxHeight = imageHeight * 5;
        centerX = imageWidth / 2;
        centerY = imageHeight / 2;
    }

    public void setOnDragViewLayoutChangedListener(OnDragViewLayoutChangedListener listener) {
        layoutListener = listener;
    }

    public void setParentHeight(int parentHeight) {
        this.parentHeight = parentHeight;
    }

    public void setParentWidth(int parentWidth) {
        this.parentWidth = parentWidth;
    }

    public void setScale(float scale) {
        // Same 90% usable area as dragCropWindow; it is used for the fits flags and to stop
        // shrinking.
        int screenHeight = this.parentHeight - barTop - barBottom;
        int screenWidth = this.parentWidth;
        int movingHeight = (int) Math.floor(screenHeight * 0.9f);
        int movingWidth = (int) Math.floor(screenWidth * 0.9f);
        int width = getWidth();
        int height = getHeight();

        frameLeft = getLeft();
        frameTop = getTop();
        frameRight = getRight();
        frameBottom = getBottom();
        // Each side moves by a quarter of the proportional change. Example: width 400 at scale 1.2
        // gives 80 / 4 = 20 px per side, so the view grows 40 px.
        int scaleWidth = (int) (getWidth() * Math.abs((1 - scale))) / 4;
        int scaleHeight = (int) (getHeight() * Math.abs((1 - scale))) / 4;
        int tmpCropWidth = 0;
        int tmpCropHeight = 0;
        int reCordWidth = scaleWidth;
        int reCordHeight = scaleHeight;
        float d1 = 0;
        float d2 = 0;
        int tmpLeft = 0;
        int tmpTop = 0;
        int tmpRight = 0;
        int tmpBottom = 0;

        // Zoom-in is checked against the width before growing, so the last step can pass maxWidth
        // once; scale 1 changes nothing.
        if (scale > 1 && getWidth() <= maxWidth) {
            frameLeft = getLeft() - scaleWidth;
            frameTop = getTop() - scaleHeight;
            frameRight = getRight() + scaleWidth;
            frameBottom = getBottom() + scaleHeight;
            setFrame(frameLeft, frameTop, frameRight, frameBottom);
            if ((frameBottom - frameTop) >= movingHeight) {
                fitsVertically = true;
            } else {
                fitsVertically = false;
            }
            if ((frameRight - frameLeft) >= movingWidth) {
                fitsHorizontally = true;
            } else {
                fitsHorizontally = false;
            }
        } else if (scale < 1) {
            // d1, d2 and d3 are the width-to-height ratios of the usable area, the view and the
            // crop window; with no crop window both crop sizes stay 0.
            d1 = (float) movingWidth / movingHeight;
            d2 = (float) width / height;
            if (cropWindow != null) {
                tmpCropWidth = cropWindow.right - cropWindow.left;
                tmpCropHeight = cropWindow.bottom - cropWindow.top;

                float d3 = (float) tmpCropWidth / tmpCropHeight;

                // When the view is relatively wider than the crop window, height is the side that
                // would drop below the window first. Example: height 600, crop height 500,
                // scaleHeight 80 gives 440 < 500, so a = 50 and, at d2 = 1, b = 50; as 50 <
                // scaleWidth the step becomes 50 per side, which leaves the height at exactly 500.
                if (d2 >= d3) {
                    int t = height - scaleHeight * 2;
                    if (t < tmpCropHeight) {
                        int a = (int) Math.floor((height - tmpCropHeight) / 2f);
                        int b = (int) Math.floor(a * d2);
                        if (b < scaleWidth) {
                            reCordWidth = b;
                            reCordHeight = a;
                        }
                    }
                } else {
                    // The same limit on the width when the view is relatively taller than the
                    // window; the vertical step is derived by dividing by d2.
                    int t = width - scaleWidth * 2;
                    if (t < tmpCropWidth) {
                        int a = (int) Math.floor((width - tmpCropWidth) / 2f);
                        int b = (int) Math.floor(a / d2);

                        if (a < scaleWidth) {
                            reCordWidth = a;
                            reCordHeight = b;
                        }
                    }
                }
            }

            tmpLeft = getLeft() + reCordWidth;
            tmpTop = getTop() + reCordHeight;
            tmpRight = getRight() - reCordWidth;
            tmpBottom = getBottom() - reCordHeight;

            // If the shrunk height would land between the crop height and movingHeight, the step
            // is trimmed to half the gap between the current height and movingHeight, so the
            // height lands on movingHeight, but only when that gives a smaller side step. Example:
            // height 1500 with movingHeight 1440 gives 30 per side.
            if (d2 <= d1) {
                int tmpH = tmpBottom - tmpTop;
                if (tmpH < movingHeight && tmpH > tmpCropHeight) {
                    int newHeight = (int) Math.floor(Math.abs(movingHeight - height) / 2f);
                    int newWidth = (int) Math.floor(newHeight * d2);

                    if (newWidth < reCordWidth && reCordWidth > 0) {
                        tmpLeft = getLeft() + newWidth;
                        tmpTop = getTop() + newHeight;
                        tmpRight = getRight() - newWidth;
                        tmpBottom = getBottom() - newHeight;
                    }
                }
            } else {
                // The width counterpart of the movingHeight stop, used when the view is relatively
                // wider than the usable area.
                int tmpW = tmpRight - tmpLeft;
                if (tmpW < movingWidth && tmpW > tmpCropWidth) {
                    int newWidth = (int) Math.floor(Math.abs(movingWidth - width) / 2f);
                    int newHeight = (int) Math.floor(newWidth / d2);

                    if (newWidth < reCordWidth && reCordWidth > 0) {
                        tmpLeft = getLeft() + newWidth;
                        tmpTop = getTop() + newHeight;
                        tmpRight = getRight() - newWidth;
                        tmpBottom = getBottom() - newHeight;
                    }
                }
            }

            frameLeft = tmpLeft;
            frameTop = tmpTop;
            frameRight = tmpRight;
            frameBottom = tmpBottom;
            // The frame is set directly rather than through layout; setFrame still tells the
            // listener.
            setFrame(frameLeft, frameTop, frameRight, frameBottom);
        }
    }

    /** What the current touch does to the picture. */
    public enum MODE {
        NONE,
        DRAG,
        ZOOM
    }

    /** Told each time the picture's frame is set, with its new bounds. */
    public interface OnDragViewLayoutChangedListener {
        void onLayoutChanged(boolean changed, int left, int top, int right, int bottom);
    }
}
