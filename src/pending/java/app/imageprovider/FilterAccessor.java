/*
 * Returns the load filter from the bridge provider; each getFilter call asks the provider anew.
 */
package app.imageprovider;

import ufo.bridge.FilterProvider;

/**
 * Filter export
 */
public final class FilterAccessor {

    public static final FilterAccessor INSTANCE = new FilterAccessor();

    public FilterAccessor() {
    }

    public final LoadFilter getFilter() {
        return FilterProvider.getInstance();
    }
}
