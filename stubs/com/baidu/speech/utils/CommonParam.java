/* Stand-in for the speech SDK's shared request settings, which no registry serves. */
package com.baidu.speech.utils;

public final class CommonParam {
    public static final String TAG_TIME_TYPE_ASR = "asr";
    public static final String TAG_TIME_TYPE_WP = "wp";
    public static String REQUEST_URL = "";
    public static String AGENT_URL = "";

    private CommonParam() {
    }
}
