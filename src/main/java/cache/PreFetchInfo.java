package cache;

/**
 * One prefetch request: the name of the fetcher that serves it and the url it loads.
 */
public class PreFetchInfo {
    public String name;
    public String url;

    public PreFetchInfo(String name, String url) {
        this.name = name;
        this.url = url;
    }
}
