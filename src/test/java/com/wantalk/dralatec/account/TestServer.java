package com.wantalk.dralatec.account;

import java.lang.reflect.Field;

import app.net2.ServerHostConfig;
import stubserver.ApiServer;

/**
 * Starts the API-server stand-in and points the app at it. The app keeps the host it first read
 * for the life of its process, and the tests share one process, so the kept host is dropped first.
 */
final class TestServer {
    private TestServer() {
    }

    static ApiServer start() throws Exception {
        ApiServer api = ApiServer.start();
        Field kept = ServerHostConfig.class.getDeclaredField("serverHost");
        kept.setAccessible(true);
        kept.set(ServerHostConfig.INSTANCE, "");
        ServerHostConfig.INSTANCE.setServerHost(api.baseUrl());
        return api;
    }
}
