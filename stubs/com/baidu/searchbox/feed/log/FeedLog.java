// Stand-in for the feed SDK's tagged logger (com.baidu.searchbox.feed.log); writes to android.util.Log.
package com.baidu.searchbox.feed.log;

import android.util.Log;

/** Tagged debug logging for the feed framework. */
public final class FeedLog {
    private final String tag;

    private FeedLog(String tag) {
        this.tag = tag;
    }

    public static FeedLog getLogger(String tag) {
        return new FeedLog(tag);
    }

    public static FeedLog forTag(String tag) {
        return new FeedLog(tag);
    }

    public void d(String msg) {
        Log.d(tag, msg);
    }

    public void debug(String msg) {
        d(msg);
    }
}
