package com.baidu.android.ext.widget.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

/** A text toast: makeText, optional duration (seconds) and location, then show. */
public class UniversalToast {
    private static Toast current;

    private final Context context;
    private final CharSequence text;
    private int durationSeconds = 2;
    private ToastLocation location = ToastLocation.BOTTOM;
    private ToastUIStyle uiStyle = ToastUIStyle.STANDARD;
    private boolean cancelable = true;

    private UniversalToast(Context context, CharSequence text) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.text = text;
    }

    public static UniversalToast makeText(Context context, CharSequence text) {
        return new UniversalToast(context, text);
    }

    public static UniversalToast makeText(Context context, int resId) {
        return new UniversalToast(context, context.getText(resId));
    }

    /** Cancels the toast that is showing. */
    public static void a() {
        runOnMain(() -> {
            if (current != null) {
                current.cancel();
                current = null;
            }
        });
    }

    public UniversalToast setDuration(int seconds) {
        durationSeconds = seconds;
        return this;
    }

    public UniversalToast setLocation(ToastLocation location) {
        this.location = location;
        return this;
    }

    public UniversalToast o(ToastLocation location) {
        return setLocation(location);
    }

    public UniversalToast w(ToastUIStyle style) {
        uiStyle = style;
        return this;
    }

    /** Whether a later toast may replace this one. */
    public UniversalToast q(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public ToastUIStyle getUiStyle() {
        return uiStyle;
    }

    public CharSequence getText() {
        return text;
    }

    public void show() {
        runOnMain(() -> {
            if (current != null) {
                current.cancel();
            }
            Toast toast = Toast.makeText(context, text,
                    durationSeconds >= 3 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
            if (location == ToastLocation.MIDDLE) {
                toast.setGravity(Gravity.CENTER, 0, 0);
            }
            try {
                toast.show();
            } catch (RuntimeException e) {
                // Android 7.1 may refuse a toast whose window went away (see ToastCompat).
                if (!ToastCompat.isGuarded()) {
                    throw e;
                }
            }
            current = cancelable ? toast : null;
        });
    }

    public void showToast() {
        show();
    }

    public void showSuccessToast() {
        show();
    }

    private static void runOnMain(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            new Handler(Looper.getMainLooper()).post(task);
        }
    }
}
