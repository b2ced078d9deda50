/* Stand-in for the framework's FontSizeHelper (com.baidu.searchbox.config), which no registry serves. */
package com.baidu.searchbox.config;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.baidu.searchbox.common.runtime.AppRuntime;

/**
 * The user's font size level (0 small, 1 standard, 2 big, 3 bigger, 4 biggest) and sizes scaled
 * to it. The scene argument (0 body, 1 title) selects the scale table.
 */
public final class FontSizeHelper {
    public static final int FONT_SIZE_STANDARD = 1;

    private static final float[][] SCALES = {
            {0.9f, 1.0f, 1.12f, 1.24f, 1.4f},
            {0.9f, 1.0f, 1.08f, 1.16f, 1.24f},
    };

    private static int fontSizeType = FONT_SIZE_STANDARD;

    private FontSizeHelper() {
    }

    public static int getFontSizeType() {
        return fontSizeType;
    }

    public static void setFontSizeType(int type) {
        fontSizeType = Math.max(0, Math.min(SCALES[0].length - 1, type));
    }

    public static boolean isFontSizeBigger() {
        return fontSizeType > FONT_SIZE_STANDARD;
    }

    public static float getScaledRatio(int scene) {
        float[] table = SCALES[scene == 1 ? 1 : 0];
        return table[fontSizeType];
    }

    public static float getScaledSize(int scene, float size) {
        return size * getScaledRatio(scene);
    }

    /** Scales size; the result keeps the unit the size was given in. */
    public static float getScaledSize(int scene, float size, int unit) {
        return getScaledSize(scene, size);
    }

    /** The dimension resId in pixels, scaled. */
    public static int getScaledSizeRes(int scene, int resId, int unit) {
        Context context = AppRuntime.getAppContext();
        if (context == null) {
            return 0;
        }
        return Math.round(getScaledSize(scene, context.getResources().getDimension(resId), unit));
    }

    /** The drawable resId with its bounds scaled, or null when it cannot be loaded. */
    public static Drawable getScaledDrawable(int scene, int resId) {
        Context context = AppRuntime.getAppContext();
        if (context == null) {
            return null;
        }
        try {
            Drawable drawable = context.getResources().getDrawable(resId, context.getTheme());
            if (drawable != null) {
                float ratio = getScaledRatio(scene);
                drawable.setBounds(0, 0, Math.round(drawable.getIntrinsicWidth() * ratio),
                        Math.round(drawable.getIntrinsicHeight() * ratio));
            }
            return drawable;
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }
}
