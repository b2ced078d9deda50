/*
 * Shows toasts with custom layouts through one shared static Toast. Each show method returns early
 * on a null context, cancels the current toast, builds a fresh centered short toast with
 * initToast, sets a view from createIconView or createTextView and shows it, so only the newest
 * toast stays visible.
 */
package app.toast;

import com.wantalk.dralatec.R;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class ToastUtils {
    /**
     * Shared by all show methods and cancelToast; it is null until a show method first runs.
     */
    public static Toast toast;

    public static View createTextView(Context context, String message) {
        View view = LayoutInflater.from(context).inflate(R.layout.titan_publish_toast_text_only, null);
        ((TextView) view.findViewById(R.id.titan_publish_toast_text)).setText(message);
        return view;
    }

    public static void initToast(Context context) {
        // The application context is used so the static field holds it rather than the caller's
        // context.
        Toast newToast = new Toast(context.getApplicationContext());
        toast = newToast;
        newToast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
    }

    public static View createIconView(Context context, int iconResId, String message, boolean isAnim) {
        View view = LayoutInflater.from(context).inflate(R.layout.titan_publish_toast_icon, null);
        ImageView icon = (ImageView) view.findViewById(R.id.titan_publish_toast_icon);
        TextView text = (TextView) view.findViewById(R.id.titan_publish_toast_text);
        // -1 means no icon, so it is hidden and only the text shows.
        if (-1 == iconResId) {
            icon.setVisibility(View.GONE);
        } else {
            icon.setVisibility(View.VISIBLE);
            icon.setImageResource(iconResId);
            if (isAnim) {
                // The entry animation runs only when an icon is shown and isAnim is true.
                icon.startAnimation(AnimationUtils.loadAnimation(context, R.anim.titan_publish_publish_pannel_bottom_in));
            }
        }
        text.setText(message);
        return view;
    }

    public static void cancelToast() {
        // Read into a local so the null check and cancel act on the same instance.
        Toast current = toast;
        if (current != null) {
            current.cancel();
        }
    }

    public static void showIconToast(Context context, int iconResId, String message) {
        if (context == null) {
            return;
        }
        Toast current = toast;
        if (current != null) {
            current.cancel();
        }
        // Cancelling must come before initToast replaces the field, since afterwards the old toast
        // has no reference left to cancel through.
        initToast(context);
        toast.setView(createIconView(context, iconResId, message, false));
        toast.show();
    }

    public static void showAnimatedIconToast(Context context, int iconResId, String message) {
        if (context == null) {
            return;
        }
        Toast current = toast;
        if (current != null) {
            current.cancel();
        }
        initToast(context);
        toast.setView(createIconView(context, iconResId, message, true));
        toast.show();
    }

    public static void showTextToast(Context context, String message) {
        if (context == null) {
            return;
        }
        Toast current = toast;
        if (current != null) {
            current.cancel();
        }
        initToast(context);
        // Passing -1 reuses the icon layout with the icon hidden, leaving only the text.
        toast.setView(createIconView(context, -1, message, false));
        toast.show();
    }

    public static void showTextToastWithView(Context context, String message) {
        if (context == null) {
            return;
        }
        Toast current = toast;
        if (current != null) {
            current.cancel();
        }
        initToast(context);
        // Unlike showTextToast, this uses the separate text-only layout.
        toast.setView(createTextView(context, message));
        toast.show();
    }
}
