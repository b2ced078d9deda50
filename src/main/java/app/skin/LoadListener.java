package app.skin;

import skinconfig.SkinPackage;

/**
 * Told when a skin package has been loaded (ready or not) on the skin loading thread.
 */
public interface LoadListener {
    void onLoaded(SkinPackage skinPackage);
}
