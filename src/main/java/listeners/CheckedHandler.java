/*
 * Builds a check box above a text label in a vertical box and adds the box at the top start of the
 * activity's content. The check box's listener is handed this scene. handleCheckedChanged switches
 * whether the text can be selected.
 */
package listeners;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Text select scene: a text whose selection (and its float menu) a check box turns on and off. */
public final class CheckedHandler extends Scene {
    public TextView text;

    public CheckedHandler(Activity activity) {
        super(activity);
    }

    @Override
    public void show() {
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        CheckBox selectable = new CheckBox(activity);
        selectable.setText("selectable");
        selectable.setOnCheckedChangeListener(new CheckedChangeListener(this));
        text = label("Long-press to select this text.");
        box.addView(selectable);
        box.addView(text);
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(box, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
    }

    @Override
    public void dismiss() {
        // Before show() the text is null, so dismiss() does nothing. Removing the text's parent
        // takes away the whole box, check box included.
        if (text != null) {
            removeFromContent((android.view.View) text.getParent());
        }
    }

    public static void handleCheckedChanged(CheckedHandler handler, CompoundButton button, boolean isChecked) {
        // Needs show() to have run, since text is only set there.
        handler.text.setTextIsSelectable(isChecked);
    }
}
