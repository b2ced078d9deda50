/* Stand-in for the Voyager file-upload SDK's cross-process channel (com.baidu.voyager), which no registry serves. */
package com.baidu.voyager.impl.service;

/** Under its obfuscated name a(): registers the main process as the upload host. */
public final class VoyagerIPCManager {
    private static volatile boolean registered;

    private VoyagerIPCManager() {
    }

    public static void a() {
        registered = true;
    }
}
