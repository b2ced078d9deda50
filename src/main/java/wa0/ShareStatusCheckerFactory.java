package wa0;

import app.sharing.DefaultShareStatusChecker;
import app.sharing.ShareStatusChecker;

/**
 * Supplies the share services' ShareStatusChecker; ShareServices asks it on every call.
 */
public final class ShareStatusCheckerFactory {

    private ShareStatusCheckerFactory() {
    }

    public static ShareStatusChecker get() {
        return new DefaultShareStatusChecker();
    }
}
