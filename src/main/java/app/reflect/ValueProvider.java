/*
 * Supplies one value on demand through get.
 */
package app.reflect;

@Deprecated
public interface ValueProvider {
    public Object get();
}
