/*
 * Receives browser lifecycle, navigation, title, share, show and hide callbacks, record events
 * with a string, an Integer and a string, and a refresh on/off switch.
 */
package browser.container;

public interface BrowserEventListener
{
    void onClose(final String p0);

    void onFinish();
    
    void onHide(final String p0);
    
    void onNavigate(final String p0);
    
    void onRecord(final String p0, final Integer p1, final String p2);
    
    void onRecordEvent(final String p0, final Integer p1, final String p2);
    
    void onShare(final String p0);
    
    void onShow(final String p0);
    
    void onStart();
    
    void onTitle(final String title);
    
    void setRefreshEnabled(final boolean enabled);
}
