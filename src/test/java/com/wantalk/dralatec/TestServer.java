package com.wantalk.dralatec;

import java.lang.reflect.Field;

import app.net2.ServerHostConfig;
import stubserver.ApiServer;

/**
 * Starts the API-server stand-in and points the app at it. The app keeps the host it first read
 * for the life of its process, and the tests share one process, so the kept host is dropped first.
 */
public final class TestServer {
    private TestServer() {
    }

    public static ApiServer start() throws Exception {
        ApiServer api = ApiServer.start();
        Field kept = ServerHostConfig.class.getDeclaredField("serverHost");
        kept.setAccessible(true);
        kept.set(ServerHostConfig.INSTANCE, "");
        ServerHostConfig.INSTANCE.setServerHost(api.baseUrl());
        return api;
    }
}
