/*
 * Callbacks the pools use to reset, select by type and destroy objects.
 */
package app.pool;

public interface Poolable {
    void destroy();

    boolean matches(String type);

    void reset();
}
