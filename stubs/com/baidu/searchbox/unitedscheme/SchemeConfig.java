/* Stand-in for the united-scheme framework's SchemeConfig, which no registry serves. */
package com.baidu.searchbox.unitedscheme;

import android.content.Context;

import com.baidu.searchbox.common.runtime.AppRuntime;

/** The scheme head this app answers (the manifest's wantalkwanhua://) and its application context. */
public final class SchemeConfig {
    public static final String FRAMEWORK_SCHEME_HEAD = "baiduboxapp";
    private static final String SCHEME_HEAD = "wantalkwanhua";

    private SchemeConfig() {
    }

    public static String getSchemeHead() {
        return SCHEME_HEAD;
    }

    public static Context getAppContext() {
        return AppRuntime.getAppContext();
    }
}
