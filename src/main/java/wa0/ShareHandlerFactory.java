package wa0;

import app.sharing.DefaultShareHandler;
import app.sharing.ShareHandler;

/**
 * Supplies the share services' ShareHandler; ShareServices asks it on every call.
 */
public final class ShareHandlerFactory {

    private ShareHandlerFactory() {
    }

    public static ShareHandler get() {
        return new DefaultShareHandler();
    }
}
