/*
 * Returns JsonSource.DEFAULT as the default source, so its getJson yields null.
 */
package app.config;

public class JsonSourceProvider {

    public static JsonSource getDefaultSource() {
        return JsonSource.DEFAULT;
    }
}
