/*
 * Drives repeated update checks on the main looper. Each message with what 100001 hands the
 * manager's request task to its single-thread executor, then posts the same message again after
 * the current request interval, so the cycle continues until the messages are removed.
 */
package ota.manager;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

public class OtaHandler extends Handler {
    public OtaManager manager;

    public OtaHandler(OtaManager manager, Looper looper) {
        super(looper);
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 100001:
                Log.i(OtaManager.TAG, "start ota");
                manager.executor.execute(manager.requestTask);
                manager.handler.sendEmptyMessageDelayed(100001, OtaManager.requestIntervalMs);
                break;
            default:
                break;
        }
    }
}
