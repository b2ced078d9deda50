package app.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import appcontext.AppContextHolder;

/**
 * Applies colours, backgrounds and images to views by resource id. An id may name a style, in
 * which case its android:textColor or android:background item is used.
 */
public final class ViewUtils {
    private static final int[] TEXT_COLOR_ATTR = {android.R.attr.textColor};
    private static final int[] BACKGROUND_ATTR = {android.R.attr.background};

    private ViewUtils() {
    }

    public static Context getContext(View view) {
        return view == null ? null : view.getContext();
    }

    /** The view's context, or the application's when there is no view. */
    public static Context getSafeContext(View view) {
        return view == null ? AppContextHolder.getAppContext() : view.getContext();
    }

    private static boolean isStyle(Resources res, int id) {
        try {
            return "style".equals(res.getResourceTypeName(id));
        } catch (Resources.NotFoundException e) {
            return false;
        }
    }

    /** Sets the text colour from a colour resource, or from the textColor of a style. */
    public static void applyTextColor(TextView view, int id) {
        if (view == null || id == 0) {
            return;
        }
        Context context = view.getContext();
        ColorStateList colors;
        if (isStyle(context.getResources(), id)) {
            TypedArray a = context.obtainStyledAttributes(id, TEXT_COLOR_ATTR);
            try {
                colors = a.getColorStateList(0);
            } finally {
                a.recycle();
            }
        } else {
            colors = context.getResources().getColorStateList(id, context.getTheme());
        }
        if (colors != null) {
            view.setTextColor(colors);
        }
    }

    /**
     * Sets the background from a drawable or colour resource, or from the background of a style.
     */
    public static void applyBackground(View view, int id) {
        if (view == null || id == 0) {
            return;
        }
        Context context = view.getContext();
        if (isStyle(context.getResources(), id)) {
            TypedArray a = context.obtainStyledAttributes(id, BACKGROUND_ATTR);
            try {
                Drawable background = a.getDrawable(0);
                if (background != null) {
                    view.setBackground(background);
                }
            } finally {
                a.recycle();
            }
        } else {
            view.setBackgroundResource(id);
        }
    }

    /** Applies a view style's background to the view. */
    public static void applyId(View view, int styleId) {
        applyBackground(view, styleId);
    }

    public static void setBackgroundColorRes(View view, int colorId) {
        if (view != null) {
            view.setBackgroundColor(view.getResources().getColor(colorId, view.getContext().getTheme()));
        }
    }

    public static void setImageRes(ImageView view, int drawableId) {
        if (view != null) {
            view.setImageResource(drawableId);
        }
    }

    public static void setTextColorRes(TextView view, int colorId) {
        applyTextColor(view, colorId);
    }

    /** Colours a plain view (a divider or line) with a colour resource. */
    public static void tintView(View view, int colorId) {
        setBackgroundColorRes(view, colorId);
    }

    public static void tintText(TextView view, int colorId) {
        applyTextColor(view, colorId);
    }

    public static void setBackgroundDrawableRes(View view, int drawableId) {
        if (view != null) {
            view.setBackgroundResource(drawableId);
        }
    }

    /** Themes an image view with a drawable resource. */
    public static void applyImageTheme(ImageView view, int drawableId) {
        setImageRes(view, drawableId);
    }

    /** Fills the view with a colour resource while its content is not there yet. */
    public static void setPlaceholder(View view, int colorId) {
        setBackgroundColorRes(view, colorId);
    }

    public static void setSize(View view, int width, int height) {
        if (view == null) {
            return;
        }
        android.view.ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            lp = new android.view.ViewGroup.LayoutParams(width, height);
        } else {
            lp.width = width;
            lp.height = height;
        }
        view.setLayoutParams(lp);
    }

    public static int getDimenPixelSize(View view, int dimenId) {
        return view.getResources().getDimensionPixelSize(dimenId);
    }
}
