/*
 * Supplies a host tag and exposes the shared HostTagResolver as RESOLVER.
 */
package app.view2;

public interface HostTagProvider {
    HostTagResolver RESOLVER = HostTagResolver.INSTANCE;

    String getHostTag();
}
