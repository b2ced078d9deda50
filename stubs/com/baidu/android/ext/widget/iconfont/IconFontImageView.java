/* Stand-in for the framework's icon-font view (com.baidu.android.ext.widget.iconfont), which no registry serves. */
package com.baidu.android.ext.widget.iconfont;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Draws one glyph of an icon font: the font file named by a string resource (under assets), the
 * glyph as a string resource and its colour; the system font draws it when the file is missing.
 */
public class IconFontImageView extends ImageView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String glyph;

    public IconFontImageView(Context context) {
        this(context, null);
    }

    public IconFontImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setFontPath(int pathRes) {
        try {
            paint.setTypeface(Typeface.createFromAsset(getContext().getAssets(), getResources().getString(pathRes)));
        } catch (RuntimeException e) {
            paint.setTypeface(Typeface.DEFAULT);
        }
        invalidate();
    }

    public void setIconFont(int glyphRes) {
        glyph = getResources().getString(glyphRes);
        setContentDescription(glyph);
        invalidate();
    }

    public void setIconFontColorId(int colorRes) {
        paint.setColor(getResources().getColor(colorRes));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (glyph == null) {
            return;
        }
        paint.setTextSize(Math.min(getWidth(), getHeight()) * 0.8f);
        float y = getHeight() / 2f - (paint.descent() + paint.ascent()) / 2f;
        canvas.drawText(glyph, getWidth() / 2f, y, paint);
    }
}
