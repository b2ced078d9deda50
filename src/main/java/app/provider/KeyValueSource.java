/*
 * Contract for a source that exposes one key string and one value string.
 */
package app.provider;

public interface KeyValueSource {

    String getKey();

    String getValue();
}
