/*
 * Applies drawables, colours and sizes to views through each view's own context, so its theme and
 * configuration decide the value. Many public methods are aliases that only call
 * setBackgroundColor, setTextColor, getDrawable or getDimensionPixelSize. setTextColor and
 * setImageBackgroundColor accept either a resource id or a theme attribute: isAttr tells the two
 * apart by resource type name, resolveAttr resolves an attribute through the theme, and the result
 * is used as a resource reference when it has one, else as an inline colour.
 */
package vr;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Resolves resources against the theme of the view's context, so skinned and night-mode values
 * are the ones shown.
 */
public final class ThemeResourceHelper {
    private ThemeResourceHelper() {
    }

    public static Drawable getDrawable(View view, int resId) {
        // A null view or id 0 yields no drawable, so setImageResource then clears the image.
        if (view == null || resId == 0) {
            return null;
        }
        return ContextCompat.getDrawable(view.getContext(), resId);
    }

    public static int getDimensionPixelSize(View view, int resId) {
        // The view must be non-null; the size is rounded to whole pixels.
        return view.getResources().getDimensionPixelSize(resId);
    }

    /** The drawable for the current day or night mode of the view's resources. */
    public static Drawable getDrawableDayNight(View view, int resId) {
        // Uses the same lookup as getDrawable; the context's configuration picks the night
        // variant.
        return getDrawable(view, resId);
    }

    public static void setBackgroundColor(View view, int colorResId) {
        if (view != null) {
            // A colour state list resource gives its default colour here.
            view.setBackgroundColor(ContextCompat.getColor(view.getContext(), colorResId));
        }
    }

    public static void setBackgroundColorRes(View view, int colorResId) {
        setBackgroundColor(view, colorResId);
    }

    public static void applyBackgroundColor(View view, int colorResId) {
        setBackgroundColor(view, colorResId);
    }

    /** Sets a colour or drawable resource as the view's background. */
    public static void applyBackground(View view, int resId) {
        if (view != null) {
            // Unlike setBackgroundColor, this loads the resource as a drawable, so a colour, a
            // shape or an image all work.
            view.setBackgroundResource(resId);
        }
    }

    public static void setTextColor(TextView view, int colorResId) {
        if (view == null || colorResId == 0) {
            return;
        }
        // An attribute id is resolved through the theme; any other id is read as a colour or
        // colour-state-list resource.
        if (isAttr(view, colorResId)) {
            TypedValue value = resolveAttr(view, colorResId);
            if (value == null) {
                return;
            }
            // An attribute that points at a resource, e.g. a selector, is loaded as a state list;
            // an inline colour is set as is; any other type leaves the colour unchanged.
            if (value.resourceId != 0) {
                view.setTextColor(ContextCompat.getColorStateList(view.getContext(), value.resourceId));
            } else if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
                view.setTextColor(value.data);
            }
            return;
        }
        view.setTextColor(ContextCompat.getColorStateList(view.getContext(), colorResId));
    }

    public static void setTextColorRes(TextView view, int colorResId) {
        setTextColor(view, colorResId);
    }

    /** Background colour from a colour resource or a theme colour attribute. */
    public static void setImageBackgroundColor(View view, int colorOrAttrId) {
        if (view == null || colorOrAttrId == 0) {
            return;
        }
        if (!isAttr(view, colorOrAttrId)) {
            setBackgroundColor(view, colorOrAttrId);
            return;
        }
        TypedValue value = resolveAttr(view, colorOrAttrId);
        if (value == null) {
            return;
        }
        if (value.resourceId != 0) {
            // A referenced resource is set as a drawable background, so it may be a colour or a
            // shape.
            view.setBackgroundResource(value.resourceId);
        } else if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            view.setBackgroundColor(value.data);
        }
    }

    /** A dimension given by a theme attribute, in pixels; 0 when the theme does not set it. */
    public static float resolveDimension(View view, int attrId) {
        TypedValue value = resolveAttr(view, attrId);
        // Only an attribute that resolves to a dimension counts; a missing attribute or any other
        // type gives 0.
        if (value == null || value.type != TypedValue.TYPE_DIMENSION) {
            return 0f;
        }
        return value.getDimension(view.getResources().getDisplayMetrics());
    }

    public static float getDimension(View view, int dimenResId) {
        return view.getResources().getDimension(dimenResId);
    }

    private static boolean isAttr(View view, int resId) {
        try {
            // getResourceTypeName throws for an id the resources do not have, and such an id is
            // then treated as a plain resource.
            return "attr".equals(view.getResources().getResourceTypeName(resId));
        } catch (android.content.res.Resources.NotFoundException e) {
            return false;
        }
    }

    private static TypedValue resolveAttr(View view, int attrId) {
        TypedValue value = new TypedValue();
        // resolveRefs true follows references to the final value; a null view, or an attribute the
        // theme lacks, gives null.
        if (view == null || !view.getContext().getTheme().resolveAttribute(attrId, value, true)) {
            return null;
        }
        return value;
    }

    public static void applyTextColor(TextView view, int colorResId) {
        setTextColor(view, colorResId);
    }

    public static void setImageResource(ImageView view, int resId) {
        if (view != null) {
            view.setImageDrawable(getDrawable(view, resId));
        }
    }

    public static void setTextColorResource(TextView view, int colorResId) {
        setTextColor(view, colorResId);
    }

    public static void setBackgroundColorResource(View view, int colorResId) {
        setBackgroundColor(view, colorResId);
    }

    public static int getPixelSize(View view, int dimenResId) {
        return getDimensionPixelSize(view, dimenResId);
    }

    /** A size given by a theme resource: its pixel size when it is a dimension, else 0. */
    public static int getThemeResource(View view, int resId) {
        TypedValue value = new TypedValue();
        // Throws Resources.NotFoundException for an unknown id; references are followed, so a
        // dimension alias still counts.
        view.getResources().getValue(resId, value, true);
        if (value.type == TypedValue.TYPE_DIMENSION) {
            return view.getResources().getDimensionPixelSize(resId);
        }
        // Any value that is not a dimension, e.g. a colour, gives 0.
        return 0;
    }
}
