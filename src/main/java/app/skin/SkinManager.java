/*
 * Owns the app-wide Resources and swaps a skin package's resources in or out of a SkinResources
 * wrapper around the base Resources. initWithConfig must run before skins are applied or cleared:
 * it keeps the application context, its base resources and the wrapper. If a skin name was saved,
 * it starts an asynchronous load and sets needLoadResources, so getResources blocks until
 * loadStatus reaches 2. switchSkin takes a cached package or loads one, and onSkinLoaded applies
 * it, saves its name and posts a SkinChangedEvent; clearSkin undoes this. loadStatus is guarded by
 * lock and skinCache by the class monitor, and every method except the constructor first offers
 * its call to the static $ic interceptor, skipping its own body when that returns non-null.
 */
package app.skin;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import com.baidu.searchbox.bdeventbus.BdEventBus;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.skin.resources.ResourcesFlusher;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptable;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptorStorage;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import app.skinmanager.NightModeManager;

import java.util.HashMap;
import java.util.Map;

import skinconfig.SkinConfig;
import skinconfig.SkinConfigBuilder;
import skinconfig.SkinPackage;
import skinconfig.SkinPackageLoader;

import app.resources3.ResourceSource;
import app.resources3.SkinResourceFactory;
import app.resources3.SkinResources;

import skinprefs.SkinPreferences;

import app.skin2.SkinVersionControl;

public class SkinManager {
    private static final String TAG = "SkinManager";
    public static boolean DEBUG;
    public static Interceptable $ic;
    /**
     * Last night-mode value passed to updateUiMode, starting as UI_MODE_NIGHT_NO;
     * getNightResources re-applies it while night mode is on.
     */
    public int uiMode;
    /**
     * When non-null and not enabled, switchSkin returns at once and initWithConfig skips loading
     * the saved skin.
     */
    public SkinConfig config;
    /**
     * Application context, set by initWithConfig only when it implements ResourcesSource; null
     * before init.
     */
    public Context context;
    /**
     * Base Resources from getResources2; updateUiMode changes their configuration in place.
     */
    public Resources resources;
    /**
     * Wrapper around the base resources that holds the active skin source; reset when a skin is
     * cleared or replaced.
     */
    public SkinResources skinResources;
    public transient FieldHolder $fh;
    public long resourceThreadId;
    /**
     * Maps skin name to SkinPackage; cacheSkin puts only ready packages, and reads and writes
     * happen under the class monitor.
     */
    public Map skinCache;
    /**
     * Set once an init-time skin load is requested, and cleared by waitForResources after it sees
     * loadStatus 2.
     */
    public volatile boolean needLoadResources;
    /**
     * Monitor for changing loadStatus and for waiting on the load.
     */
    public Object lock;
    /**
     * Skin most recently requested; onSkinLoaded drops a ready package whose name differs from it.
     */
    public volatile String currentSkinName;
    /**
     * 0 before any load and 1 once asyncLoadResources starts one; waitForResources waits for it to
     * become 2.
     */
    public volatile int loadStatus;
    /**
     * Created lazily by getInstance with double-checked locking.
     */
    public static SkinManager instance;

    static {
        // The class-init interceptor may supply $ic. Unless its result has flag bit 1 set, the
        // default setup copies DEBUG from SkinDefaults and runs SkinVersionControl.init. With bit
        // 1 set, invokePostClinit runs instead.
        ClassClinitInterceptable interceptable = ClassClinitInterceptorStorage.$ic;
        if (interceptable != null) {
            InterceptResult invokeClinit = interceptable.invokeClinit(1783594698, "Li10/d;");
            if (invokeClinit != null) {
                Interceptable interceptor = invokeClinit.interceptor;
                if (interceptor != null) {
                    $ic = interceptor;
                }
                if ((invokeClinit.flags & 1) != 0) {
                    interceptable.invokePostClinit(1783594698, "Li10/d;");
                } else {
                    DEBUG = SkinDefaults.DEBUG;
                    SkinVersionControl.init();
                }
            } else {
                DEBUG = SkinDefaults.DEBUG;
                SkinVersionControl.init();
            }
        } else {
            DEBUG = SkinDefaults.DEBUG;
            SkinVersionControl.init();
        }
    }

    public SkinManager() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext newInitContext = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65537, newInitContext);
            int flag = newInitContext.flag;
            if ((flag & 1) != 0) {
                int extraFlags = flag & 2;
                newInitContext.thisArg = this;
                interceptable.invokeInitBody(65537, newInitContext);
                return;
            }
        }
        // Building the default config here gives switchSkin a config to check even before init.
        this.config = SkinConfigBuilder.getInstance().build();
        this.skinCache = new HashMap();
        this.lock = new Object();
        this.loadStatus = 0;
        this.uiMode = Configuration.UI_MODE_NIGHT_NO;
    }

    /**
     * The outer null check skips locking once the instance exists; the inner one stops two threads
     * that both saw null from creating two managers.
     */
    public static SkinManager getInstance() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65538, null)) != null) {
            return (SkinManager) invokeV.objValue;
        }
        if (instance == null) {
            synchronized (SkinManager.class) {
                if (instance == null) {
                    instance = new SkinManager();
                }
            }
        }
        return instance;
    }

    /**
     * Only debug builds throw when init has not run; in other builds the method returns without
     * effect either way.
     */
    public final void ensureInited() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048576, this) == null) {
            if (!isInited()) {
                if (AppConfig.isDebug()) {
                    throw new IllegalStateException(SkinManager.class.getSimpleName() + " is not inited yet");
                }
            } else {
                return;
            }
        }
    }

    /**
     * Starts at most one load at a time: while loadStatus is 1, a new request returns without
     * starting a thread and its package and listener are dropped.
     */
    public final void asyncLoadResources(SkinPackage skinPackage, LoadListener loadListener) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(1048577, this, skinPackage, loadListener) == null) {
            synchronized (this.lock) {
                if (DEBUG) {
                    Log.d(TAG, "asyncLoadResources start.");
                }
                if (this.loadStatus == 1) {
                    return;
                }
                // loadStatus goes to 1 under lock before the thread starts, so a concurrent call
                // sees it and returns.
                this.loadStatus = 1;
                new AsyncLoadTask(this, "loadNightModeResources", skinPackage, loadListener).start();
                if (DEBUG) {
                    Log.d(TAG, "asyncLoadResources end.");
                }
            }
        }
    }

    /**
     * Non-forced switch, so asking for the already saved skin does nothing.
     */
    public void loadSkin(String skinName) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048578, this, skinName) == null) {
            switchSkin(skinName, false);
        }
    }

    /**
     * Example: switchSkin("", false) clears only if a skin is saved, while switchSkin("", true)
     * clears and posts the event regardless; an unsaved name is taken from the cache or loaded.
     */
    public void switchSkin(String skinName, boolean force) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLZ(1048579, this, skinName, force) != null) {
            return;
        }
        SkinConfig skinConfig = this.config;
        if (skinConfig != null && !skinConfig.enabled) {
            return;
        }
        // Recorded before any loading, so onSkinLoaded can ignore a slower result for an earlier
        // name.
        this.currentSkinName = skinName;
        if (TextUtils.isEmpty(skinName)) {
            clearSkin(force);
            return;
        }
        String savedSkin = SkinPreferences.getSkinName();
        // force reapplies even when skinName is already the saved skin.
        if (!force && TextUtils.equals(skinName, savedSkin)) {
            return;
        }
        SkinPackage skinPackage = null;
        // Same monitor as the put in cacheSkin, so the lookup never races a cache write.
        synchronized (SkinManager.class) {
            SkinPackage cached = (SkinPackage) this.skinCache.get(skinName);
            if (cached != null) {
                skinPackage = cached;
            }
        }
        // On a miss, a new package for the name and a LoadCallback go to asyncLoadResources; on a
        // hit the skin is applied at once on the caller's thread.
        if (skinPackage == null) {
            asyncLoadResources(SkinPackageLoader.create(skinName), new LoadCallback(this, skinName));
        } else {
            onSkinLoaded(skinName, skinPackage);
        }
    }

    /**
     * True once either context or skinResources is set; initWithConfig sets both together.
     */
    public boolean isInited() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(1048580, this)) != null) {
            return invokeV.booleanValue;
        }
        return (this.context == null && this.skinResources == null) ? false : true;
    }

    /**
     * A package that is not ready falls back to revertToDefault. A ready package whose name is no
     * longer currentSkinName is dropped, since a newer request or a clear replaced it.
     */
    public void onSkinLoaded(String skinName, SkinPackage skinPackage) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(1048581, this, skinName, skinPackage) == null) {
            if (!skinPackage.isReady()) {
                revertToDefault();
            } else if (!TextUtils.equals(skinName, this.currentSkinName)) {
            } else {
                applySkin(skinPackage);
                // The name is saved only after a successful apply, so a later non-forced switch to
                // it is a no-op.
                SkinPreferences.setSkinName(skinName);
                postEvent(new SkinChangedEvent(true));
            }
        }
    }

    /**
     * Null before init; otherwise asks the context for its resources again on each call instead of
     * using the resources field.
     */
    public final Resources getBaseResources() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(1048582, this)) != null) {
            return (Resources) invokeV.objValue;
        }
        Context context = this.context;
        return context != null ? ((ResourcesSource) context).getResources2() : null;
    }

    /**
     * Blocks once after an init-time skin load is requested, until loadStatus is 2. It then
     * returns the wrapper, or null via getBaseResources before init.
     */
    public Resources getResources() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(1048583, this)) != null) {
            return (Resources) invokeV.objValue;
        }
        if (this.needLoadResources) {
            waitForResources();
        }
        return getNightResources();
    }

    /**
     * Same as initWithConfig with a null config, so a fresh default config is built.
     */
    public void init(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048584, this, context) == null) {
            initWithConfig(context, null);
        }
    }

    /**
     * Throws IllegalArgumentException for a null context, and IllegalStateException when the
     * application context does not implement ResourcesSource; in the second case config has
     * already been replaced.
     */
    public void initWithConfig(Context context, SkinConfig skinConfig) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(1048585, this, context, skinConfig) != null) {
            return;
        }
        if (DEBUG) {
            Log.d(TAG, "init start.");
        }
        if (context != null) {
            // Keeping the application context means the singleton holds no shorter-lived Context.
            Context applicationContext = context.getApplicationContext();
            if (skinConfig != null) {
                this.config = skinConfig;
            } else {
                skinConfig = SkinConfigBuilder.getInstance().build();
                this.config = skinConfig;
            }
            if (applicationContext instanceof ResourcesSource) {
                this.context = applicationContext;
                this.resources = ((ResourcesSource) applicationContext).getResources2();
                this.skinResources = new SkinResources(this.resources);
                String savedSkin = SkinPreferences.getSkinName();
                // With no saved skin, or skins disabled, init ends after wrapping the base
                // resources.
                if (TextUtils.isEmpty(savedSkin)) {
                    return;
                }
                if (skinConfig != null && !skinConfig.enabled) {
                    return;
                }
                // Only the first init with a saved skin starts a load; needLoadResources then
                // makes getResources wait for it.
                if (!this.needLoadResources) {
                    asyncLoadResources(SkinPackageLoader.create(savedSkin), new InitCallback(this));
                    this.needLoadResources = true;
                }
                if (DEBUG) {
                    Log.d(TAG, "init end.");
                    return;
                }
                return;
            }
            throw new IllegalStateException("the 'appContext' is not SearchboxApplication");
        }
        throw new IllegalArgumentException("the arg 'context' is null");
    }

    /**
     * While night mode is on, each call re-applies the stored uiMode to the base resources;
     * updateUiMode changes nothing when the night bits already match.
     */
    public final Resources getNightResources() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(1048586, this)) != null) {
            return (Resources) invokeV.objValue;
        }
        if (NightModeManager.getInstance().isNightMode()) {
            updateUiMode(this.uiMode, this.resources);
        }
        SkinResources skinResources = this.skinResources;
        return skinResources == null ? getBaseResources() : skinResources;
    }

    /**
     * The event carries true from onSkinLoaded and false from clearSkin.
     */
    public final void postEvent(SkinChangedEvent skinChangedEvent) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048587, this, skinChangedEvent) == null) {
            BdEventBus.Companion.getDefault().post(skinChangedEvent);
        }
    }

    /**
     * Returns null or invalid packages unchanged, and a package that needs no loading uncached.
     * Otherwise it builds Resources from the package file with the wrapper's display metrics and
     * configuration, and reads the archive's package name. It caches the package by name only if
     * it then reports ready. Load errors are printed and the package is returned as it stands. It
     * reads skinResources and context, so init must have run.
     */
    public SkinPackage cacheSkin(SkinPackage skinPackage) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(1048588, this, skinPackage)) != null) {
            return (SkinPackage) invokeL.objValue;
        }
        if (skinPackage != null && skinPackage.isValid()) {
            if (!skinPackage.needsLoad()) {
                return skinPackage;
            }
            try {
                if (skinPackage.file != null) {
                    skinPackage.resources = SkinResourceFactory.createResources(SkinResourceFactory.createAssetManager(new java.io.File(skinPackage.file)), this.skinResources.getDisplayMetrics(), this.skinResources.getConfiguration());
                    android.content.pm.PackageInfo info = this.context.getPackageManager().getPackageArchiveInfo(skinPackage.file, 0);
                    // getPackageArchiveInfo gives null for an archive it cannot parse, leaving
                    // packageName null.
                    skinPackage.packageName = info != null ? info.packageName : null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Only ready packages are cached, so a failed load is tried again on the next switch
            // to that name.
            if (skinPackage.isReady()) {
                synchronized (SkinManager.class) {
                    this.skinCache.put(skinPackage.name, skinPackage);
                }
            }
        }
        return skinPackage;
    }

    /**
     * Non-forced clear, so it does nothing when no skin is saved.
     */
    public final void revertToDefault() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048589, this) == null) {
            clearSkin(false);
        }
    }

    /**
     * Without force, returns when no skin is saved. Otherwise it resets the wrapper and saves an
     * empty name, and moves the base resources to UI_MODE_NIGHT_NO if night mode is on. It then
     * tells NightModeManager and posts a false SkinChangedEvent, but only when forced or when the
     * cleared skin was the night skin.
     */
    public final void clearSkin(boolean force) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(1048590, this, force) == null) {
            String savedSkin = SkinPreferences.getSkinName();
            if (!force && TextUtils.isEmpty(savedSkin)) {
                return;
            }
            ensureInited();
            // With currentSkinName null, a ready package from a load still running is dropped by
            // onSkinLoaded.
            this.currentSkinName = null;
            this.skinResources.reset();
            SkinPreferences.setSkinName("");
            if (NightModeManager.getInstance().isNightMode()) {
                updateUiMode(Configuration.UI_MODE_NIGHT_NO, this.resources);
            }
            NightModeManager.getInstance().onSkinCleared(force);
            if (force || TextUtils.equals(savedSkin, NightModeManager.getInstance().getNightSkinName())) {
                postEvent(new SkinChangedEvent(false));
            }
        }
    }

    /**
     * Returns true only when the night bits differed and the configuration was rewritten; null
     * resources give false. Any non-null call stores nightMode in uiMode. Example: configuration
     * uiMode 33 with nightMode 32 gives currentNightMode 32, so nothing changes and it returns
     * false.
     */
    public boolean updateUiMode(int nightMode, Resources resources) {
        InterceptResult invokeIL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeIL = interceptable.invokeIL(1048591, this, nightMode, resources)) != null) {
            return invokeIL.booleanValue;
        }
        if (resources == null) {
            return false;
        }
        Configuration configuration = resources.getConfiguration();
        // currentNightMode holds only the night bits of the current configuration.
        int currentNightMode = configuration.uiMode & Configuration.UI_MODE_NIGHT_MASK;
        this.uiMode = nightMode;
        if (currentNightMode != nightMode) {
            Configuration newConfiguration = new Configuration(configuration);
            DisplayMetrics displayMetrics = resources.getDisplayMetrics();
            // -49 is ~UI_MODE_NIGHT_MASK (~48): clears the night bits and ORs in nightMode. Example: uiMode
            // 17 (type 1, night no) with nightMode = 32 gives (17 & -49) | 32 = 33.
            newConfiguration.uiMode = (newConfiguration.uiMode & (-49)) | nightMode;
            resources.updateConfiguration(newConfiguration, displayMetrics);
            // Below API 26, ResourcesFlusher.flush is also run on the resources; both paths return
            // true.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                ResourcesFlusher.flush(resources);
                return true;
            }
            return true;
        }
        return false;
    }

    /**
     * A package that is not ready falls back to revertToDefault. Otherwise the wrapper is reset
     * and given the package as its source, and NightModeManager is told last.
     */
    public void applySkin(SkinPackage skinPackage) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048592, this, skinPackage) == null) {
            if (!skinPackage.isReady()) {
                revertToDefault();
                return;
            }
            this.skinResources.reset();
            if (!NightModeManager.getInstance().isNightMode() || !NightModeManager.getInstance().getNightSkinName().equals(skinPackage.name) || skinPackage.resources != null) {
                this.skinResources.setSource(new ResourceSource(skinPackage.resources, skinPackage.name, skinPackage.packageName));
            } else {
                // The night skin with no package resources switches the base resources to
                // UI_MODE_NIGHT_YES.
                updateUiMode(Configuration.UI_MODE_NIGHT_YES, this.resources);
            }
            this.skinResources.setSource(new ResourceSource(skinPackage.resources, skinPackage.name, skinPackage.packageName));
            NightModeManager.getInstance().onSkinApplied(skinPackage);
        }
    }

    /**
     * Waits under lock, rechecking loadStatus after each wake-up or 2-second timeout, and returns
     * only once it is 2, however long that takes. Interrupts are printed and the wait goes on.
     * Clearing needLoadResources afterwards lets later getResources calls skip the wait.
     */
    public final void waitForResources() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048593, this) == null) {
            // In debug builds, a call from the thread recorded in resourceThreadId throws instead
            // of waiting.
            if (DEBUG && Thread.currentThread().getId() == this.resourceThreadId) {
                throw new RuntimeException("call get resource on wrong thread.");
            } else if (!this.needLoadResources) {
            } else {
                if (DEBUG) {
                    Log.i(TAG, "waitLoadResource start. mResourceLoadStatus: " + this.loadStatus + " Thread id: " + Thread.currentThread().getId() + " Thread name: " + Thread.currentThread().getName());
                }
                synchronized (this.lock) {
                    // Because of the timeout, a missed notify delays the return by at most 2
                    // seconds instead of blocking forever.
                    while (this.loadStatus != 2) {
                        try {
                            this.lock.wait(2000L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
                this.needLoadResources = false;
                if (DEBUG) {
                    Log.i(TAG, "waitLoadResource end.");
                }
            }
        }
    }
}
