package cache;

import java.util.ArrayList;
import java.util.List;

import fetcher.Fetcher;

/**
 * The fetchers of the requests dispatched so far, newest last; requests that found no fetcher
 * (null) are not kept.
 */
public class FetcherCache {
    private final List<Fetcher> fetchers = new ArrayList<>();

    public synchronized void put(Fetcher fetcher) {
        if (fetcher != null) {
            fetchers.add(fetcher);
        }
    }

    public synchronized void putAll(List<Fetcher> list) {
        if (list != null) {
            for (Fetcher fetcher : list) {
                put(fetcher);
            }
        }
    }

    public synchronized void clear() {
        fetchers.clear();
    }
}
