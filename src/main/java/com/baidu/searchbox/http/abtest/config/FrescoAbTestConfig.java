/*
 * Chooses Fresco's network engine from a config-center integer, defaulting to 2. The value is
 * cached in sFrescoEngineType on first read, and the predicates below classify the cached type.
 */
package com.baidu.searchbox.http.abtest.config;

import configcenter.ConfigCenter;

public class FrescoAbTestConfig {
    public static final String FRESCO_NET_ENGINE_KEY = "fresco_net_engine";
    public static final int NOT_SET_TYPE = -1;
    public static final int OLD_CRONET_HTTP_TYPE = 3;
    public static final int OLD_OKHTTP_HTTP_TYPE = 2;
    public static final int OUTBACK_CRONET_HTTP_TYPE = 5;
    public static final int OUTBACK_OKHTTP_HTTP_TYPE = 6;
    public static int sFrescoEngineType = -1;

    public static int getFrescoEngineType() {
        // -1 means not yet read. A configured value of -1 is therefore never cached and is fetched
        // again on each call.
        if (sFrescoEngineType == -1) {
            sFrescoEngineType = ConfigCenter.getInstance().getInt(FRESCO_NET_ENGINE_KEY, 2);
        }
        return sFrescoEngineType;
    }

    public static boolean isFrescoUseCronet() {
        int engineType = getFrescoEngineType();
        // Cronet is chosen for types 3 or 5, or whenever old HTTP sends all hosts through
        // Turbonet.
        return engineType == 3 || engineType == 5 || NetEngineAbTestConfig.isOldHttpAllUseTurbonet();
    }

    public static boolean isFrescoUseOutback() {
        int engineType = getFrescoEngineType();
        // The range is 4 to 6 inclusive, so 5 and 6 give true and 3 gives false.
        return engineType > 3 && engineType <= 6;
    }

    public static boolean isOldHttpUseCronet() {
        return getFrescoEngineType() == 3;
    }
}
