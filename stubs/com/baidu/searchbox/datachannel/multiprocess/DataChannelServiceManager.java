/* Stand-in for the data-channel SDK's multi-process service (com.baidu.searchbox.datachannel), which no registry serves. The app runs its pages in one process, so events need no cross-process relay. */
package com.baidu.searchbox.datachannel.multiprocess;

/** Marks the data channel ready; initMainProcess makes this process the one that relays events. */
public final class DataChannelServiceManager {
    private static volatile boolean initialized;
    private static volatile boolean mainProcess;

    private DataChannelServiceManager() {
    }

    public static void initMainProcess() {
        mainProcess = true;
    }

    public static void init() {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static boolean isMainProcess() {
        return mainProcess;
    }
}
