/*
 * Rounds the corners of everything a FrameLayout draws, using four corner radii read from XML
 * attributes or given through setters. On API 28 and later it clips the canvas to a
 * rounded-rectangle path; below that it draws into an offscreen layer and masks it by painting the
 * same path with a DST_IN paint. The path is rebuilt from bounds and cornerRadii on each draw, and
 * bounds follow the view size through onSizeChanged.
 */
package com.baidu.newapp.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.Arrays;

import com.wantalk.dralatec.R;

public class RoundRectFrameLayout extends FrameLayout {
    /**
     * Masking paint for the layered mode: DST_IN keeps only the layer pixels covered by the path,
     * anti-aliased at the edges.
     */
    public Paint paint;
    public RectF bounds;
    public Path path;
    /**
     * Eight values, an x and a y radius per corner, clockwise from top-left, in the layout
     * Path.addRoundRect expects.
     */
    public float[] cornerRadii;
    public boolean roundEnabled;
    public boolean useClipPath;

    public RoundRectFrameLayout(Context context) {
        this(context, null);
    }

    public RoundRectFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFromAttributes(attrs);
    }

    public RoundRectFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFromAttributes(attrs);
    }

    private void initFromAttributes(AttributeSet attrs) {
        initFields();
        readStyledAttributes(attrs);
    }

    /**
     * save and restore bracket the clip so it does not stay on the canvas for whatever is drawn
     * after this view.
     */
    public final void drawClipped(Canvas canvas) {
        canvas.save();
        canvas.clipPath(getRoundRectPath());
        super.dispatchDraw(canvas);
        canvas.restore();
    }

    /**
     * Children render into an offscreen layer the size of bounds; painting the path with DST_IN
     * then erases what lies outside the rounded shape before restore composites the layer back.
     */
    public final void drawLayered(Canvas canvas) {
        canvas.saveLayer(bounds, null, Canvas.ALL_SAVE_FLAG);
        super.dispatchDraw(canvas);
        canvas.drawPath(getRoundRectPath(), paint);
        canvas.restore();
    }

    public final void drawClippedContent(Canvas canvas) {
        canvas.save();
        canvas.clipPath(getRoundRectPath());
        super.draw(canvas);
        canvas.restore();
    }

    public final void drawLayeredContent(Canvas canvas) {
        canvas.saveLayer(bounds, null, Canvas.ALL_SAVE_FLAG);
        super.draw(canvas);
        canvas.drawPath(getRoundRectPath(), paint);
        canvas.restore();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Children are rounded here whether or not roundEnabled is set; that flag only gates draw.
        if (useClipPath) {
            drawClipped(canvas);
        } else {
            drawLayered(canvas);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // super.draw paints the background and then dispatches to children, so enabling this also
        // rounds the background.
        if (roundEnabled) {
            if (useClipPath) {
                drawClippedContent(canvas);
            } else {
                drawLayeredContent(canvas);
            }
        } else {
            super.draw(canvas);
        }
    }

    public final Path getRoundRectPath() {
        // One Path object is reused; without the reset each draw would add another round rect to
        // it.
        path.reset();
        path.addRoundRect(bounds, cornerRadii, Path.Direction.CW);
        return path;
    }

    /**
     * Each per-corner attribute falls back to the shared value, which defaults to 0; for example a
     * shared 12 with only index 5 set to 4 gives radii 12, 4, 12, 12 for top-left, top-right,
     * bottom-right, bottom-left.
     */
    public final void readStyledAttributes(AttributeSet attrs) {
        if (attrs == null) {
            return;
        }

        final Context ctx = getContext();
        TypedArray a = ctx.obtainStyledAttributes(attrs, R.styleable.RoundRectFrameLayout);
        roundEnabled = a.getBoolean(0, true);

        int all = a.getDimensionPixelOffset(1, 0);
        int left = a.getDimensionPixelOffset(4, all);
        int top = a.getDimensionPixelOffset(5, all);
        int right = a.getDimensionPixelOffset(2, all);
        int bottom = a.getDimensionPixelOffset(3, all);
        a.recycle();

        cornerRadii[0] = cornerRadii[1] = left;
        cornerRadii[2] = cornerRadii[3] = top;
        cornerRadii[4] = cornerRadii[5] = bottom;
        cornerRadii[6] = cornerRadii[7] = right;
    }

    public final void initFields() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

        path = new Path();
        bounds = new RectF();
        cornerRadii = new float[8];
        roundEnabled = true;
        useClipPath = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Until the first size change bounds is empty, so the path, clip and layer cover nothing.
        bounds.set(0, 0, w, h);
    }

    public void setCornerRadius(float radius) {
        if (cornerRadii == null) {
            cornerRadii = new float[8];
        }
        // postInvalidate schedules a redraw and may be called off the UI thread.
        Arrays.fill(cornerRadii, radius);
        postInvalidate();
    }

    public void setCornerRadius(float tl, float tr,
                                float br, float bl) {
        if (this.cornerRadii == null) {
            this.cornerRadii = new float[8];
        }
        cornerRadii[0] = cornerRadii[1] = tl;
        cornerRadii[2] = cornerRadii[3] = tr;
        cornerRadii[4] = cornerRadii[5] = br;
        cornerRadii[6] = cornerRadii[7] = bl;
        postInvalidate();
    }
}
