package refresh;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps the list a page last showed and which of its items are on screen, so a refresh can tell
 * what the user currently sees.
 */
public final class ListRefreshManager {
    private static final ListRefreshManager INSTANCE = new ListRefreshManager();

    private List<Object> items = Collections.emptyList();
    private List<Object> visibleItems = Collections.emptyList();
    private int firstPage;

    private ListRefreshManager() {
    }

    public static ListRefreshManager getInstance() {
        return INSTANCE;
    }

    /**
     * Records [list] as shown from page [firstPage], with positions [firstVisible]..[lastVisible]
     * on screen; positions outside the list are clipped, and -1 means nothing is laid out yet.
     */
    public synchronized void handleVisibility(List<?> list, int firstPage, int firstVisible, int lastVisible) {
        this.items = list == null ? Collections.emptyList() : new ArrayList<>(list);
        this.firstPage = firstPage;
        int from = Math.max(firstVisible, 0);
        int to = Math.min(lastVisible, items.size() - 1);
        visibleItems = (firstVisible < 0 || from > to)
                ? Collections.emptyList()
                : new ArrayList<>(items.subList(from, to + 1));
    }

    public synchronized List<Object> getVisibleItems() {
        return visibleItems;
    }

    public synchronized int getFirstPage() {
        return firstPage;
    }
}
