/*
 * Lazily creates one shared PushSchemeHandler under the class lock and returns it to every caller.
 */
package app.holder2;

public class WebViewLifecycleHolder {
  public static volatile PushSchemeHandler instance;

  public static PushSchemeHandler getInstance() {
    synchronized (WebViewLifecycleHolder.class) {
      if (instance == null) {
        instance = new PushSchemeHandler();
      }
    }
    return instance;
  }
}
