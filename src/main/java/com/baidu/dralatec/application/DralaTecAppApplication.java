/*
 * Bootstraps the process-wide application object: attachBaseContext records which process is
 * running, raises the calling thread's priority in the main process, and starts the SDKs in a
 * fixed order. It then creates the AppInitializer delegate that the later lifecycle callbacks
 * forward to. Process identity lives in static fields that Initializer and getResources read, so
 * initProcessInfo must run before either of them. getResources sends lookups in the main and
 * processType 3 processes through the skin manager, falling back to the base resources. onCreate
 * runs the full init task list only in the main process and only once privacy consent is recorded.
 */
package com.baidu.dralatec.application;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import app.startup.AppInitializer;

import app.share.Provider;

import com.baidu.nps.NPSHookManager;
import com.baidu.searchbox.config.AppConfig;

import container.ContainerClickListener;

import app.skin.SkinManager;
import app.skin.ResourcesSource;

import app.privacy.PrivacyManager;

import app.singleton.AppContextProvider;

import loki.LokiInitializer;

import app.splash.SplashManager;
import app.splash.ManagerHolder;

import app.startup2.AppInitTasksKt;

import app.config3.ConfigFacade;

import com.baidu.pyramid.runtime.multiprocess.ProcessUtils;

public class DralaTecAppApplication extends Application
        implements ManagerHolder, ResourcesSource {

    /** 当前所属的进程-主进程标识 */
    public static boolean mainProcess;
    /** 进程类型 */
    public static int processType;
    /** 进程名称 */
    public static String processName;
    /**
     * Created lazily by getManager on the first request and reused after that; null until then.
     */
    public SplashManager delegateHolder;
    /**
     * Set near the end of attachBaseContext; onCreate, onLowMemory, onTerminate and onTrimMemory
     * cast it to AppInitializer, so they depend on attachBaseContext having run first.
     */
    public Object appDelegate;

    public static boolean isMainProcess() {
        return mainProcess;
    }

    /**
     * True only when processType is 3; getResources uses this to decide whether skin resources
     * apply.
     */
    public static boolean isSpecialProcess() {
        return processType == 3;
    }

    public static String getProcessName() {
        return processName;
    }

    /**
     * Reaches the base Context resources past the overridden getResources; it serves as the
     * unskinned fallback in both resource paths.
     */
    @Override
    public Resources getResources2() {
        return super.getResources();
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        Initializer.initSdks(this, base);
        // Must precede boostThreadPriority, initTitan and the NPSHookManager check, because all of
        // them read mainProcess, processType or processName.
        initProcessInfo();
        boostThreadPriority();
        Initializer.initTitan(this);
        // Captured before LokiInitializer.init and passed to it as its start time.
        long startTime = System.currentTimeMillis();
        boolean debug = AppInitializer.switchDebug;
        AppContextProvider.setDebug(debug);
        if (AppConfig.isDebug()) {
            Log.d("NewApp", "初始化Loki，当前进程名: ${NewAppApplication.getProcessName()}");
        }
        LokiInitializer.init(this, getProcessName(), AppInitializer.isDralaTecApp(), startTime);
        if (processType != 1 && !AppContextProvider.isExcludedProcess(processName)) {
            NPSHookManager.init(this);
        }

        boolean isBetaSwitch = ConfigFacade.isSwitchEnabled("NBSwitcher", "SWITCH_BETA");
        AppConfig.init(
                AppInitializer.isDailyBuild(), false, debug, isBetaSwitch
        );
        // Built after all SDK setup above, so every lifecycle callback forwards to an initializer
        // created on a fully prepared base.
        appDelegate = new AppInitializer(this);
        ContainerClickListener.init(this, debug, false);
        Provider.getDefault().setAppId("YOUR_WECHAT_APP_ID");
    }

    @Override
    public SplashManager getManager() {
        if (delegateHolder == null) {
            delegateHolder = new SplashManager(this);
        }
        return delegateHolder;
    }

    /**
     * Tid 0 means the calling thread. Its priority is raised to -10 only in the main process and
     * only when the current value is numerically higher, meaning lower priority: a default 0
     * becomes -10, while -16 is left alone. Any failure is printed and swallowed so startup
     * continues.
     */
    public final void boostThreadPriority() {
        try {
            if (isMainProcess() && Process.getThreadPriority(0) > -10) {
                Process.setThreadPriority(-10);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * The main process is type 0. Otherwise the first matching tag wins in this order:
     * titanSandbox 1, helios 4, media 5, sandboxed_process 6, and any other name 2; a name
     * containing ":media" yields 5. With a null name in a non-main process, processType keeps its
     * previous value, 0 by default.
     */
    public final void initProcessInfo() {
        processName = ProcessUtils.getCurrentProcessName();
        mainProcess = ProcessUtils.isMainProcess();

        // 0: main, 1: titan sandbox, 2: other, 4: helios, 5: media, 6: sandboxed
        if (mainProcess) {
            processType = 0;
        } else {
            if (processName != null) {
                if (processName.contains(":titanSandbox")) {
                    processType = 1;
                } else if (processName.contains(":helios")) {
                    processType = 4;
                } else if (processName.contains(":media")) {
                    processType = 5;
                } else if (processName.contains(":sandboxed_process")) {
                    processType = 6;
                } else {
                    processType = 2;
                }
            }
        }
    }

    @Override
    public Resources getResources() {
        // Main and processType 3 processes may get skinned resources; every other process gets the
        // base resources.
        if (isMainProcess() || isSpecialProcess()) {
            return getPluginResources();
        } else {
            // 其他进程直接使用原始资源
            return getResources2();
        }
    }

    public Resources getPluginResources() {
        // On the thread named splash-thread the base resources are returned without consulting
        // SkinManager; elsewhere the skin resources win when non-null.
        if (TextUtils.equals(Thread.currentThread().getName(), "splash-thread")) {
            return getResources2();
        }
        Resources skinResources = SkinManager.getInstance().getResources();
        if (skinResources != null) {
            return skinResources;
        }
        return getResources2();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ((AppInitializer) appDelegate).onCreate();
        // Only the delegate's onCreate runs unless this is the main process and privacy consent
        // was given.
        if (this.isMainProcess() && PrivacyManager.isAgreed()) {
            AppInitTasksKt.initAll();
        }
    }

    @Override
    public void onLowMemory() {
        ((AppInitializer) appDelegate).clearMemoryCaches2();
        super.onLowMemory();
    }

    @Override
    public void onTerminate() {
        ((AppInitializer) appDelegate).initBlink();
        super.onTerminate();
    }

    @Override
    public void onTrimMemory(int level) {
        ((AppInitializer) appDelegate).onTrimMemory(level);
        super.onTrimMemory(level);
    }

}
