/*
 * Touch gestures build Stroke objects in the strokes list, and onDraw paints them in list order,
 * so a later stroke covers an earlier one. undo pops the last stroke in that list. The paint style
 * is read on each ACTION_DOWN: it either starts a new current stroke or erases. Moves then either
 * extend current or erase again. The draw listener hears when each gesture starts, ends or is
 * cancelled.
 */
package com.baidu.searchbox.screenshot.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Draws with a finger over the picture being edited. Paint style 1 draws strokes in the pen colour;
 * style 2 is the eraser, which takes away each stroke that it touches.
 */
public class Doodle extends View {
    public static final int FIRST_PEN_COLOR = Color.RED;
    public static final int SECOND_PEN_COLOR = Color.YELLOW;
    public static final int THIRD_PEN_COLOR = Color.BLUE;

    /**
     * Each stroke owns its own path and paint, so changing the pen colour affects only strokes
     * started afterwards.
     */
    private static final class Stroke {
        final Path path = new Path();
        final Paint paint;

        Stroke(int color, float width) {
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setColor(color);
            paint.setStrokeWidth(width);
        }

        /**
         * Widens the paint by slop on each side, takes the outline that this paint would fill, and
         * turns it into a region. The region is clipped to the outline's bounds rounded outward,
         * because setPath needs a clip. Then it tests the point truncated to whole pixels. For
         * example, an 8px pen with a 16px slop gives a 40px band, so a point about 20px from the
         * line still counts.
         */
        boolean touches(float x, float y, float slop) {
            Paint hit = new Paint(paint);
            hit.setStrokeWidth(paint.getStrokeWidth() + 2 * slop);
            Path outline = new Path();
            hit.getFillPath(path, outline);
            RectF bounds = new RectF();
            outline.computeBounds(bounds, true);
            Region clip = new Region((int) Math.floor(bounds.left), (int) Math.floor(bounds.top),
                    (int) Math.ceil(bounds.right), (int) Math.ceil(bounds.bottom));
            Region region = new Region();
            region.setPath(outline, clip);
            return region.contains((int) x, (int) y);
        }
    }

    /**
     * List order is both drawing order and undo order.
     */
    private final List<Stroke> strokes = new ArrayList<>();
    private final float penWidth;
    /**
     * Set only from a pen-style ACTION_DOWN until UP or CANCEL; MOVE checks it to choose between
     * extending and erasing.
     */
    private Stroke current;
    private int paintStyle = 1;
    private int penColor = FIRST_PEN_COLOR;
    private Doodle$OnDrawListener drawListener;

    public Doodle(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 4dp in pixels; at density 3 this is 12px, which also makes the eraser slop 24px.
        penWidth = 4 * getResources().getDisplayMetrics().density;
    }

    public int getPaintStyle() {
        return paintStyle;
    }

    /**
     * Takes effect on the next ACTION_DOWN; a gesture under way keeps its mode, because MOVE
     * checks current rather than the style.
     */
    public void setPaintStyle(int paintStyle) {
        this.paintStyle = paintStyle;
    }

    public void setPenColor(int penColor) {
        this.penColor = penColor;
    }

    public void setOnDrawListener(Doodle$OnDrawListener listener) {
        drawListener = listener;
    }

    public boolean hasStrokes() {
        return !strokes.isEmpty();
    }

    /** Takes away the last stroke. */
    public void undo() {
        if (!strokes.isEmpty()) {
            strokes.remove(strokes.size() - 1);
            invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Any style other than 1 erases, not only 2.
                if (paintStyle == 1) {
                    current = new Stroke(penColor, penWidth);
                    current.path.moveTo(x, y);
                    strokes.add(current);
                } else {
                    erase(x, y);
                }
                if (drawListener != null) {
                    drawListener.onDrawStart();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // With no stroke in progress, every move point erases, so dragging the eraser
                // removes each stroke it passes over.
                if (current != null) {
                    current.path.lineTo(x, y);
                } else {
                    erase(x, y);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (current != null) {
                    current.path.lineTo(x, y);
                }
                // Clearing current ends the stroke, so the next gesture's moves depend on its own
                // DOWN.
                current = null;
                if (drawListener != null) {
                    drawListener.onDrawEnd();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (current != null) {
                    // A cancelled gesture leaves no half-drawn stroke behind; strokes already
                    // erased during it stay removed.
                    strokes.remove(current);
                }
                current = null;
                if (drawListener != null) {
                    drawListener.onDrawCancel();
                }
                break;
            default:
                // Other actions, such as extra pointers, are consumed without a redraw.
                return true;
        }
        invalidate();
        // Returning true claims the gesture, so the later MOVE and UP events reach this view.
        return true;
    }

    private void erase(float x, float y) {
        // The iterator's remove allows deleting while looping. Every stroke under the point goes,
        // not only the topmost one.
        for (Iterator<Stroke> it = strokes.iterator(); it.hasNext(); ) {
            if (it.next().touches(x, y, penWidth * 2)) {
                it.remove();
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Stroke stroke : strokes) {
            canvas.drawPath(stroke.path, stroke.paint);
        }
    }
}
