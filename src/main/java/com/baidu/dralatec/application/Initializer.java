/*
 * Groups the SDK start-up calls that DralaTecAppApplication.attachBaseContext makes in two phases:
 * initSdks before the process info is known, and initTitan after it, since initTitan branches on
 * the static processType.
 */
package com.baidu.dralatec.application;

import android.app.Application;
import android.content.Context;

import com.baidu.pyramid.runtime.multiprocess.MultiProcess;
import com.baidu.titan.sandbox.TitanDownloadService;
import com.baidu.titan.sdk.initer.TitanIniter;
import com.baidu.titan.sdk.loader.LoaderManager;

import ipc.ProcessProvider;

import action.ActionClickListener;

/**
 * 各种 SDK 的初始化操作类
 */
public class Initializer {

    public static void initSdks(Application application, Context base) {
        MultiProcess.init(application);
        MultiProcess.setProvider(new ProcessProvider());
        ActionClickListener.init(application);
    }

    /**
     * TitanIniter.init runs in every process; the download service starts only in the main process
     * (type 0), and the loader runs everywhere except the titan sandbox (type 1).
     */
    public static void initTitan(Application application) {
        TitanIniter.init(application);
        if (DralaTecAppApplication.processType == 0) {
            System.currentTimeMillis();
            TitanDownloadService.start(application.getBaseContext());
        }
        if (DralaTecAppApplication.processType != 1) {
            LoaderManager.getInstance().load();
        }
    }
}
