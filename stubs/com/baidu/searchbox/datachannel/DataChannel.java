/* Stand-in for the data-channel SDK (com.baidu.searchbox.datachannel), which no registry serves: an in-app broadcast between native code and web pages. */
package com.baidu.searchbox.datachannel;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Sender broadcasts an action with its data; every receiver registered for that action gets it
 * on the main thread. Native receivers register with Registry.registerNAReceiver; web pages
 * register through the "datachannel" scheme (a_2).
 */
public final class DataChannel {
    private DataChannel() {
    }

    /** Something that gets broadcasts: a native callback or a page's JS callback. */
    interface Receiver {
        void receive(String action, String data);
    }

    static final class Entry {
        final String host;
        final String page;
        final String action;
        final Object tag;
        final Receiver receiver;

        Entry(String host, String page, String action, Object tag, Receiver receiver) {
            this.host = host;
            this.page = page;
            this.action = action;
            this.tag = tag;
            this.receiver = receiver;
        }
    }

    public static final class Sender {
        private Sender() {
        }

        public static void sendBroadcast(Context context, String action, String data) {
            Registry.dispatch(action, data);
        }

        /** Within this process only; the same as sendBroadcast here, as the app runs in one process. */
        public static void sendBroadcastLocal(Context context, String action, String data) {
            Registry.dispatch(action, data);
        }
    }

    public static final class Registry {
        private static final List<Entry> ENTRIES = new CopyOnWriteArrayList<>();

        private Registry() {
        }

        public static void registerNAReceiver(String host, String page, String action, NAReceiverCallback callback) {
            if (TextUtils.isEmpty(action) || callback == null) {
                return;
            }
            unregister(host, page, action, callback);
            ENTRIES.add(new Entry(host, page, action, callback, callback::onReceive));
        }

        public static void unregisterNAReceiver(String host, String page, String action) {
            for (Entry entry : ENTRIES) {
                if (Objects.equals(entry.host, host) && Objects.equals(entry.page, page)
                        && Objects.equals(entry.action, action) && entry.tag instanceof NAReceiverCallback) {
                    ENTRIES.remove(entry);
                }
            }
        }

        /** Removes every registration a page (host) made. */
        public static void unregisterHost(String host) {
            unregister(host, null, null, null);
        }

        static void register(String host, String page, String action, Object tag, Receiver receiver) {
            ENTRIES.add(new Entry(host, page, action, tag, receiver));
        }

        /** Removes host's registrations of action (any action when null) made with tag (any when null). */
        static void unregister(String host, String page, String action, Object tag) {
            for (Entry entry : ENTRIES) {
                if (Objects.equals(entry.host, host) && (page == null || Objects.equals(entry.page, page))
                        && (action == null || Objects.equals(entry.action, action))
                        && (tag == null || Objects.equals(entry.tag, tag))) {
                    ENTRIES.remove(entry);
                }
            }
        }

        static boolean isRegistered(String host, String page, String action, Object tag) {
            for (Entry entry : ENTRIES) {
                if (Objects.equals(entry.host, host) && Objects.equals(entry.page, page)
                        && Objects.equals(entry.action, action) && Objects.equals(entry.tag, tag)) {
                    return true;
                }
            }
            return false;
        }

        static void dispatch(String action, String data) {
            if (TextUtils.isEmpty(action)) {
                return;
            }
            List<Entry> targets = new ArrayList<>();
            for (Entry entry : ENTRIES) {
                if (action.equals(entry.action)) {
                    targets.add(entry);
                }
            }
            if (targets.isEmpty()) {
                return;
            }
            Runnable deliver = () -> {
                for (Entry entry : targets) {
                    entry.receiver.receive(action, data);
                }
            };
            if (Looper.myLooper() == Looper.getMainLooper()) {
                deliver.run();
            } else {
                new Handler(Looper.getMainLooper()).post(deliver);
            }
        }
    }
}
