/*
 * Holds process-wide application state and runs the startup sequence when the Application is
 * created. The constructor has to run first: it stores the Application and this object in statics
 * that onCreate and initServices then use. onCreate sets appContext and drops subprocesses,
 * sandbox processes and process type 1. It then runs early setup, and only in the main process or
 * a special process does it go on to register services and lifecycle callbacks before starting
 * AppStartup's core init. The remaining methods answer config and process queries or react to
 * memory and browser-engine calls, and each one is first offered to the interceptor in $ic.
 */
package app.startup;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import app.lifecycle.AppLifecycleObserver;
import app.lifecycle.ForegroundFetchLifecycle;
import app.lifecycle.OnceForegroundLifecycle;
import app.lifecycle.SplashFirstActivityCallback;

import lifecycle.LifecycleHolder;

import com.baidu.android.app.account.PassSapiHelper;
import com.baidu.android.ext.widget.toast.ToastCompat;
import com.baidu.pyramid.runtime.multiprocess.ProcessUtils;
import com.baidu.searchbox.appframework.BdBoxActivityManager;
import com.baidu.searchbox.datachannel.multiprocess.DataChannelServiceManager;
import com.baidu.searchbox.ng.browser.init.BlinkInitHelper;
import com.baidu.searchbox.titantest.TitanTestHelper;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptable;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptorStorage;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;
import com.baidu.ubc.UbcInitializer;
import com.baidu.dralatec.application.DralaTecAppApplication;
import com.facebook.drawee.backends.pipeline.Fresco;

import app.startup2.AppStartup;

import container.ContainerClickListener;

import app.config3.ConfigFacade;

import h20.AppManager;

import ls.ProcessNameUtils;

import mr.ModuleInitializer;

import sb0.EarlyInitializer;

import up.ContextRegistry;

import app.splash.StartupStatsInitializer;

import appcontext.AppContextHolder;

public class AppInitializer {
    /**
     * Set from the first Application given to the constructor, or by onCreate if still null; later
     * values never replace it.
     */
    public static String packageName;
    /**
     * Stays null until onCreate runs, so getAppContext returns null before then.
     */
    public static Context appContext;
    /**
     * The most recently constructed AppInitializer; every constructor call overwrites it, as it
     * does application.
     */
    public static AppInitializer instance;
    public static Application application;
    public static boolean switchDebug; // NB调试开关
    public static boolean nbDebugOverride;
    public static boolean logEnabled; // 给logcat日志用
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    static {
        ClassClinitInterceptable interceptable = ClassClinitInterceptorStorage.$ic;
        InterceptResult result = interceptable != null ? interceptable.invokeClinit(1590578747, "Lb90/b;") : null;
        if (result != null && result.interceptor != null) {
            $ic = result.interceptor;
        }
        // A Titan patch may take over the class initialisation
        if (result != null && (result.flags & 1) != 0) {
            // On this path the switch is never read, so all three flags keep their default value
            // of false.
            interceptable.invokePostClinit(1590578747, "Lb90/b;");
        } else {
            // Read once at class load; a later change to the switch does not reach these fields.
            switchDebug = ConfigFacade.isSwitchEnabled("NBSwitcher", "SWITCH_GLOBAL_DEBUG");
            nbDebugOverride = false;
            // Logcat output follows the global debug switch; getPackageName logs only when it is
            // on.
            logEnabled = switchDebug;
        }
    }

    public AppInitializer(Application ctx) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            context.initArgs = new Object[]{ctx};
            interceptable.invokeUnInit(65537, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65537, context);
                return;
            }
        }
        application = ctx;
        instance = this;
        // Keeps the first package name seen, so a second instance does not change it.
        if (packageName == null) {
            packageName = ctx.getPackageName();
        }
    }

    public static Context getAppContext() {
        Interceptable interceptable = $ic;
        InterceptResult result;
        if (interceptable != null && (result = interceptable.invokeV(65538, null)) != null) {
            return (Context) result.objValue;
        }
        return appContext;
    }

    public static String getPackageName() {
        Interceptable interceptable = $ic;
        InterceptResult result;
        if (interceptable != null && (result = interceptable.invokeV(65539, null)) != null) {
            return (String) result.objValue;
        }
        if (logEnabled) {
            Log.d("SearchBox", "PACKAGE_NAME = " + packageName);
        }
        return packageName;
    }

    public static boolean isDailyBuild() {
        Interceptable interceptable = $ic;
        InterceptResult result;
        if (interceptable != null && (result = interceptable.invokeV(65540, null)) != null) {
            return result.booleanValue;
        }
        // Looked up on every call rather than cached, unlike switchDebug.
        return ConfigFacade.isSwitchEnabled("BuildConfig", "IS_DAILY");
    }

    public static boolean isDralaTecApp() {
        Interceptable interceptable = $ic;
        InterceptResult result;
        if (interceptable != null && (result = interceptable.invokeV(65541, null)) != null) {
            return result.booleanValue;
        }
        // True only in the main process, as reported by DralaTecAppApplication.
        return DralaTecAppApplication.isMainProcess();
    }

    public final void initServices() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048576, this) == null) {
            // UBC and the main-process data channel are set up before the general
            // DataChannelServiceManager.init, which every caller runs.
            if (ProcessUtils.isMainProcess()) {
                UbcInitializer.init();
                DataChannelServiceManager.initMainProcess();
            }
            DataChannelServiceManager.init();
            // Installed ahead of the registrations below, which go to the same
            // BdBoxActivityManager.
            BdBoxActivityManager.setMainGlobalActivityLifecycle(LifecycleHolder.getActivityLifecycle());
            AppManager.getInstance().init(AppContextHolder.getApplication());
            // These observers use DralaTecAppApplication's main-process check; special processes
            // reach here from onCreate but register none of them.
            if (DralaTecAppApplication.isMainProcess()) {
                BdBoxActivityManager.registerLifeCycle(new AppLifecycleObserver());
                BdBoxActivityManager.registerLifeCycle(new SplashFirstActivityCallback());
                BdBoxActivityManager.registerLifeCycle(new ForegroundFetchLifecycle());
                BdBoxActivityManager.registerLifeCycle(new OnceForegroundLifecycle());
            }
            ContainerClickListener.init();
            ModuleInitializer.init();
            // Uses the static application, so the constructor must already have run.
            PassSapiHelper.registerGlobalCallback(application);
            // The upload ids are in place before the stats initialiser starts.
            StartupStatsInitializer.configureUploadIds();
            StartupStatsInitializer.init();
        }
    }

    public void onCreate() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048577, this) == null) {
            // appContext is set before any process filtering, so getAppContext works even in
            // processes that return early.
            appContext = application.getApplicationContext();
            // Subprocesses, sandbox processes and processType 1 skip everything below,
            // EarlyInitializer included.
            if (!ProcessNameUtils.isSubProcess(DralaTecAppApplication.getProcessName())
                    && !ProcessNameUtils.isSandboxProcess(DralaTecAppApplication.getProcessName())
                    && DralaTecAppApplication.processType != 1) {

                if (DralaTecAppApplication.isMainProcess()) {
                    TitanTestHelper.init();
                }
                // Runs in every process that passed the filter above, even one that stops at the
                // next check.
                EarlyInitializer.INSTANCE.init();
                // Only the main process and special processes continue on to services and core
                // startup.
                if (!DralaTecAppApplication.isMainProcess() && !DralaTecAppApplication.isSpecialProcess()) {
                    return;
                }
                initServices();
                if (ToastCompat.shouldInit()) {
                    ToastCompat.init();
                }
                // Covers a package name left unset by the constructor, as happens when the
                // interceptor took over construction.
                if (packageName == null) {
                    packageName = application.getPackageName();
                }
                ContextRegistry.init(appContext);
                // Core startup runs last, after services, toasts and the context registry are
                // ready.
                new AppStartup(application).initCore();
            }
        }
    }

    public void clearMemoryCaches2() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048578, this) == null) {
            // Only the main process clears Fresco's in-memory image caches.
            if (DralaTecAppApplication.isMainProcess()) {
                Fresco.getImagePipeline().clearMemoryCaches();
            }
        }
    }

    public void initBlink() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048579, this) == null) {
            // This checks the name reported by ProcessUtils, which is not the
            // DralaTecAppApplication name that onCreate filters on; subprocesses skip Blink
            // initialisation.
            if (ProcessNameUtils.isSubProcess(ProcessUtils.getCurrentProcessName())) {
                return;
            }
            BlinkInitHelper.getInstance(application).init();
        }
    }

    public void onTrimMemory(int i) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(1048580, this, i) == null) {
            try {
                DralaTecAppApplication.isMainProcess();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
