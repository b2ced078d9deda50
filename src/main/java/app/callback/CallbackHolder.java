package app.callback;

/**
 * Provides the default callback.
 *
 * @see Callback2
 */
public class CallbackHolder {

    public static Callback2 getInstance() {
        return Callback2.DEFAULT;
    }
}
