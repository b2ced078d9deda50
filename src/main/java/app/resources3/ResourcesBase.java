package app.resources3;

import android.content.res.Resources;

/**
 * Resources over the same assets, display metrics and configuration as the base resources, which
 * stay reachable for the lookups a subclass routes to them.
 */
public class ResourcesBase extends Resources {
    public final Resources baseResources;

    public ResourcesBase(Resources base) {
        super(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration());
        this.baseResources = base;
    }
}
