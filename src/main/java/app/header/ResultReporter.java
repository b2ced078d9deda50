/*
 * Default reporter: status checks return false and every logging method does nothing, so
 * subclasses override what they need.
 */
package app.header;

public class ResultReporter {
  public boolean isOnline() {
    return false;
  }

  public boolean isCancelled() {
    return false;
  }

  public void logError(Throwable t, int httpCode, String msg) {}

  @Deprecated
  public void logErrorMessage(Throwable t, String errorMessage) {}

  public void logEvent(Object stringMessage) {}
}
