package app.account2;

import com.baidu.searchbox.account.ILoginResultListener;
import com.baidu.searchbox.unitedscheme.CallbackHandler;

/** Hands the result of a passlogin scheme's login back to the page that sent the scheme. */
public final class CombineLoginCallback implements ILoginResultListener {
    private final CallbackHandler handler;

    public CombineLoginCallback(CallbackHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onResult(int resultCode) {
        PassLoginDispatcher.notifyLogin(handler, resultCode);
    }
}
