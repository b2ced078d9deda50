/*
 * Loads a resource by key and reports success through BooleanCallback.
 */
package callback;

public interface ResourceLoader {
    void cancel(String key);

    void load(String key, BooleanCallback callback);
}
