/*
 * Starts an Alipay payment. It checks the request, records the channel name and the caller's
 * callback, then gives an AlipayPayTask to the background executor; the result returns through the
 * main-looper PayResultHandler created in the constructor.
 */
package app.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import executor.BackgroundExecutor;

public class AlipayPayer {

    public Handler handler;
    public String channelName;
    public PayCallback callback;

    public AlipayPayer() {
        // Binding to the main looper makes the success callback run on the UI thread, whichever
        // thread posts the message.
        handler = new PayResultHandler(this, Looper.getMainLooper());
    }

    public void pay(final Activity activity, PayRequest request, PayCallback callback) {
        if (request == null || request.params == null) {
            callback.onResult(3, "ali pay info error");
            return;
        }

        channelName = request.channelName;
        AlipayPayTask task = new AlipayPayTask(AlipayPayer.this, activity, request);
        // Assigned before execute, so the task's error path and the handler find the callback when
        // they report.
        this.callback = callback;
        BackgroundExecutor.execute(task);
    }

}
