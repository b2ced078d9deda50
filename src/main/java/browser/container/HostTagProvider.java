/*
 * Supplies a host tag string and exposes the shared HostTagReader as READER.
 */
package browser.container;

public interface HostTagProvider
{
    HostTagReader READER = HostTagReader.INSTANCE;
    
    String getHostTag();
}
