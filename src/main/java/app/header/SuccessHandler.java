/*
 * Request callback that forwards errors and messages to an optional ResultReporter. It keeps the
 * sender and reporter given at construction and does nothing when the reporter is null.
 */
package app.header;

import app.http.BaseCallback;
import http.HttpClient;

public class SuccessHandler extends BaseCallback {

  public HttpClient sender;
  public ResultReporter reporter;

  public SuccessHandler(HttpClient sender, ResultReporter reporter) {
    this.sender = sender;
    this.reporter = reporter;
  }

  @Override
  public void onError(Throwable t, int httpCode, String stringMessage) {
    if (reporter != null) {
      reporter.logError(t, httpCode, stringMessage);
    }
  }

  @Override
  public void onMessage(Object message, int msgType) {
    // The cast means a message that is not a String throws ClassCastException before anything is
    // logged.
    handleMessage((String) message, msgType);
  }

  /**
   * msgType is not used; only the message text reaches the reporter.
   */
  public void handleMessage(String message, int msgType) {
    if (reporter != null) {
      reporter.logEvent(message);
    }
  }
}
