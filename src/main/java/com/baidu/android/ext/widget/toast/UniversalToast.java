package com.baidu.android.ext.widget.toast;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

/**
 * A toast: makeText (or d for one with a title, icon and button text), optional duration
 * (seconds), location and style, then show. The one-letter methods are the short names some
 * callers use.
 */
public class UniversalToast {
    /** Told when the toast's button is used. */
    public interface c {
        void b();
    }

    /** Told of the answer to a toast that asks for something (a: 0 yes, -1 no) and when it is used. */
    public interface d {
        void a(int result);

        void b();
    }

    private static Toast current;

    private final Context context;
    /** The page the toast was asked for in, if any: there it shows as a view over the page's content. */
    private final Activity activity;
    private final CharSequence text;
    private int durationSeconds = 2;
    private ToastLocation location = ToastLocation.BOTTOM;
    private ToastUIStyle uiStyle = ToastUIStyle.STANDARD;
    private boolean cancelable = true;
    private CharSequence title;
    private CharSequence buttonText;
    private android.net.Uri iconUri;
    private boolean clickable;
    private c buttonCallback;

    private UniversalToast(Context context, CharSequence text) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.activity = context instanceof Activity ? (Activity) context : null;
        this.text = text;
    }

    public static UniversalToast makeText(Context context, CharSequence text) {
        return new UniversalToast(context, text);
    }

    public static UniversalToast makeText(Context context, int resId) {
        return new UniversalToast(context, context.getText(resId));
    }

    /** A toast with a title, message, icon and button text, set with u, p, m and i. */
    public static UniversalToast d(Context context) {
        return new UniversalToast(context, "");
    }

    /** Cancels the toast that is showing. */
    public static void a() {
        runOnMain(() -> {
            if (current != null) {
                current.cancel();
                current = null;
            }
            ViewToast.cancelAll();
        });
    }

    public UniversalToast setDuration(int seconds) {
        durationSeconds = seconds;
        return this;
    }

    /** A long toast shows for the system's long duration, else the default. */
    public UniversalToast setDurationIsLong(boolean isLong) {
        return setDuration(isLong ? 3 : 2);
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

    /** The icon. */
    public UniversalToast m(android.net.Uri icon) {
        iconUri = icon;
        return this;
    }

    /** The left icon; null shows none. */
    public UniversalToast l(android.net.Uri icon) {
        return m(icon);
    }

    public UniversalToast u(CharSequence title) {
        this.title = title;
        return this;
    }

    public UniversalToast p(CharSequence message) {
        messageOverride = message;
        return this;
    }

    public UniversalToast i(CharSequence buttonText) {
        this.buttonText = buttonText;
        return this;
    }

    /** Whether the toast reacts to a tap. */
    public UniversalToast k(boolean clickable) {
        this.clickable = clickable;
        return this;
    }

    /** The icon style (1 or 2). */
    public UniversalToast f(int iconStyle) {
        return this;
    }

    /** The layout style (1 or 2). */
    public UniversalToast h(int style) {
        return this;
    }

    /** The show animation (1 or 2). */
    public UniversalToast g(int animation) {
        return this;
    }

    public UniversalToast v(c callback) {
        buttonCallback = callback;
        return this;
    }

    /** Shows the toast with its title and button. */
    public void D() {
        show();
    }

    /** Shows the toast with its icon. */
    public void B() {
        show();
    }

    public c getButtonCallback() {
        return buttonCallback;
    }

    public boolean isClickable() {
        return clickable;
    }

    public android.net.Uri getIconUri() {
        return iconUri;
    }

    private CharSequence messageOverride;

    /** The shown text: title, message and button text, one a line. */
    CharSequence shownText() {
        return lines(title, messageOverride != null ? messageOverride : text, buttonText);
    }

    private static CharSequence lines(CharSequence... parts) {
        StringBuilder out = new StringBuilder();
        for (CharSequence part : parts) {
            if (part != null && part.length() > 0) {
                if (out.length() > 0) {
                    out.append('\n');
                }
                out.append(part);
            }
        }
        return out.toString();
    }

    public ToastUIStyle getUiStyle() {
        return uiStyle;
    }

    public CharSequence getText() {
        return text;
    }

    public void show() {
        Runnable task = () -> {
            if (current != null) {
                current.cancel();
                current = null;
            }
            if (activity != null && !activity.isFinishing()) {
                // In a page: ViewToast shows the title and message in the style and place asked for,
                // and the button text as its action row, whose tap goes to the button callback.
                ViewToast.showStandardToast(activity, uiStyle, iconUri, null, null,
                        lines(title, messageOverride != null ? messageOverride : text), null, buttonText, null,
                        durationSeconds, location, false, false, buttonCallback == null ? null : buttonCallback::b);
                return;
            }
            Toast toast = Toast.makeText(context, shownText(),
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
        };
        if (activity != null) {
            // Decided on the main thread's next turn, so that a page which closes right after asking
            // (finish()) hands its toast to the system instead of taking it along.
            new Handler(Looper.getMainLooper()).post(task);
        } else {
            runOnMain(task);
        }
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
