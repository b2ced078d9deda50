package app.skin;

import skinconfig.SkinPackage;

/**
 * The saved skin's load at init: it is applied, or the default comes back when it is not ready.
 */
public class InitCallback implements LoadListener {
    private final SkinManager manager;

    public InitCallback(SkinManager manager) {
        this.manager = manager;
    }

    @Override
    public void onLoaded(SkinPackage skinPackage) {
        manager.applySkin(skinPackage);
    }
}
