/* Stand-in for the speech SDK's offline log collection, which no registry serves: it collects nothing. */
package com.baidu.speech.utils.analysis;

import android.content.Context;

public final class AnalysisInterceptor {
    private static final AnalysisInterceptor INSTANCE = new AnalysisInterceptor();

    public static AnalysisInterceptor getInstance() {
        return INSTANCE;
    }

    public void externInit(Context context) {
    }
}
