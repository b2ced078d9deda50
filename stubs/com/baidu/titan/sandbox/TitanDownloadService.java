/* Stand-in for the Titan hot-patch download service (com.baidu.titan.sandbox), which no registry serves. There is no patch server, so it fetches nothing. */
package com.baidu.titan.sandbox;

import android.content.Context;

public final class TitanDownloadService {
    private TitanDownloadService() {
    }

    /** Would ask the patch server for a new patch; the stand-in has no server and so no patch. */
    public static void start(Context context) {
    }
}
