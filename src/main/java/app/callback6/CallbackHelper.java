/*
 * Static helpers look up the account service through AccountServiceLocator.get() on every call and
 * forward to it, while notifyResult and dispatchResult turn an integer result code into a boolean
 * for a Function1 callback.
 */
package app.callback6;

import kotlin.jvm.functions.Function1;

import app.account.AccountServiceLocator;

/**
 * 回调辅助：把回调交给服务执行，按结果码通知调用方，并读取服务状态。
 */
public final class CallbackHelper {

    public static final void post(final Function1 callback) {
        AccountServiceLocator.get().post(new ContainerClickListener(callback));
    }

    // 默认参数入口：mask 第 1 位置位时 callback 取默认值 null。
    public static void post$default(Function1 callback, int mask, Object marker) {
        post((mask & 1) != 0 ? null : callback);
    }

    public static final void notifyResult(Function1 callback,
                                          int resultCode) {
        if (callback != null) {
            // Code 0 gives true, and any other value, such as 1 or -1, gives false; a null
            // callback is skipped.
            callback.invoke(resultCode == 0);
        }
    }

    public static final String getSelectedTag() {
        return AccountServiceLocator.get().getSelectedTag();
    }

    public static final boolean isReady() {
        return AccountServiceLocator.get().isReady();
    }

    public static void dispatchResult(Function1 callback, int resultCode) {
        notifyResult(callback, resultCode);
    }
}
