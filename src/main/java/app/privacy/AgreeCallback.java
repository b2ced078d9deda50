/*
 * Callback run after the user accepts the privacy dialog, once the agreement has been saved.
 */
package app.privacy;

public interface AgreeCallback {

    void onAgreed();
}
