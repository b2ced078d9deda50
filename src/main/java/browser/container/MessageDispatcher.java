/*
 * Sends a message given as two strings, the second optional through MessageDefaults.
 */
package browser.container;

public interface MessageDispatcher
{
    void dispatchMessage(final String p0, final String p1);
}
