/*
 * Shows a ToastLoadingView in a container and detaches it again. createToastView builds the view,
 * sets any non-empty text and passes it to addToastView, which attaches it, starts loading and,
 * unless the delay is -1, posts a RemoveViewTask that later calls removeToastView to detach it and
 * stop loading.
 */
package app.toast;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.baidu.poly.widget.toast.ToastLoadingView;

public class ToastLoadingUtils {
    public static void addToastView(ViewGroup container, ViewGroup.LayoutParams layoutParams, ToastLoadingView toastLoadingView, long delayMillis) {
        // A view may have only one parent, so it is taken out of any earlier container before
        // being added.
        if (toastLoadingView.getParent() instanceof ViewGroup) {
            ((ViewGroup) toastLoadingView.getParent()).removeView(toastLoadingView);
        }
        container.addView(toastLoadingView, layoutParams);
        toastLoadingView.setLoading(true);
        // -1 keeps the view until it is removed explicitly
        if (delayMillis != -1) {
            container.postDelayed(new RemoveViewTask(toastLoadingView), delayMillis);
        }
    }

    public static void removeToastView(ToastLoadingView toastLoadingView) {
        if (toastLoadingView == null) {
            return;
        }
        if (toastLoadingView.getParent() instanceof ViewGroup) {
            ((ViewGroup) toastLoadingView.getParent()).removeView(toastLoadingView);
            // Loading is stopped only when the view was actually attached.
            toastLoadingView.setLoading(false);
        }
    }

    public static ToastLoadingView createToastView(ViewGroup container, ViewGroup.LayoutParams layoutParams, String message, long time) {
        if (container == null) {
            return null;
        }
        ToastLoadingView toastLoadingView = new ToastLoadingView(container.getContext());
        if (!TextUtils.isEmpty(message)) {
            toastLoadingView.setText(message);
        }
        addToastView(container, layoutParams, toastLoadingView, time);
        return toastLoadingView;
    }
}
