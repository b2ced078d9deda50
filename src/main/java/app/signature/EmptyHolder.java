package app.signature;

/**
 * Holds no state; the public no-argument constructor does nothing.
 */
public class EmptyHolder {
    public EmptyHolder() {
    }
}
