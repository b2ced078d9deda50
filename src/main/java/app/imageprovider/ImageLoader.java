package app.imageprovider;

/**
 * Names the app's own activities for code that finds or starts them by class name.
 */
public interface ImageLoader {
    /** A part of the main activity's class name, to recognise it in the activity stack. */
    String getActivityNameFragment();

    /** The class name of the launcher activity. */
    String getLauncherActivityName();
}
