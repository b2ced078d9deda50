package listeners;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/** Shows a float view over the page's content, at its bottom end; a tap on it removes it. */
public final class FloatViewDetailScene extends Scene {
    public TextView floatView;

    public FloatViewDetailScene(Activity activity) {
        super(activity);
    }

    @Override
    public void show() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        floatView = label("float view");
        floatView.setOnClickListener(v -> dismiss());
        content.addView(floatView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
    }

    @Override
    public void dismiss() {
        removeFromContent(floatView);
    }
}
