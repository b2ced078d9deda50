package app.navbar;

/**
 * Interface for something that can be reset.
 */
public interface Resettable {
    /**
     * Takes no arguments and returns nothing, so resetting acts only through side effects.
     */
    void reset();
}
