/*
 * Reads the request-priority experiment settings from config center. The delay time is cached
 * after its first read, while the on/off switch is fetched on every call.
 */
package com.baidu.searchbox.http.abtest.config;

import configcenter.ConfigCenter;

public class RequestPriorityAbTestConfig {
    public static final int DELAY_TIME_DEFAULT_VALUE = 0;
    public static final String REQUEST_PRIORITY_DELAY_TIME = "request_priority_delay_time";
    public static final String REQUEST_PRIORITY_SWITCH = "request_priority_switch";
    public static final boolean SWITCH_DEFAULT_VALUE = false;
    public static final int NOT_SET_TYPE = -1;
    public static int sRequestPriorityDelayTime = NOT_SET_TYPE;

    public static int getRequestPriorityDelayTime() {
        // NOT_SET_TYPE marks an unread value. A configured delay of -1 is never cached and is
        // re-read each call, and an absent key yields 0.
        if (sRequestPriorityDelayTime == NOT_SET_TYPE) {
            ConfigCenter instance = ConfigCenter.getInstance();
            sRequestPriorityDelayTime = instance.getInt(REQUEST_PRIORITY_DELAY_TIME, DELAY_TIME_DEFAULT_VALUE);
        }
        return sRequestPriorityDelayTime;
    }

    public static boolean isRequestPriorityEnabled() {
        return ConfigCenter.getInstance().getBoolean(REQUEST_PRIORITY_SWITCH, false);
    }
}
