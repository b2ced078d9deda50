/*
 * Callback for a load that either completes or fails with an error message.
 */
package chat.landing.edit;

public interface LoadCallback {

    void onLoaded();

    void onFailed(String errorMsg);

}
