package listeners;

import android.app.Activity;

/** One float-menu test scene of FloatMenuTestActivity: builds its views over the activity when shown. */
public abstract class Scene {
    protected final Activity activity;

    protected Scene(Activity activity) {
        this.activity = activity;
    }

    public abstract void show();

    /** Takes away what show() put over the activity. */
    public abstract void dismiss();

    protected void removeFromContent(android.view.View... views) {
        android.view.ViewGroup content = activity.findViewById(android.R.id.content);
        for (android.view.View view : views) {
            content.removeView(view);
        }
    }

    /** Runs once the activity's window is attached, so popups and overlays have a token. */
    protected void whenAttached(Runnable action) {
        activity.getWindow().getDecorView().post(action);
    }

    protected android.widget.TextView label(String text) {
        android.widget.TextView view = new android.widget.TextView(activity);
        view.setText(text);
        view.setPadding(24, 24, 24, 24);
        view.setBackgroundColor(0xFF3F51B5);
        view.setTextColor(0xFFFFFFFF);
        return view;
    }
}
