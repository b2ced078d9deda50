/* Stand-in for the speech SDK's constants, which no registry serves. */
package com.baidu.speech;

public final class SpeechConstant {
    /** Bytes of event-post audio sent per data event. */
    public static final int DCS_EVENT_DATA_LEN = 3200;
    public static final String FEED_REFLECT_METHOD = "feed_reflect_method";

    private SpeechConstant() {
    }
}
