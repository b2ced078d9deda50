package app.skin;

import skinconfig.SkinPackage;

/**
 * A skin switch's load: the loaded package is applied if it is still the one asked for.
 */
public class LoadCallback implements LoadListener {
    private final SkinManager manager;
    private final String name;

    public LoadCallback(SkinManager manager, String name) {
        this.manager = manager;
        this.name = name;
    }

    @Override
    public void onLoaded(SkinPackage skinPackage) {
        manager.onSkinLoaded(name, skinPackage);
    }
}
