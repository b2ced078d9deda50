/* Stand-in for the Titan hot-patch loader (com.baidu.titan.sdk), which no registry serves. No patch is ever installed, so none loads and every $ic stays null. */
package com.baidu.titan.sdk.loader;

public final class LoaderManager {
    /** No load has been tried yet. */
    public static final int LOAD_STATE_NOT_TRIED = -4;
    /** A load was tried and found no installed patch. */
    public static final int LOAD_STATE_NO_PATCH = -1;

    private static final LoaderManager INSTANCE = new LoaderManager();

    private volatile int loadState = LOAD_STATE_NOT_TRIED;

    public static LoaderManager getInstance() {
        return INSTANCE;
    }

    /** Loads the installed patch at start-up: there is none. */
    public int load() {
        loadState = LOAD_STATE_NO_PATCH;
        return loadState;
    }

    /** Loads a just-installed patch without a restart: there is none. */
    public int loadInTime() {
        return load();
    }

    public int getLoadState() {
        return loadState;
    }
}
