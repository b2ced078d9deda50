/*
 * Runs a worker loop that sends events from a shared queue to an EventManager, one event at a
 * time. Each event goes out as an "eventpost.start" call with its parameters as JSON. That is
 * followed by one or more "eventpost.data" calls carrying the event's stream bytes in chunks, or
 * by a single data call with no bytes. The next event is not taken until a permit returns to
 * statusQueue, through mDcsEventsListener, postEventCallBack or a failed send. run() blocks on
 * both queues, so it needs a thread of its own.
 */
package com.baidu.speech.postevent;

import android.util.Log;

import com.baidu.speech.EventManager;
import com.baidu.speech.IEventListener;
import com.baidu.speech.SpeechConstant;
import com.baidu.speech.utils.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.json.JSONObject;

/**
 * Sends queued events one at a time. statusQueue holds permits: run() takes one permit before each
 * event, and a finished callback or a send that throws puts one back. This keeps at most one event in flight. The queue
 * must hold only DcsEvent objects, or the cast in run() throws and ends the loop.
 */
public class DcsPostEventTask implements Runnable {
    /**
     * Target of every send. While it is null, run() takes a permit without taking an event, so the
     * loop then blocks until a callback returns a permit.
     */
    public EventManager dcsEventManager;
    /**
     * Shared with the producer, which adds events to it; run() blocks on take() while it is empty.
     */
    public BlockingQueue queue;
    public BlockingQueue statusQueue;
    public static String TAG = DcsPostEventTask.class.getSimpleName();
    /**
     * Event in flight: run() clears it on taking a permit and sets it on taking the next event,
     * and postEventCallBack reads it to find the listener to call.
     */
    public DcsEvent dCSEvent = new DcsEvent();

    public DcsPostEventTask(BlockingQueue queue, EventManager eventManagerDcs) {
        // Unbounded, so put() and offer() on it never block or fail for lack of room.
        statusQueue = new LinkedBlockingQueue();
        this.dcsEventManager = eventManagerDcs;
        this.queue = queue;
        try {
            // This single starting permit lets run() go straight to the first event; if the put is
            // interrupted, no permit is seeded and run() waits for a callback instead.
            statusQueue.put(1);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the whole stream into memory in 4096-byte blocks and closes it. A read failure stops
     * reading but keeps the bytes read so far, so a partial body can be returned; a stream with no
     * bytes yields an empty array.
     */
    private byte[] getByteDataByStream(InputStream input) {
        byte[] tempData = null;
        int len = 0;
        ByteArrayOutputStream arrayOutputStream = new ByteArrayOutputStream();
        byte[] tempBuffer = new byte[1024 * 4];
        try {
            while ((len = input.read(tempBuffer)) != -1) {
                arrayOutputStream.write(tempBuffer, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            tempData = arrayOutputStream.toByteArray();
            input.close();
            arrayOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return tempData;
    }

    /**
     * Any event delivered to this listener returns a permit, whatever its name or params, and so
     * lets run() take the next event.
     */
    public IEventListener mDcsEventsListener = new IEventListener() {
        @Override
        public void onEvent(String name, String params, byte[] data, int offset, int length) {
            LogUtil.d(TAG, "postEventCallBack" + params + "====" + dcsEventManager);
            try {
                statusQueue.put(1);
            } catch (Exception e) {
                LogUtil.e(TAG, "callback exception" + e.getMessage());
                e.printStackTrace();
            }
        }
    };

    /**
     * Shorthand that fills in false and zeros for the extra arguments, which the longer overload
     * does not read.
     */
    public void postEventCallBack(String name, String params, String data, byte[] byteData, int offset, int length) {
        postEventCallBack(name, params, data, byteData, offset, length, false, 0, 0);
    }

    /**
     * Forwards the result to the in-flight event's own listener, then returns a permit. If no
     * event is in flight or it has no listener, nothing is forwarded and no permit is added. The
     * name argument is not passed on.
     */
    public void postEventCallBack(String name, String params, String data, byte[] byteData, int offset, int length, boolean flag, int code1, int type) {
        DcsEvent event = dCSEvent;
        if (event != null && event.listener != null) {
            event.listener.onEvent(params, data, byteData, offset, length);
            LogUtil.d(TAG, "postEventCallBack" + data + "====" + dcsEventManager);
            try {
                statusQueue.put(1);
            } catch (Exception e) {
                LogUtil.e(TAG, "callback exception" + e.getMessage());
                e.printStackTrace();
            }
        }
        LogUtil.d(TAG, "postEventCallBackstatusQueue" + statusQueue.size());
    }

    @Override
    public void run() {
        InputStream dataStream = null;
        Thread.currentThread().setName("sdk_dcsp_process");
        try {
            while (true) {
                LogUtil.d(TAG, "run take status" + statusQueue.size());
                try {
                    statusQueue.take();
                    // Clearing the event right after the permit means a late postEventCallBack for
                    // the previous event finds nothing and adds no extra permit.
                    dCSEvent = null;
                } catch (Exception e) {
                    Log.e(TAG, "take status exception:" + e.getMessage());
                    e.printStackTrace();
                    // An interrupt or other failure while waiting ends the loop and the thread for
                    // good.
                    break;
                }
                if (dcsEventManager != null) {
                    LogUtil.d(TAG, "queue.size()=" + queue.size() + "eventManagerDcs:====" + dcsEventManager);
                    if (dcsEventManager != null) {
                        try {
                            // Blocks until the producer adds an event; the permit is already held,
                            // so no other event can start meanwhile.
                            dCSEvent = (DcsEvent) queue.take();
                        } catch (Exception e) {
                            Log.e(TAG, "take exception:" + e.getMessage());
                            e.printStackTrace();
                            break;
                        }
                        LogUtil.d(TAG, "take event messageid:" + dCSEvent.messageId);
                        try {
                            // The same paramsMap, as JSON, goes with the start call and with every
                            // data call of this event.
                            dcsEventManager.send("eventpost.start", new JSONObject(dCSEvent.paramsMap).toString(), null, 0, 0);
                            dataStream = dCSEvent.dataStream;
                            if (dataStream != null) {
                                // The whole stream is read into memory before the first chunk goes
                                // out.
                                byte[] dcsEventData = getByteDataByStream(dataStream);
                                if (dcsEventData == null || dcsEventData.length == 0) {
                                    if (dcsEventManager != null) {
                                        LogUtil.e(TAG, "post event no data");
                                        dcsEventManager.send("eventpost.data", new JSONObject(dCSEvent.paramsMap).toString(), null, 0, 0);
                                    }
                                } else {
                                    int audioLen = SpeechConstant.DCS_EVENT_DATA_LEN;
                                    int offsetData = 0;
                                    byte[] firstData = new byte[audioLen];
                                    // Splits the bytes into chunks of DCS_EVENT_DATA_LEN: full
                                    // chunks are copied into one reused buffer, and the last
                                    // partial chunk gets a new array of exactly its length. With a
                                    // chunk length of 1000 and 2500 bytes, it sends 1000, 1000,
                                    // then a fresh 500-byte array, while offsetData runs 0, 1000,
                                    // 2000, 3000 and stops.
                                    while (offsetData < dcsEventData.length) {
                                        if ((dcsEventData.length - offsetData) >= SpeechConstant.DCS_EVENT_DATA_LEN) {
                                            audioLen = SpeechConstant.DCS_EVENT_DATA_LEN;
                                        } else {
                                            audioLen = dcsEventData.length - offsetData;
                                        }
                                        if ((dcsEventData.length - offsetData) >= SpeechConstant.DCS_EVENT_DATA_LEN) {
                                            System.arraycopy(dcsEventData, offsetData, firstData, 0, audioLen);
                                        } else {
                                            firstData = new byte[audioLen];
                                            System.arraycopy(dcsEventData, offsetData, firstData, 0, dcsEventData.length - offsetData);
                                        }
                                        LogUtil.d(TAG, "third data len" + audioLen);
                                        offsetData = offsetData + SpeechConstant.DCS_EVENT_DATA_LEN;
                                        if (dcsEventManager != null) {
                                            dcsEventManager.send("eventpost.data", new JSONObject(dCSEvent.paramsMap).toString(), firstData, 0, 0);
                                        }
                                    }
                                }
                            } else {
                                // An event with no stream still gets one data call, with null
                                // bytes, after its start call.
                                dcsEventManager.send("eventpost.data", new JSONObject(dCSEvent.paramsMap).toString(), null, 0, 0);
                            }
                        } catch (Exception e) {
                            LogUtil.d(TAG, "exception" + e.getMessage());
                            e.printStackTrace();
                            // offer() is used here because, unlike put(), it cannot throw
                            // InterruptedException inside this handler.
                            statusQueue.offer(1);
                        }
                    }
                }
            }
        } catch (Exception e1) {
            // A failure outside the inner handlers, such as while logging, ends the loop and the
            // thread.
            LogUtil.e(TAG, "run Exception：" + e1.getMessage());
            e1.printStackTrace();
        }
    }

}
