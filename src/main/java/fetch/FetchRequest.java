package fetch;

import cache.PreFetchInfo;

/** A prefetch request for one list item: its key (the item id), and the fetcher type and url to load. */
public class FetchRequest extends PreFetchInfo {
    public final String key;

    FetchRequest(String key, String type, String url) {
        super(type, url);
        this.key = key;
    }

    public static final class Builder {
        private String key;
        private String type;
        private String url;

        public Builder key(String key) {
            this.key = key;
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder type(String type) {
            this.type = type;
            return this;
        }

        public FetchRequest build() {
            return new FetchRequest(key, type, url);
        }
    }
}
