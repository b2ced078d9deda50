/*
 * Adapts a ResultCallback to the owning BrowserMenuDialog by handing each result, with the dialog,
 * to its static dismissOnResult.
 */
package app.browser.menu;

import app.share.ResultCallback;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.Interceptable;

/**
 * 상위 다이얼로그 콜백을 그대로 위임.
 */
public final class CallbackAdapter implements ResultCallback {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public final BrowserMenuDialog owner;

    /**
     * @param owner 상위 다이얼로그
     */
    public CallbackAdapter(BrowserMenuDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(boolean success, String message) {
        Interceptable interceptable = $ic;
        // The dialog is reached only when no interceptor is installed or the interceptor returns
        // null for this call.
        if (interceptable == null || interceptable.invokeZL(1048576, this, success, message) == null) {
            // 외부 콜백 전달
            BrowserMenuDialog.dismissOnResult(owner, success, message);
        }
    }
}
