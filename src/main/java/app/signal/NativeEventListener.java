/*
 * Callback receiving a native event as three ints: type, code, pid.
 */
package app.signal;

public interface NativeEventListener {

    void onNativeEvent(int type, int code, int pid);
}
