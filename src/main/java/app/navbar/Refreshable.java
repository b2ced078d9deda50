package app.navbar;

/**
 * Interface for something that can be refreshed.
 */
public interface Refreshable {
    /**
     * Takes no arguments and returns nothing, so refreshing acts only through side effects.
     */
    void refresh();
}
