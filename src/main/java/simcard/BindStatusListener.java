/*
 * Callback told whether the SIM card is now bound or unbound.
 */
package simcard;

public interface BindStatusListener {
    void onStatusChanged(boolean isBound);
}
