/*
 * Wraps a login result listener so that each result code goes to the static
 * AccountLogin.dispatchLoginResult, together with the held AccountLogin and the wrapped listener.
 */
package app.account2;

import com.baidu.searchbox.account.ILoginResultListener;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.Interceptable;

public final class LoginResultForwarder implements ILoginResultListener {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public final AccountLogin callback;
    public final ILoginResultListener listener;

    public LoginResultForwarder(AccountLogin callback, ILoginResultListener listener) {
        this.callback = callback;
        this.listener = listener;
    }

    @Override
    public final void onResult(int resultCode) {
        Interceptable interceptable = $ic;
        // The dispatch runs when no interceptor is installed or when it returns null; a non-null
        // return means the interceptor took the call, and the dispatch is skipped.
        if (interceptable == null || interceptable.invokeI(1048576, this, resultCode) == null) {
            AccountLogin.dispatchLoginResult(this.callback, this.listener, resultCode);
        }
    }
}
