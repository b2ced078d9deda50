/* Stand-in for the Titan hot-patch runtime (com.baidu.titan.sdk), which no registry serves. It loads no patch. */
package com.baidu.titan.sdk.initer;

import android.content.Context;

public final class TitanIniter {
    private static volatile Context appContext;

    private TitanIniter() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
