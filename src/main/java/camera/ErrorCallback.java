/*
 * Callback contract that receives the exception when an operation fails.
 */
package camera;

public interface ErrorCallback {
    void onError(Exception exc);
}
