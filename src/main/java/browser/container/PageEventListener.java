/*
 * Receives page events as an int code plus a string.
 */
package browser.container;

public interface PageEventListener
{
    void onPageEvent(final int p0, final String p1);
}
