/*
 * Hands out an HttpDnsConfigImpl that is built on the first get() and returned again on later
 * calls.
 */
package app.services;

public class HttpDnsConfigHolder {

    public static HttpDnsConfigImpl get() {
        HttpDnsConfigImpl config;
        // The class lock keeps two threads from each creating an instance on the first call.
        synchronized (HttpDnsConfigHolder.class) {
            if (instance == null) {
                instance = new HttpDnsConfigImpl();
            }
            config = instance;
        }
        return config;
    }

    /**
     * Public, so assigning it directly changes what get() returns.
     */
    public static volatile HttpDnsConfigImpl instance;
}
