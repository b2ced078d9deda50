package ota.items;

/**
 * Read-only source of items, each fetched by an integer index.
 */
public interface ItemProvider {
    /** Returns the count of items available within the provider. */
    int getCount();
    /** Returns a specific item by index. */
    Object getItem(int index);
}
