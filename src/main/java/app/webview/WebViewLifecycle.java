/*
 * Pauses and resumes web views with null checks and a gate. Because isEnabled returns true, every
 * non-null view reaches onPause or onResume.
 */
package app.webview;

import com.baidu.newapp.browser.prerender.base.PreRenderWebView;
import com.baidu.searchbox.ng.browser.NgWebView;

public class WebViewLifecycle {
  public static void pauseWebView(NgWebView webView) {
    if (webView == null) {
      return;
    }
    // Pre-rendered views flagged this way are not paused.
    if (webView instanceof PreRenderWebView) {
      if (((PreRenderWebView) webView).skipPause) {
        return;
      }
    }
    if (isEnabled()) {
      webView.onPause();
    }
  }

  /**
   * Unlike pausing, resuming has no pre-render exception.
   */
  public static void resumeWebView(NgWebView webView) {
    if (webView == null) {
      return;
    }
    if (isEnabled()) {
      webView.onResume();
    }
  }

  /**
   * This gate is checked by both pause and resume, so changing it affects both.
   */
  public static boolean isEnabled() {
    return true;
  }
}
