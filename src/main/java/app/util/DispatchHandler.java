/*
 * Handler on the manager's background looper that passes each incoming message to every registered
 * listener whose accepted types include the message's what code. Listeners are read from the
 * manager's shared list, newest first. A listener that throws is caught, so the listeners after it
 * still run.
 */
package app.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class DispatchHandler extends Handler {
    public HandlerThreadManager manager;

    public DispatchHandler(HandlerThreadManager manager, Looper looper) {
        super(looper);
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message message) {
        try {
            // Walks from the end toward index 0 and rechecks the size at each step, so a list that
            // shrinks during dispatch stops the loop; a null entry also ends the walk and skips
            // the earlier listeners.
            for(int index = this.manager.listeners.size() - 1; index >= 0 && index < this.manager.listeners.size() && this.manager.listeners.get(index) != null; --index) {
                MessageListener listener = (MessageListener)this.manager.listeners.get(index);
                if (listener.accepts(message.what)) {
                    try {
                        listener.handle(message);
                    } catch (Exception e) {
                        if (DebugLog.enabled) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } catch (Exception e) {
            if (DebugLog.enabled) {
                e.printStackTrace();
            }
        }

    }
}
