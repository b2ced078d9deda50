package da;

import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Puts pictures on list item views: a placeholder for Fresco views, plain images elsewhere, view
 * backgrounds, and rounded corners.
 */
public final class DraweeBinder {
    private DraweeBinder() {
    }

    /** Shows the drawable until the view's own picture arrives (for a Fresco view, as its placeholder). */
    public static void bind(View view, Drawable drawable) {
        if (view == null || drawable == null) {
            return;
        }
        if (view instanceof SimpleDraweeView) {
            GenericDraweeHierarchy hierarchy = ((SimpleDraweeView) view).getHierarchy();
            if (hierarchy != null) {
                hierarchy.setPlaceholderImage(drawable);
                return;
            }
        }
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(drawable);
        } else {
            view.setBackground(drawable);
        }
    }

    public static void setBackground(View view, Drawable drawable) {
        if (view != null) {
            view.setBackground(drawable);
        }
    }

    public static void setCornerRadius(View view, float radius) {
        setCornerRadius(view, Math.round(radius));
    }

    /** Rounds the view's corners: through Fresco's rounding for a Fresco view, else by clipping its outline. */
    public static void setCornerRadius(View view, int radius) {
        if (view == null) {
            return;
        }
        if (view instanceof SimpleDraweeView && ((SimpleDraweeView) view).getHierarchy() != null) {
            ((SimpleDraweeView) view).getHierarchy().setRoundingParams(RoundingParams.fromCornersRadius(radius));
            return;
        }
        final float r = Math.max(0, radius);
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), r);
            }
        });
        view.setClipToOutline(true);
    }
}
