package w00;

import app.sharing.DefaultShareDelegate;
import app.sharing.ShareDelegate;

/**
 * Supplies the share services' ShareDelegate; ShareServices asks it on every call.
 */
public final class ShareDelegateFactory {

    private ShareDelegateFactory() {
    }

    public static ShareDelegate get() {
        return new DefaultShareDelegate();
    }
}
