/*
 * Ready and release callback contract with a do-nothing shared default.
 */
package app.callback;

public interface Callback2 {

    public static Callback2 DEFAULT = new NoOpCallback();

    public void onReady();

    public void onRelease();


}
