package fetcher;

import cache.PreFetchInfo;

/**
 * Loads one kind of prefetched data; PreFetcher creates one per request by its name and hands it
 * the request through setParams.
 */
public abstract class Fetcher {
    protected Builder params;

    public abstract String getName();

    public void setParams(Builder params) {
        this.params = params;
    }

    /** The request a fetcher serves, and whether its result may be kept in the cache. */
    public static class Builder {
        public PreFetchInfo info;
        public boolean cacheable = true;

        public Builder setInfo(PreFetchInfo info) {
            this.info = info;
            return this;
        }

        public Builder setCacheable(boolean cacheable) {
            this.cacheable = cacheable;
            return this;
        }

        public Builder build() {
            return this;
        }
    }
}
