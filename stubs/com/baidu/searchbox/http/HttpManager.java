/* Stand-in for the Baidu HTTP SDK (com.baidu.searchbox.http), which no registry serves; it runs on OkHttp. */
package com.baidu.searchbox.http;

import android.content.Context;

public class HttpManager extends AbstractHttpManager {
    public static volatile HttpManager httpManager;

    protected HttpManager(Context context) {
        super(context);
    }

    public static HttpManager getDefault(Context context) {
        if (httpManager == null) {
            synchronized (HttpManager.class) {
                if (httpManager == null) {
                    httpManager = new HttpManager(context);
                }
            }
        }
        return httpManager;
    }
}
