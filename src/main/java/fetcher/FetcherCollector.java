package fetcher;

import java.util.ArrayList;
import java.util.List;

/**
 * The fetchers the app provides, one instance of each, for PreFetcher to register by name. The app
 * defines no Fetcher subclass, so the list is empty and every prefetch request finds no fetcher.
 */
public class FetcherCollector {
    public List<Fetcher> collect() {
        return new ArrayList<>();
    }
}
