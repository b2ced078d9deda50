/*
 * Keeps a one-shot wall-clock alarm re-armed so that auto-notify work runs periodically, held in
 * one process-wide instance. start registers a receiver for the alarm's action and arms the first
 * alarm. triggerAlarm re-arms the next alarm, and once the minimum interval has passed it posts
 * message 22 to FeedHost while LocationState reports disabled. pause, resume and wakeUp only pass
 * code 2 or 1 to the handler, and stop cancels the alarm and unregisters the receiver.
 */
package location.autonotify;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;

import com.baidu.location.f_2;

import messaging.FeedHost;

import status.LocationState;

import app.theater4.TheaterListFragment;

public class AutoNotifyManager {

    public static AutoNotifyManager instance = null;

    public boolean registered;
    public Handler handler;
    public AlarmReceiver receiver;
    public PendingIntent pendingIntent;
    public AlarmManager alarmManager;
    /**
     * Wall-clock milliseconds of the start call or of the last trigger that passed the
     * minimum-interval check; both checks in triggerAlarm measure from it.
     */
    public long lastAlarmTime;

    public AutoNotifyManager() {
        registered = false;

        handler = null;
        alarmManager = null;
        receiver = null;
        pendingIntent = null;
        lastAlarmTime = 0L;
    }

    public static AutoNotifyManager getInstance() {
        synchronized (AutoNotifyManager.class) {
            if (null == instance)
                instance = new AutoNotifyManager();
        }
        return instance;
    }

    public void start() {
        if (registered)
            return;
        // An interval under 10000 ms turns the feature off, because registered stays false and
        // pause, resume, wakeUp and stop then return early.
        if (TheaterListFragment.autoNotifyAlarmInterval < 10000) {
            return;
        }
        if (null == handler)
            handler = new MessageHandler(this);
        alarmManager = (AlarmManager) f_2.d().getSystemService("alarm");
        receiver = new AlarmReceiver(this, null);
        // Only broadcasts from senders that hold ACCESS_FINE_LOCATION reach the receiver.
        f_2.d().registerReceiver(receiver, new IntentFilter(
                "com.baidu.location.autonotifyloc_7.10.3"), "android.permission.ACCESS_FINE_LOCATION", null);
        pendingIntent = PendingIntent.getBroadcast(f_2.d(), 0, new Intent(
                "com.baidu.location.autonotifyloc_7.10.3"),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Type 0 is RTC_WAKEUP, which fires once, so each later alarm is set again by
        // triggerAlarm.
        alarmManager.set(0, System.currentTimeMillis() + TheaterListFragment.autoNotifyAlarmInterval, pendingIntent);
        registered = true;
        lastAlarmTime = System.currentTimeMillis();
    }

    public void pause() {
        if (!registered)
            return;
        if (null != handler) {
            handler.sendEmptyMessage(2);
        }
    }

    public void resume() {
        if (!registered)
            return;
        if (null != handler) {
            handler.sendEmptyMessage(1);
        }
    }

    public void wakeUp() {
        if (!registered)
            return;
        if (null != handler) {
            handler.sendEmptyMessage(1);
        }
    }

    public final void triggerAlarm() {
        // A trigger within 1000 ms of lastAlarmTime is dropped without setting a new alarm.
        if (System.currentTimeMillis() - lastAlarmTime < 1000L)
            return;
        // 停止上一个alarm
        if (null != pendingIntent){
            alarmManager.cancel(pendingIntent);
            pendingIntent = null;
        }
        if (null == pendingIntent) {
            pendingIntent = PendingIntent.getBroadcast(f_2.d(), 0, new Intent(
                    "com.baidu.location.autonotifyloc_7.10.3"),
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            alarmManager.set(0, System.currentTimeMillis() + TheaterListFragment.autoNotifyAlarmInterval,
                    pendingIntent);
        }
        Message msg = new Message();
        msg.what = 22;
        // Example: if autoNotifyMinInterval is 60000 and the last post was at t, a trigger at
        // t+30000 sets the next alarm but returns here, and lastAlarmTime stays at t.
        if (System.currentTimeMillis() - lastAlarmTime < TheaterListFragment.autoNotifyMinInterval) {
            return ;
        }
        lastAlarmTime = System.currentTimeMillis();
        // The throttle window restarts whether or not the message is sent.
        if (!LocationState.getInstance().isEnabled()){
            FeedHost.getInstance().sendMessage(msg);
        }

    }

    public final void stop() {
        if (!registered)
            return;
        // Exceptions from cancel or unregister are caught, so the fields below are still cleared
        // and registered is reset.
        try {
            if (null != pendingIntent) {
                alarmManager.cancel(pendingIntent);
                pendingIntent = null;
            }
            f_2.d().unregisterReceiver(receiver);
        } catch (Exception we) {
        }
        alarmManager = null;
        receiver = null;
        // With handler cleared, the next start builds a new MessageHandler.
        handler = null;
        registered = false;
    }

}
