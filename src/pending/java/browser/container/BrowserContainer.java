/*
 * Contract for an embedded browser view covering navigation, URL and JavaScript loading, lifecycle
 * and activity-result forwarding, permissions, state restore and listener wiring. It extends
 * HostTagProvider and MessageDispatcher, so each implementation must also supply getHostTag and
 * dispatchMessage.
 */
package browser.container;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;

import com.baidu.searchbox.unitedscheme.UnitedSchemeBaseDispatcher;

import java.util.Map;

import host.Host;

public interface BrowserContainer extends HostTagProvider, MessageDispatcher
{
    boolean canGoBack();
    
    boolean canGoForward();
    
    View getContentView();
    
    Host getNavigationBar();
    
    ViewGroup getView();
    
    void goBack();
    
    void goForward();
    
    /**
     * Through BrowserContainerDefaults.loadJs$default an omitted callback becomes null.
     */
    void loadJs(final String p0, final ValueCallback p1);
    
    /**
     * Through loadUrl$default an omitted map becomes null and an omitted boolean false.
     */
    void loadUrl(final String p0, final Map p1, final boolean p2);
    
    void onActivityResult(final int p0, final Intent p1);
    
    void onDestroy();
    
    boolean onKeyDown(final int p0);
    
    void onPause();
    
    void onResume();
    
    void registerDispatcher(final String p0, final UnitedSchemeBaseDispatcher p1);
    
    void reload();
    
    void requestPermissions(final String[] p0);
    
    void restoreState(final Bundle p0);
    
    void setGestureListener(final GestureListener p0);
    
    void setTouchListener(final TouchListener p0);
    
    void setWebListener(final PageEventListener p0);
    
    BrowserEventListener getLogger();
}
