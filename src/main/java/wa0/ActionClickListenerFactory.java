package wa0;

import app.sharing.ActionClickListener;

/**
 * Supplies the share services' ActionClickListener; ShareServices asks it on every call.
 */
public final class ActionClickListenerFactory {

    private ActionClickListenerFactory() {
    }

    public static ActionClickListener get() {
        return new ActionClickListener() {
        };
    }
}
