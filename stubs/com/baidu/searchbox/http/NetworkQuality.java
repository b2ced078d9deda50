/* Stand-in for the HTTP library's network-quality estimate (com.baidu.searchbox.http), which no registry serves: the estimator lives in the network engine, which is not rebuilt, so it holds what was last reported to it and a network nothing has measured is not weak. */
package com.baidu.searchbox.http;

public final class NetworkQuality {
    /** The estimator's quality levels. */
    public static final int UNKNOWN = 0;
    public static final int GOOD = 1;
    public static final int WEAK = 2;

    private static volatile int quality = UNKNOWN;

    private NetworkQuality() {
    }

    /** Records the latest estimate. */
    public static void update(int level) {
        quality = level;
    }

    public static boolean isWeakNet() {
        return quality == WEAK;
    }
}
