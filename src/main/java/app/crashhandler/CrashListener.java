/*
 * Callbacks that ChainedExceptionHandler calls around its own handling and around the previous
 * default handler. The handle callbacks receive the chained handler itself, the default-handler
 * callbacks receive the previous handler, and the failure callbacks also receive the error that
 * was thrown.
 */
package app.crashhandler;

public interface CrashListener {
    void onAfterDefaultHandler(Thread.UncaughtExceptionHandler uncaughtExceptionHandler, Throwable th);

    void onAfterHandle(Thread.UncaughtExceptionHandler uncaughtExceptionHandler, Throwable th);

    void onBeforeDefaultHandler(Thread.UncaughtExceptionHandler uncaughtExceptionHandler, Throwable th);

    void onBeforeHandle(Thread.UncaughtExceptionHandler uncaughtExceptionHandler, Throwable th);

    void onDefaultHandlerFailed(Thread.UncaughtExceptionHandler uncaughtExceptionHandler, Throwable th, Throwable th2);

    void onHandleFailed(Thread.UncaughtExceptionHandler uncaughtExceptionHandler, Throwable th, Throwable th2);
}
