package app.viewid;

import android.view.View;

import config.RuntimeConfig;

/**
 * Looks up the identifier of a {@code View}, either its own view id or an id
 * stored as a tag on the view.
 */
public class ViewIds {

    public static final int viewTagKey = 2131429884;

    /**
     * Read once when the class loads; a later change to the config is not seen unless this field
     * is assigned again.
     */
    public static boolean useViewIdSwitch = RuntimeConfig.get().getSwitch("talos_view_id_switch", false);

    /**
     * Returns the id for a given {@code View}. When the switch is on this is the view's own id,
     * otherwise the {@code Integer} stored under {@link #viewTagKey}.
     *
     * @param view the {@code View}
     * @return the id, or {@link View#NO_ID} if no {@code Integer} tag is set
     */
    public static int getViewId(View view) {
        if (useViewIdSwitch) {
            return view.getId();
        }

        // A missing tag, or a tag of any type other than Integer, gives NO_ID.
        Object idObj = view.getTag(viewTagKey);
        if (idObj instanceof Integer) {
            return (Integer)idObj;
        } else {
            return View.NO_ID;
        }
    }

}
