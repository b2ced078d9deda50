/*
 * Defines what a browser container must do. It runs script and URLs, forwards Activity lifecycle,
 * key, permission and result callbacks, and exposes its views, navigation history and helpers. It
 * accepts event, touch and gesture listeners and named scheme dispatchers, and it inherits a host
 * tag getter and a key/value sender from its two parent interfaces.
 */
package app.view2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;

import app.status.LoadingView2;

import com.baidu.searchbox.unitedscheme.UnitedSchemeBaseDispatcher;

import java.util.Map;

public interface BrowserContainer extends HostTagProvider, FrontEndMessenger {

    /**
     * @param jsCode js语句
     * @param value 回调
     */
    void loadJs(String jsCode, ValueCallback<String> value);

    void onActivityResult(int requestCode, Intent data);

    void addDispatcher(String key, UnitedSchemeBaseDispatcher dispatcher);

    void onDestroy();

    void onPause();

    void onResume();

    void onStop();

    boolean onKeyDown(int keyCode);

    void setOrientation(int orientation);

    ViewGroup getView();

    void goBack();

    void goForward();

    boolean canGoBack();

    boolean canGoForward();

    View getRootView();

    void saveState(Bundle outState);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    LoadingView2 getTabManager();

    BrowserStatsReporter getBridge();

    void setEventListener(BrowserEventListener eventListener);

    void setTouchListener(TouchListener touchListener);

    void setGestureListener(GestureListener gestureListener);

    /**
     * @param url 地址
     */
    void loadUrl(String url, Map<String, String> additionalHttpHeaders, boolean keepOldJs);

    /** Loads url with no extra headers, keeping the page's history. */
    default void loadUrl(String url) {
        // Passing null headers and false for keepOldJs matches what WebViewDefaults.loadUrl
        // substitutes when bits 2 and 4 of its mask are set.
        loadUrl(url, null, false);
    }
}
