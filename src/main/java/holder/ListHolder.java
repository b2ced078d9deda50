/*
 * Keeps the fetcher list from the last collector set; before one is set, or when null is set, the
 * list is a new empty one.
 */
package holder;

import java.util.ArrayList;
import java.util.List;

import fetcher.Fetcher;
import fetcher.FetcherCollector;

/** Holds the fetchers that a collector supplies. */
public class ListHolder {
    private List<Fetcher> list = new ArrayList<>();

    public void setCollector(FetcherCollector collector) {
        list = collector == null ? new ArrayList<>() : collector.collect();
    }

    public List<Fetcher> getList() {
        return list;
    }
}
