/*
 * Lazily reads Turbonet settings for the old HTTP stack from config center and caches them in
 * static fields. The settings are an on/off switch, a host whitelist string, and a blacklist of
 * network-type integers parsed from a comma-separated string. isOldHttpAllUseTurbonet requires
 * both the switch and the whitelist value "all_host". isNotInTurbonetBlackList tests one network
 * type against the parsed list.
 */
package com.baidu.searchbox.http.abtest.config;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import configcenter.ConfigCenter;

public class NetEngineAbTestConfig {
    public static final int NETWORK_STATE_DEFINED = 0;
    public static final int NETWORK_STATE_UNDEFINED = -1;
    public static final String NOT_SET_TYPE = "no";
    public static final String OLD_HTTP_TURBONET_ALL_HOST = "all_host";
    public static final String OLD_HTTP_TURBONET_BLACKLIST = "old_http_turbonet_blacklist";
    public static final String OLD_HTTP_TURBONET_SWITCH = "old_http_turbonet_switch";
    public static final String OLD_HTTP_TURBONET_WHITELIST = "old_http_turbonet_whitelist";
    public static final String OLD_HTTP_TURBONET_WHITELIST_DEFAULT_VALUE = "";
    public static final boolean SWITCH_DEFAULT_VALUE = false;
    public static volatile List<Integer> sOldHttpTurbonetBlacklist = null;
    public static boolean sOldHttpTurbonetSwitch = false;
    public static int sOldHttpTurbonetValue = -1;
    public static String sOldHttpTurbonetWhitelist = "no";

    public static List<Integer> getOldHttpTurbonetBlacklist() {
        // The whole lazy build runs under the class lock, so only one thread creates and fills the
        // list.
        synchronized (NetEngineAbTestConfig.class) {
            if (sOldHttpTurbonetBlacklist == null) {
                // The list is assigned before filling. When the config is empty, the empty list
                // stays cached and the config is not read again.
                sOldHttpTurbonetBlacklist = new ArrayList();
                String blackListStr = ConfigCenter.getInstance().getString(OLD_HTTP_TURBONET_BLACKLIST, "");
                if (TextUtils.isEmpty(blackListStr)) {
                    return sOldHttpTurbonetBlacklist;
                }
                String[] blackListArray = blackListStr.split(",");
                // For example, "1,x,3" gives [1, 3]. Entries that parseInt rejects, including ones
                // with spaces such as " 2", are silently dropped.
                for (String entry : blackListArray) {
                    try {
                        sOldHttpTurbonetBlacklist.add(Integer.valueOf(Integer.parseInt(entry)));
                    } catch (NumberFormatException e) {
                    }
                }
            }
            return sOldHttpTurbonetBlacklist;
        }
    }

    public static String getOldHttpTurbonetWhitelist() {
        // "no" marks an unread whitelist. A config value of "" is cached, but a config value of
        // "no" is fetched again on every call.
        if (TextUtils.equals(sOldHttpTurbonetWhitelist, "no")) {
            sOldHttpTurbonetWhitelist = ConfigCenter.getInstance().getString(OLD_HTTP_TURBONET_WHITELIST, "");
        }
        return sOldHttpTurbonetWhitelist;
    }

    public static boolean isNotInTurbonetBlackList(int netType) {
        return !getOldHttpTurbonetBlacklist().contains(Integer.valueOf(netType));
    }

    public static boolean isOldHttpAllUseTurbonet() {
        return isOldHttpUseTurbonet() && TextUtils.equals("all_host", getOldHttpTurbonetWhitelist());
    }

    public static boolean isOldHttpUseTurbonet() {
        // sOldHttpTurbonetValue is a read-once flag: it stays -1 until the switch is fetched, then
        // becomes 0.
        if (sOldHttpTurbonetValue == -1) {
            sOldHttpTurbonetSwitch = ConfigCenter.getInstance().getBoolean(OLD_HTTP_TURBONET_SWITCH, false);
            sOldHttpTurbonetValue = 0;
        }
        return sOldHttpTurbonetSwitch;
    }
}
