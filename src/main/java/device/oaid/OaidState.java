/*
 * Pairs an optional provider with a fetch time, starting as null and -1.
 */
package device.oaid;

public class OaidState {
    public OaidProvider callback;
    public long fetchTime;

    public OaidState() {
        this.fetchTime = -1;
        this.callback = null;
    }
}
