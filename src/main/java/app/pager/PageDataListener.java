package app.pager;

import java.util.List;

public interface PageDataListener {
    /**
     * items is a raw List, so the compiler checks no element type.
     */
    void onItemsReady(List items);
}
