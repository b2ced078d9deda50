/*
 * Singleton location manager around a LocationClient. It creates and starts the client lazily,
 * throttles and dispatches location requests, caches the latest location, converts between
 * coordinate systems and delivers results to listeners on the main thread. A request goes from
 * requestLocation through a deferred init (InitLocationRunnable, then the listener's onInitSucess)
 * to a request on a worker thread. The client answers in onReceiveLocation, which caches the
 * location and calls notifyResult or notifyError. Both notify paths turn GPS off and stop a
 * started client, which clears mInited, so the next request starts the client again. The latest
 * location is kept in the static sLocationInfo in bd09 and stored as JSON through ConfigStore, and
 * the runnables, listeners and public entry points all share the flags mInited and mIsLocating and
 * the request timestamps.
 */
package com.baidu.searchbox.location;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import client.LocationClient;
import client.LocationClientListener;

import com.baidu.android.util.devices.DeviceUtils;
import com.baidu.android.util.devices.NetWorkUtils;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClientOption;
import com.baidu.searchbox.NoProGuard;
import com.baidu.searchbox.appframework.BdBoxActivityManager;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.elasticthread.ExecutorUtilsExt;
import com.baidu.searchbox.launch.LaunchStats;
import com.google.gson.Gson;

import app.config.ConfigStore;

import java.util.ArrayList;
import java.util.Iterator;

import location.IpLocationManager;
import location.LocationResultCallback;
import location.LocationStringCache;
import location.PermissionResultCallback;

import location2.LocationStateNotifier;

import mock.LocationCacheHolder;

import com.baidu.pyramid.runtime.multiprocess.ProcessUtils;

import appcontext.AppContextHolder;

import locationsource.LocationSourceRegistry;

public final class SearchBoxLocationManager implements BoxLocationManager, NoProGuard {

  /**
   * Singleton instance; volatile so the double-checked locking in getInstance publishes a fully
   * built object.
   */
  public static volatile SearchBoxLocationManager mLocationManager;

  /**
   * Gates verbose logging. In convertMKTCoorType it also decides whether a NoClassDefFoundError is
   * rethrown.
   */
  public static final boolean DEBUG = AppConfig.isDebug();
  public static final String TAG = SearchBoxLocationManager.class.getSimpleName();
  /**
   * Delay in ms before the first client init when mInitImmediately is false, and the upper bound
   * of the polling wait in requestLocation(boolean, boolean).
   */
  public static final long MAX_WAIT_INIT_TIME = 2000L;
  /**
   * The return value of LocationClient.requestLocation that realRequestLocation treats as success;
   * any other value becomes notifyError(4).
   */
  public static final int LOC_SDK_REQUEST_OK = 0;

  // 时间按 毫秒 计算
  public static int mMinLocationInterval = 15 * 60 * 1000;
  /**
   * Config key whose int value, read in the constructor, replaces mMinLocationInterval (default 15
   * * 60 * 1000 = 900000 ms), the maximum age of a usable cached location.
   */
  public static final String KEY_FORGROUND_MIN_INTERVAL = "forground_min_interval";
  public static final String KEY_IP_FORGROUND_MIN_INTERVAL = "forground_min_interval_ip";
  /**
   * When no callback has arrived 32000 ms after the last request, the next requestLocation call
   * clears mIsLocating so that a later call can start a new request.
   */
  public static final long SDK_LOCATION_TIMEOUT = 32 * 1000L;

  // 该参数只在 requestLocation 方法没有缓存可用的位置时有效
  public static final long MIN_REQUEST_LOCATION_INTERVAL = 1000L;
  /**
   * Inside the 1000 ms throttle window, a cached location is reused only if the last successful
   * receipt was at most 5000 ms ago; otherwise the caller gets notifyError(2).
   */
  public static final long MAX_LOCATION_RECEIVE_INTERVAL = 5 * 1000L;

  /**
   * Delay in ms before a cached result is delivered after init; both listeners' onInitSucess use
   * it.
   */
  public static final Long USE_CACHE_RUNNABLE_DELAY = 100L;

  /**
   * These strings serve both as values of LocationInfo.coorType and as target names for the
   * convert methods; bd09 is the system the stored cache uses.
   */
  public static final String COOR_TYPE_BD = "bd09ll"; // 百度获取的坐标系
  public static final String COOR_TYPE_BDMKT = "bd09"; // 另一种百度坐标系
  public static final String COOR_TYPE_GCJ = "gcj02"; // 国测局经纬度坐标系
  public static final String COOR_TYPE_WGS84 = "wgs84"; // 卫星定位获取的坐标系

  /**
   * Conversion name passed to LocationClient.convertCoorType as the last step of every conversion
   * path that ends in wgs84.
   */
  public static final String GCJ02_TO_WGS84 = "gcj2wgs";
  public static final String ADDR_TYPE = "all";

  /**
   * Prefixes used by convertLocTypeToUBCValue in front of the result code; for example, code 62
   * with only the permission denied gives 162.
   */
  public static final String PERMISSION_DENY = "1";
  public static final String LOCATION_DISABLE = "2";
  public static final String LOCATION_AND_PERMISSION_DISABLE = "3";

  /**
   * Type strings for ubcLocationEvent; the methods below pass the matching literals directly.
   */
  public static final String UBC_TYPE_CACHE = "cache";
  public static final String UBC_TYPE_FROM = "get_location_info";
  public static final String UBC_TYPE_FROM_EXPIRATION = "get_location_expiration";
  public static final String UBC_TYPE_IP = "ip";
  public static final String UBC_TYPE_REAL_TME = "real_time_location";

  /**
   * Created lazily by initMapLibs and null until the first init; many methods treat null as not
   * ready and fall back to the cache or report an error.
   */
  public volatile LocationClient mLocationClient = null;
  /**
   * True from the moment a request is dispatched until a callback arrives, dispatch fails or the
   * 32 s timeout is noticed; while it is true, requestLocation starts no new request.
   */
  public boolean mIsLocating = false;
  /**
   * When true, the first uninitialized requestLocation posts the init without the 2000 ms delay.
   */
  public boolean mInitImmediately;
  /**
   * Raw lists of LocationListener; every access locks the list itself, and notifications iterate a
   * copy on the main thread.
   */
  public ArrayList mLocListeners;
  public ArrayList mLocOlyIPListeners;
  /**
   * Main-thread handler on which all listener notifications and the init and first-request
   * runnables run.
   */
  public Handler mUIThreadHandler;
  /**
   * Cleared by the first uninitialized requestLocation, so only that init waits
   * MAX_WAIT_INIT_TIME.
   */
  public boolean mIsFirstRequest;
  /**
   * Holds the useCache value of a request made before init; onInitSucess reads it to choose
   * mUseCacheRunnable over mFirstRequestLocation.
   */
  public boolean mIsRequestUseCache;
  /**
   * Kept as fields so the same instances can be posted and removed; InitLocationRunnable removes
   * still-queued posts of mInitRunnable once it runs.
   */
  public Runnable mInitRunnable;
  public Runnable mFirstRequestLocation;
  public Runnable mUseCacheRunnable;
  /**
   * Callback of the pending permission dialog; onPermissionResult delivers to it once and then
   * clears it.
   */
  public PermissionResultCallback mPermissionCallback;

  /**
   * Private; use getInstance. It resets state, builds the reusable runnables and reads the
   * interval preference, but does not create the location client.
   */
  private SearchBoxLocationManager(Context aContext, boolean initImmediately) {
    mLocationClient = null;
    mIsLocating = false;
    // 保证 mLastRequestTime 能够进行至少一次定位
    mLastRequestTime = 0;
    mLastLocationFlag = false;
    mInited = false;
    oldCoorType = null;
    mIsFirstRequest = true;
    mIsRequestUseCache = false;
    mLastRequestGetLocationTime = 0;

    //初始化runnable
    mInitRunnable = new InitLocationRunnable(this);
    mFirstRequestLocation = new FirstRequestRunnable(this);
    // Posted by onInitSucess when the pending request asked for the cache. It delivers the cached
    // location in bd09ll if still valid, then requests a fresh one without cache or GPS. Because
    // notifyResult stops a started client and clears mInited, that follow-up request can go back
    // through the init path.
    mUseCacheRunnable = new Runnable() {
      @Override
      public void run() {
        LocationInfo useCacheLocationInfo = getLastLocationCache(COOR_TYPE_BD);
        if (useCacheLocationInfo != null) {
          notifyResult(useCacheLocationInfo, mLocListeners);
        }

        requestLocation(0L, false, false);
      }
    };

    if (DEBUG) {
      Log.d(TAG, "——> SearchBoxLocationManager: ");
    }
    mLocListeners = new ArrayList();
    mLocOlyIPListeners = new ArrayList();
    // Bound to the context's main looper, so posts from worker threads run on the main thread.
    mUIThreadHandler = new Handler(aContext.getMainLooper());
    mMinLocationInterval =
        getIntPreference(KEY_FORGROUND_MIN_INTERVAL, mMinLocationInterval, aContext);
    mInitImmediately = initImmediately;
  }

  /**
   * When LocationCacheHolder holds a location, this posts it to mLocListeners and returns true,
   * and requestLocation then stops before touching the client. Unlike notifyResult, it does not
   * close GPS or stop the client.
   */
  private boolean checkMockStatus() {
    if (LocationCacheHolder.INSTANCE.hasLocation()) {
      LocationInfo locationInfo = LocationCacheHolder.INSTANCE.getLocation();
      if (locationInfo != null && mUIThreadHandler != null) {
        mUIThreadHandler.post(new Runnable() {
          @Override
          public void run() {
            notifyResult(locationInfo, mLocListeners);
          }
        });
        return true;
      }
    }
    return false;
  }

  /**
   * Listener that InitLocationRunnable registers for ordinary requests. It turns each client
   * callback into cache updates, listener notifications and statistics, and allows one automatic
   * retry per run of failures; only a successful, non-near-zero location sets canRelocation back
   * to true.
   */
  public class BaiduLocationListener implements LocationClientListener, NoProGuard {
    private final SearchBoxLocationManager locationManager;
    public boolean canRelocation;

    public BaiduLocationListener(SearchBoxLocationManager locationManagerIn) {
      locationManager = locationManagerIn;
      canRelocation = true;
    }

    /**
     * Spends the single retry, and further calls are ignored until a success re-arms it. The retry
     * passes a 1000 ms wait to the worker and allows the cache.
     */
    private void reLocationRequest() {
      if (canRelocation) {
        canRelocation = false;
        locationManager.requestLocation(MIN_REQUEST_LOCATION_INTERVAL, true, false);
      }
    }

    @Override
    public void onReceiveLocation(BDLocation locationIn) {
      // Cleared first so that the retry and later requests are not blocked by the in-flight flag.
      locationManager.mIsLocating = false;

      if (DEBUG) {
        Log.d(TAG, "location spend time: " +
            (System.currentTimeMillis() - locationManager.mLastRequestTime));
      }

      if (locationIn == null) {
        if (DEBUG) {
          Log.d(TAG, "BaiduLocationListener return null");
        }
        locationManager.notifyError(1, locationManager.mLocListeners);
        return;
      }

      //获取定位类型、定位错误返回码，具体信息可参照类参考中BDLocation类中的说明
      int errorCode = locationIn.a;
      // Statistics are recorded for every non-null callback, success or failure, before the result
      // is handled.
      locationManager.doRequestResultStatistic(locationIn);
      // mLastLocationFlag ends up true only when this callback reports success.
      locationManager.mLastLocationFlag = false;
      if (isLocTypeSuccess(errorCode)) {
        locationManager.mLastLocationFlag = true;
        LocationInfo locationInfo = new LocationInfo(locationIn);
        // The location is cached before the near-zero check, so even a location that triggers a
        // retry replaces the stored one, unless isSameArea matches it.
        locationManager.setLastKnowLocation(locationInfo);

        // 经纬度接近 0 时重新定位
        if (locationInfo.longitude < 0.0001 && locationInfo.latitude < 0.0001) {
          // Both coordinates must be below 0.0001. Listeners are not notified on this path, and if
          // the retry was already spent nothing further happens.
          reLocationRequest();
          return;
        }

        if (DEBUG) {
          Log.d(TAG, "BaiduLocationListener, BaiduLocationListener, address: " +
              locationInfo.addressStr + ", longitude: " + locationInfo.longitude
                  + ", latitude: " + locationInfo.latitude);
          Log.d(TAG, "locationInfo: " + locationInfo.toString());
        }

        // Set only when a success is delivered; requestLocation reuses a cached location inside
        // the throttle window only if this timestamp is at most 5000 ms old.
        locationManager.mLastRequestGetLocationTime = System.currentTimeMillis();
        locationManager.notifyResult(locationInfo, locationManager.mLocListeners);
        // A delivered success re-arms the single retry.
        canRelocation = true;
        String value = null;
        locationManager.ubcLocationEvent("get_location_info", null,
            "real_time_location", value);

      } else if (errorCode == 63) {
        // For this code, the first occurrence reports nothing and retries if the network is
        // connected. Once the retry is spent, listeners get error 1 and no further retry is made.
        // With no network on the first occurrence, nothing is reported and no retry happens.
        if (!canRelocation) {
          locationManager.notifyError(1, locationManager.mLocListeners);
        }
        if (NetWorkUtils.isNetworkConnected()) {
          reLocationRequest();
        }
      } else if (errorCode == 167) {
        if (DEBUG) {
          Log.e(TAG, "server location error. error code:" + errorCode);
        }
        locationManager.notifyError(1, locationManager.mLocListeners);
      } else if (errorCode == 62) {
        if (DEBUG) {
          Log.e(TAG, "no permission error. error code:" + errorCode);
        }
        // Code 62 is the only result mapped to listener error 5; every other failure maps to 1.
        locationManager.notifyError(5, locationManager.mLocListeners);
      } else {
        if (DEBUG) {
          Log.e(TAG, "location fail. error code: " + errorCode);
        }
        locationManager.notifyError(1, locationManager.mLocListeners);
      }
    }

    /**
     * Runs when the client reports init. It chooses cached delivery after 100 ms or an immediate
     * real request based on mIsRequestUseCache, then marks the manager initialized and resets the
     * cache flag for the next init.
     */
    @Override
    public void onInitSucess() {
      if (DEBUG) {
        Log.d(TAG, "——> onInitSucess: ");
      }

      if (locationManager.mIsRequestUseCache) {
        locationManager.mUIThreadHandler
            .postDelayed(locationManager.mUseCacheRunnable, USE_CACHE_RUNNABLE_DELAY);
      } else {
        locationManager.mUIThreadHandler.post(locationManager.mFirstRequestLocation);
      }

      locationManager.mInited = true;
      locationManager.mIsRequestUseCache = false;
    }
  }

  /**
   * Listener that getLocationInfoAsync creates when no client exists yet. Its result handling
   * mirrors BaiduLocationListener. The difference is its first onInitSucess, which hands the
   * cached location to the given callback and stops the client instead of starting a request.
   */
  public static class LocationRequestListener implements LocationClientListener {
    private boolean canRelocation;
    public LocationRequestListener(SearchBoxLocationManager locationManager,
                                   LocationResultCallback locationResultCallback,
                                   String coordType) {
      manager = locationManager;
      resultCallback = locationResultCallback;
      coorType = coordType;
      firstInit = true;
      canRelocation = true;
    }
    private SearchBoxLocationManager manager;
    private LocationResultCallback resultCallback;
    private String coorType;
    private boolean firstInit;

    /**
     * 重新请求一次位置
     */
    private void retryLocation() {
      if (canRelocation) {
        canRelocation = false;
        manager.requestLocation(MIN_REQUEST_LOCATION_INTERVAL, true, false);
      }
    }

    @Override
    public void onReceiveLocation(BDLocation locationIn) {
      manager.mIsLocating = false;
      if (DEBUG) {
        Log.d(TAG, "location spend time: " +
                (System.currentTimeMillis() - manager.mLastRequestTime));
      }

      if (locationIn == null) {
        if (DEBUG) {
          Log.d(TAG, "BaiduLocationListener return null");
        }
        manager.notifyError(1, manager.mLocListeners);
        return;
      }

      //获取定位类型、定位错误返回码，具体信息可参照类参考中BDLocation类中的说明
      int errorCode = locationIn.a;
      manager.doRequestResultStatistic(locationIn);
      manager.mLastLocationFlag = false;
      if (isLocTypeSuccess(errorCode)) {
        manager.mLastLocationFlag = true;
        LocationInfo locationInfo = new LocationInfo(locationIn);
        manager.setLastKnowLocation(locationInfo);

        // 经纬度接近 0 时重新定位
        if (locationInfo.longitude < 0.0001 && locationInfo.latitude < 0.0001) {
          retryLocation();
          return;
        }

        if (DEBUG) {
          Log.d(TAG, "BaiduLocationListener, BaiduLocationListener, address: " +
                  locationInfo.addressStr + ", longitude: " + locationInfo.longitude
                  + ", latitude: " + locationInfo.latitude);
          Log.d(TAG, "locationInfo: " + locationInfo.toString());
        }

        manager.mLastRequestGetLocationTime = System.currentTimeMillis();
        manager.notifyResult(locationInfo, manager.mLocListeners);
        String value = null;
        manager.ubcLocationEvent("get_location_info", null, "real_time_location", value);
        canRelocation = true;

      } else if (errorCode == 63) {
        // Same single-retry rule as BaiduLocationListener: error 1 is reported only after the
        // retry has been spent.
        if (!canRelocation) {
          manager.notifyError(1, manager.mLocListeners);
        }
        if (NetWorkUtils.isNetworkConnected()) {
          retryLocation();
        }
      } else if (errorCode == 167) {
        if (DEBUG) {
          Log.e(TAG, "server location error. error code:" + errorCode);
        }
        manager.notifyError(1, manager.mLocListeners);
      } else if (errorCode == 62) {
        if (DEBUG) {
          Log.e(TAG, "no permission error. error code:" + errorCode);
        }
        manager.notifyError(5, manager.mLocListeners);
      } else {
        if (DEBUG) {
          Log.e(TAG, "location fail. error code: " + errorCode);
        }
        manager.notifyError(1, manager.mLocListeners);
      }
    }

    @Override
    public void onInitSucess() {
      if (DEBUG) {
        Log.d(TAG, "——> new BDLocationListener(),onInitSucess: ");
      }

      // On the first init the callback gets the cache and the client is stopped, and mInited is
      // not set on this path. This listener stays registered on the client, so later inits started
      // through InitLocationRunnable take the else branch, which behaves like
      // BaiduLocationListener except that it does not reset mIsRequestUseCache.
      if (firstInit) {
        manager.mUIThreadHandler.postDelayed(new DeliverCacheRunnable(this), USE_CACHE_RUNNABLE_DELAY);
      } else {
        if (manager.mIsRequestUseCache) {
          manager.mUIThreadHandler
                  .postDelayed(manager.mUseCacheRunnable, USE_CACHE_RUNNABLE_DELAY);
        } else {
          manager.mUIThreadHandler.post(manager.mFirstRequestLocation);
        }
        manager.mInited = true;
      }
    }
  }

  /**
   * 回调缓存的定位结果
   */
  public static class DeliverCacheRunnable implements Runnable {
    private LocationRequestListener listener;
    public DeliverCacheRunnable(LocationRequestListener request) {
      listener = request;
    }

    @Override
    public void run() {
      // The callback receives null when the cache is missing or older than mMinLocationInterval.
      // Stopping afterwards clears mInited if the client was started, and clearing firstInit sends
      // the next onInitSucess down the normal request path.
      LocationResultCallback callback = listener.resultCallback;
      if (callback != null) {
        LocationInfo lastLocationCache = listener.manager.getLastLocationCache(listener.coorType);
        callback.onResult(lastLocationCache);
      }
      listener.manager.stopLocation();
      listener.firstInit = false;
    }
  }

  /**
   * Set when init runs and the state checker does not disable location, and again in onInitSucess;
   * stopLocation clears it, so after each notify cycle the next real request needs a new init.
   */
  public volatile boolean mInited;
  /**
   * Coordinate type that getLocOptionAndSet last pushed to the client.
   */
  public String oldCoorType;
  public boolean mLastLocationFlag;
  /**
   * Set in realRequestLocation when a request is actually sent, after any wait; it drives the 1000
   * ms throttle and the 32 s timeout.
   */
  public long mLastRequestTime;
  public long mLastRequestGetLocationTime;

  /**
   * Below Android M there are no runtime permissions, so the check passes; from M on, a grant of
   * either the coarse or the fine permission is enough.
   */
  public static boolean isCoarseLocationPermissionGranted() {
    return !DeviceUtils.SystemVersion.isAtLeastM() ||
        AppContextHolder.getAppContext().checkSelfPermission(
            Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
        AppContextHolder.getAppContext().checkSelfPermission(
            Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
  }

  /**
   * Stricter than the coarse check: from M on, only the fine permission counts.
   */
  public static boolean isLocationPermissionGranted() {
    return !DeviceUtils.SystemVersion.isAtLeastM() ||
        AppContextHolder.getAppContext()
            .checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
            == PackageManager.PERMISSION_GRANTED;
  }

  /**
   * Returns false when the system service is unavailable; otherwise true if either the GPS or the
   * network provider is enabled.
   */
  public static boolean isLocationEnabled() {

    LocationManager locationManager = (LocationManager) AppContextHolder.getAppContext()
            .getSystemService(Context.LOCATION_SERVICE);
    if (locationManager == null) {
      return false;
    }

    return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
        locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
  }

  public static void launchLocatoinServiceSettings(Context context) {
    context.startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
  }

  /**
   * 上报地址结果的ubc格式
   */
  public static String convertLocTypeToUBCValue(int locType) {
    // Only code 62 gets a prefix naming the cause. Permission denied and location off gives 362,
    // only denied gives 162 and only off gives 262. Code 62 with both fine, or any other code such
    // as 161, comes back as its plain decimal string.
    if (locType == 62) {
      if (!isLocationPermissionGranted() && !isLocationEnabled()) {
        return LOCATION_AND_PERMISSION_DISABLE + String.valueOf(locType);
      } else if (!isLocationPermissionGranted()) {
        return PERMISSION_DENY + String.valueOf(locType);
      } else if (!isLocationEnabled()) {
        return LOCATION_DISABLE + String.valueOf(locType);
      }
    }
    return String.valueOf(locType);
  }

  /**
   * The set of codes that both listeners and the statistics treat as a successful result; any
   * other code counts as a failure.
   */
  public static boolean isLocTypeSuccess(int locType) {
    return locType == 65 || locType == 61 || locType == 161 || locType == 66 || locType == 68;
  }

  /**
   * Creates a new client bound to the given listener and configures it for bd09 without GPS. The
   * process state is 1 in the foreground and 2 otherwise, the same value at which
   * notifyProcessState stops location. Both callers in this class call start() afterwards, and the
   * duration is recorded in finally even if setup throws.
   */
  public void initMapLibs(LocationClientListener passFlag) {
    final long startTime = System.currentTimeMillis();
    try {
      if (DEBUG) {
        Log.d(TAG, "——> initMapLibs: ");
      }

      mLocationClient = new LocationClient(AppContextHolder.getAppContext());
      mLocationClient.registerLocationListener(passFlag);
      getLocOptionAndSet(false, COOR_TYPE_BDMKT);

      int processState;
      if (BdBoxActivityManager.isForeground()) {
        processState = 1;
      } else {
        processState = 2;
      }

      if (DEBUG) {
        Log.d(TAG, "——> init notifyProcessState: " + processState);
      }
      mLocationClient.setProcessState(processState);
      BdBoxActivityManager.registerLifeCycle(new LocationStateNotifier());
    } finally {
      final long endTime = System.currentTimeMillis();
      LaunchStats.recordDuration("SearchBoxLocationManager.initMapLibs", endTime - startTime);
    }
  }
  
  /**
   * Runs on a worker from RequestLocationRunnable, or on the main thread from FirstRequestRunnable
   * with no delay. It sleeps for delayMillis first, so mLastRequestTime marks when the request
   * actually went out, and an interruption only ends the sleep early. A null client or a non-zero
   * SDK result is reported at once as error 4 and clears mIsLocating; on success the outcome
   * arrives later in onReceiveLocation.
   */
  public void realRequestLocation(long delayMillis, boolean aOpenGps) {
    if (delayMillis > 0) {
      try {
        Thread.sleep(delayMillis);
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
    }
    mLastRequestTime = System.currentTimeMillis();

    if (DEBUG) {
      Log.d(TAG, "——> realRequestLocation: " + mLastRequestTime);
    }
    // Turning GPS on replaces the whole client option with bd09 and GPS enabled; notifyResult or
    // notifyError later turn it back off.
    if (aOpenGps) {
      openGps();
    }
    int result;
    if (mLocationClient == null) {
      result = -1;
    } else {
      result = mLocationClient.requestLocation();
    }
    if (DEBUG) {
      Log.d(TAG, " requestLocation result: " + result);
    }
    // 出现异常，直接通知失败
    mLastLocationFlag = false;
    if (result != LOC_SDK_REQUEST_OK) {
      notifyError(4, mLocListeners);
      mIsLocating = false;
    }
  }

  /**
   * 设置最后一次地理位置，该地理位置不仅是投入使用的地理位置，还是用于保存
   * 的地理位置
   */
  public void setLastKnowLocation(LocationInfo aLocation) {
    // Locations that isSameArea matches against the stored one are dropped, so the stored time is
    // not refreshed by them. Otherwise a bd09 copy becomes sLocationInfo immediately, while the
    // JSON write runs later on an elastic worker. A null conversion result leaves the cache
    // unchanged.
    if (sLocationInfo != null && sLocationInfo.isSameArea(aLocation)) return;

    final LocationInfo locationInfo = convertLocationCoorType(new LocationInfo(aLocation), COOR_TYPE_BDMKT);
    if (locationInfo == null) return;
    sLocationInfo = locationInfo;

    final Runnable runnable = new SaveCacheRunnable(this, locationInfo);
    ExecutorUtilsExt.delayPostOnElastic(runnable, "LocationCache", 4, 0L);
  }

  /**
   * Answers without starting a real request: a location held by LocationCacheHolder comes first,
   * then the cache if a client exists. Without a client it creates and starts one bound to a
   * LocationRequestListener, whose first onInitSucess answers the callback from the cache and
   * stops the client. Even with a null callback, the client is created and started.
   */
  public void getLocationInfoAsync(LocationResultCallback locationResultCallback,
                                   String coorType) {
    if (DEBUG) {
      Log.d(TAG, "——> getLocationInfoAsync: callback stack " +
        Log.getStackTraceString(new Throwable()));
    }

    LocationCacheHolder sdk = LocationCacheHolder.INSTANCE;
    if (sdk.hasLocation()) {
      LocationInfo locInfo = sdk.getLocation();
      if (locInfo != null) {
        if (locationResultCallback != null) {
          locationResultCallback.onResult(convertLocationInfoCoorType(locInfo, coorType));
        }
        return;
      }
    }
    if (mLocationClient != null) {
      if (locationResultCallback != null) {
        locationResultCallback.onResult(getLastLocationCache(coorType));
      }
    } else {
      initMapLibs(new LocationRequestListener(this, locationResultCallback, coorType));
      // Here mInited follows the state checker, because that listener's first init does not set
      // it.
      mInited = !LocationSourceRegistry.getStateChecker().isDisabled();
      mLocationClient.start();
    }
  }

  /**
   * For a null context or callback, or a source the dialog handler has not registered, nothing
   * happens and the callback is never called. Otherwise the callback is stored for
   * onPermissionResult and also passed to the dialog handler, and a later call replaces an earlier
   * stored callback.
   */
  public void requestLocationPermission(Context context, String source,
                                        PermissionResultCallback callback) {
    if (callback == null || context == null) {
      return;
    }

    if (!LocationSourceRegistry.getDialogHandler().isSourceRegistered(source)) {
      if (AppConfig.isDebug()) {
        Log.d(TAG, "Location Source is Not Register, Please Add Source to [LocationDialogSources]");
      }
      return;
    }

    mPermissionCallback = callback;
    LocationSourceRegistry.getDialogHandler().showDialog(context, source, callback);
  }

  /**
   * Delivers to the stored callback at most once, then clears it so that repeated results are
   * ignored.
   */
  public void onPermissionResult(boolean aGranted) {
    if (mPermissionCallback != null) {
      mPermissionCallback.onPermissionResult(aGranted);
    }
    mPermissionCallback = null;
  }

  public void releasePermissionCallback() {
    mPermissionCallback = null;
  }

  public void ubcLocationEvent(String eventId, String taskId, String type, String locState) {
    LocationSourceRegistry.getDialogHandler().recordEvent(eventId, taskId, type, locState);
  }

  /**
   * Records success or failed together with the value from convertLocTypeToUBCValue; for example,
   * code 62 with only the permission denied records failed and 162.
   */
  public void doRequestResultStatistic(BDLocation locationIn) {
      if (locationIn == null) return;

      int errorCode = locationIn.a;
      String value = convertLocTypeToUBCValue(errorCode);
      String state = isLocTypeSuccess(errorCode) ? "success" : "failed";

      LocationSourceRegistry.getStateChecker().recordResult(state, value);
  }

  /**
   * Does nothing before the first init. State 2, the value initMapLibs uses outside the
   * foreground, also stops the client, which clears mInited.
   */
  @Override
  public void notifyProcessState(int state) {
      if (DEBUG) {
          Log.d(TAG, "——> notifyProcessState: " + state);
      }
      if (mLocationClient == null) {
          return;
      }
      mLocationClient.setProcessState(state);
      if (state == 2) {
          stopLocation();
      }
  }

  /**
   * Requests fine and coarse location in one system prompt, with the outcome delivered to the
   * activity's onRequestPermissionsResult under requestCode. It is skipped below M and for a null
   * or finishing activity.
   */
  public static void requestLocationPermission(Activity aActivity, final int requestCode) {
    if (!DeviceUtils.SystemVersion.isAtLeastM()) {
      return;
    }

    if (aActivity == null || aActivity.isFinishing()) {
      return;
    }

    String[] permissions = new String[2];
    permissions[0] = Manifest.permission.ACCESS_FINE_LOCATION;
    permissions[1] = Manifest.permission.ACCESS_COARSE_LOCATION;

    aActivity.requestPermissions(permissions, requestCode);
  }

  /**
   * Posted by requestLocation while the manager is uninitialized. It creates the client with a
   * BaiduLocationListener only when none exists, so a client made by getLocationInfoAsync keeps
   * its LocationRequestListener. It then sets mInited from the state checker, starts the client
   * and removes further queued posts of itself, so several early requests lead to a single start.
   */
  public static class InitLocationRunnable implements Runnable {
    private SearchBoxLocationManager manager;

    public InitLocationRunnable(SearchBoxLocationManager iManager) {
      manager = iManager;
    }

    @Override
    public void run() {
      if (manager.mLocationClient == null) {
        manager.initMapLibs(manager.new BaiduLocationListener(manager));
      }
      manager.mInited = !LocationSourceRegistry.getStateChecker().isDisabled();
      manager.mLocationClient.start();
      manager.mUIThreadHandler.removeCallbacks(manager.mInitRunnable);
    }
  }

  /**
   * Posted to the main thread by onInitSucess when no cached delivery was requested. It marks the
   * manager as locating, sends the request on that thread with no wait, then calls
   * LocationStringCache.saveLocString with the current process name.
   */
  public static class FirstRequestRunnable implements Runnable {
    private SearchBoxLocationManager manager;

    public FirstRequestRunnable(SearchBoxLocationManager locationManager) {
      manager = locationManager;
    }

    @Override
    public void run() {
      if (DEBUG) {
        Log.d(TAG, "——> run: first Request location");
      }

      manager.mIsLocating = true;
      manager.realRequestLocation(0, false);
      LocationStringCache.INSTANCE.saveLocString(
          ProcessUtils.getCurrentProcessName());
    }
  }

  /**
   * Runs on an elastic worker, so the optional wait and the SDK call stay off the caller's thread;
   * requestLocation sets mIsLocating before posting it.
   */
  public static class RequestLocationRunnable implements Runnable {
    private boolean openGps;
    private long delayMillis;
    private SearchBoxLocationManager manager;

    public RequestLocationRunnable(SearchBoxLocationManager manager, long delayMillis, boolean openGps) {
      this.manager = manager;
      this.delayMillis = delayMillis;
      this.openGps = openGps;
    }

    @Override
    public void run() {
      manager.realRequestLocation(delayMillis, openGps);
      LocationStringCache.INSTANCE.saveLocString(
          ProcessUtils.getCurrentProcessName());
    }
  }

  /**
   * Returns null when nothing is cached or the location is older than mMinLocationInterval. A
   * valid location is labelled bd09 and converted to coorType, and each hit logs a cache event
   * whose value is the age in whole minutes; for example, a location from 150000 ms ago gives 2.
   */
  public LocationInfo getLastLocationCache(String coorType) {
    LocationInfo locationInfo = getLastKnownLocation();
    if (isLocationValid(locationInfo)) {
      locationInfo.coorType = COOR_TYPE_BDMKT;
      locationInfo = convertLocationInfoCoorType(locationInfo, coorType);

      if (DEBUG) {
        Log.d(TAG, "——> getLastLocation: locationInfo = " + locationInfo.toString());
      }

      ubcLocationEvent(
              "get_location_info",
              null,
              "cache",
              (System.currentTimeMillis() - locationInfo.time) / 1000 / 60 + "");
    } else {
      locationInfo = null;
    }
    return locationInfo;
  }

  public boolean getLastLocationFlag() {
    return mLastLocationFlag;
  }

  /**
   * Falls back in order to the client's last raw location, then the static sLocationInfo, then, in
   * the main process only, the JSON written by SaveCacheRunnable. In the main process a missing,
   * empty or unparsable value leaves an empty LocationInfo in sLocationInfo, so later calls return
   * it without reading storage again; other processes get null.
   */
  private LocationInfo getLastKnownLocation() {
    if (mLocationClient != null) {
      BDLocation bdLocation = mLocationClient.lastLocation;
      if (bdLocation != null) {
        return new LocationInfo(bdLocation);
      }
    }
    if (sLocationInfo != null) return sLocationInfo;

    try {
      if (!isMainProcess()) {
        if (AppConfig.isDebug()) {
          Log.d(TAG, "Not Main Process And Not Load Cache");
        }
        return null;
      }
      if (AppConfig.isDebug()) {
        Log.d(TAG, "Main Process And Load Cache");
      }
      String locationJson = ConfigStore
          .getInstance()
          .getString(SearchBoxLocationManager.CACHE_SP_LOCATION, null);

      if (!TextUtils.isEmpty(locationJson)) {
        sLocationInfo = new Gson().fromJson(locationJson, LocationInfo.class);
      }
      if (sLocationInfo == null) {
        sLocationInfo = new LocationInfo();
      }
      return sLocationInfo;
    } catch (Exception e) {
      if (AppConfig.isDebug()) {
        e.printStackTrace();
      }
      sLocationInfo = new LocationInfo();
      return sLocationInfo;
    }
  }

  private boolean isMainProcess() {
    return AppContextHolder.getAppContext().getPackageName().equals(getCurrentProcessName());
  }

  /**
   * Scans the running processes for this pid; the last matching entry wins, and with no match the
   * initial value is returned.
   */
  private String getCurrentProcessName() {
    String currentProcessName = "";
    ActivityManager manager = (ActivityManager) AppContextHolder.getAppContext()
        .getSystemService(Context.ACTIVITY_SERVICE);
    for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
      if (processInfo.pid == android.os.Process.myPid()) {
        currentProcessName = processInfo.processName;
      }
    }
    return currentProcessName;
  }

  /**
   * Checks coordinates only, without the age limit that isLocationValid applies; Double.MIN_VALUE
   * in either coordinate counts as having no coordinates.
   */
  private boolean isLocationValidExpiration(LocationInfo locationInfo) {
    if (locationInfo == null) {
      return false;
    }
    if (locationInfo.latitude != Double.MIN_VALUE && locationInfo.longitude != Double.MIN_VALUE) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * 判断定位缓存是否有效
   */
  public boolean isLocationValid(LocationInfo locationInfo) {
    // With the default 900000 ms interval, a location from 20 minutes ago (1200000 ms) fails,
    // while one from 10 minutes ago passes if neither coordinate equals Double.MIN_VALUE.
    if (locationInfo == null) {
      return false;
    }

    // 判断缓存时间间隔
    if (System.currentTimeMillis() - locationInfo.time > mMinLocationInterval) {
      return false;
    }

    if (locationInfo.latitude != Double.MIN_VALUE && locationInfo.longitude != Double.MIN_VALUE) {
      return true;
    } else {
      return false;
    }
  }

  public static int getGpsInterval() {
    return mMinLocationInterval;
  }

  public static SearchBoxLocationManager getInstance(Context aContext) {
    return getInstance(aContext, false);
  }

  /**
   * Double-checked locking on the class. Only the call that creates the instance decides
   * initImmediately, and later values are ignored.
   */
  public static SearchBoxLocationManager getInstance(Context aContext, boolean initImmediately) {
    if (mLocationManager == null) {
      synchronized (SearchBoxLocationManager.class) {
        if (mLocationManager == null) {
          mLocationManager = new SearchBoxLocationManager(aContext.getApplicationContext(), initImmediately);
        }
      }
    }
    return mLocationManager;
  }

  /**
   * Duplicates are ignored. Because notifications copy the list when their runnable runs, a
   * listener added after notifyResult posts but before the runnable runs still receives that
   * result.
   */
  @Override
  public void addLocationListener(LocationListener aListener) {
    if (mLocListeners != null) {
      synchronized (mLocListeners) {
        if (!mLocListeners.contains(aListener)) {
          mLocListeners.add(aListener);
        }
      }
    }
  }

  /**
   * Same duplicate rule for the IP-only list, which only getLocationInfoWithIP notifies.
   */
  @Override
  public void addOnlyIPLocationListener(LocationListener aListener) {
    synchronized (this) {
      if (mLocOlyIPListeners != null) {
        synchronized (mLocOlyIPListeners) {
          if (!mLocOlyIPListeners.contains(aListener)) {
            mLocOlyIPListeners.add(aListener);
          }
        }
      }
    }
  }

  /**
   * 删除定位监听器
   *
   * @deprecated 请使用 removeLocationListener
   */
  @Override
  @kotlin.Deprecated(message = "请使用 removeLocationListener")
  public void delLocationListener(LocationListener aListener) {
    if (mLocListeners != null) {
      synchronized (mLocListeners) {
        mLocListeners.remove(aListener);
      }
    }
  }

  @Override
  public void removeLocationListener(LocationListener aListener) {
    if (mLocListeners != null) {
      synchronized (mLocListeners) {
        mLocListeners.remove(aListener);
      }
    }
  }

  @Override
  public void removeOnlyIPLocationListener(LocationListener aListener) {
    if (mLocOlyIPListeners != null) {
      synchronized (mLocOlyIPListeners) {
        mLocOlyIPListeners.remove(aListener);
      }
    }
  }

  public void clearLocationListener() {
    if (mLocListeners != null) {
      synchronized (mLocListeners) {
        mLocListeners.clear();
      }
    }
  }

  /**
   * Order matters: GPS is switched off and the error posted before the client is stopped, and
   * stopping clears mInited so that the next request initializes again.
   */
  public void notifyError(int aErrorCode, final ArrayList aListeners) {
    // 通知定位失败并结束这次定位
    closeGPS();

    if (mUIThreadHandler == null) return;
    mUIThreadHandler.post(new NotifyErrorRunnable(aListeners, aErrorCode));
    stopLocation();
  }

  /** 向监听器通知错误码 */
  private static class NotifyErrorRunnable implements Runnable {
    private final ArrayList mListeners;
    private final int mErrorCode;

    private NotifyErrorRunnable(ArrayList listeners, int errorCode) {
      mListeners = listeners;
      mErrorCode = errorCode;
    }

    @Override
    public void run() {
      // The list is copied on the main thread, so listeners that remove themselves inside
      // onServiceError do not disturb the loop; null entries are skipped.
      if (mListeners == null) return;

      ArrayList listeners = null;
      if (listeners == null) {
        listeners = new ArrayList(mListeners);
      }

      synchronized (listeners) {
        Iterator iterator = listeners.iterator();
        while (iterator.hasNext()) {
          LocationListener each = (LocationListener) iterator.next();
          if (each != null) {
            each.onServiceError(mErrorCode);
          }
        }
      }
    }
  }

  /**
   * 通知监听器事件
   */
  public void notifyResult(final LocationInfo aLocationInfo, final ArrayList aListeners) {
    // 通知定位成功并结束这次定位
    closeGPS();

    // closeGPS has just reset the option to bd09 without GPS, which also undoes any coordinate
    // type set by setDiffCoorType; the result is posted before the client is stopped.
    onlyNotifyResult(aLocationInfo, aListeners);
    stopLocation();
  }

  /**
   * Posts the result without touching GPS or the client; getLocationInfoWithIP uses it for the
   * IP-only listeners.
   */
  public void onlyNotifyResult(final LocationInfo aLocationInfo, final ArrayList aListeners) {
    if (mUIThreadHandler == null) return;
    mUIThreadHandler.post(new NotifyResultRunnable(aListeners, aLocationInfo));
  }

  private static class NotifyResultRunnable implements Runnable {
    private final ArrayList mListeners;
    private final LocationInfo mLocationInfo;

    private NotifyResultRunnable(ArrayList listeners, LocationInfo locationInfo) {
      mListeners = listeners;
      mLocationInfo = locationInfo;
    }

    @Override
    public void run() {
      // Every listener receives the same LocationInfo instance, so a change made by one listener
      // is visible to the listeners after it.
      if (mListeners == null) return;

      ArrayList listeners = null;
      if (listeners == null) {
        listeners = new ArrayList(mListeners);
      }

      synchronized (listeners) {
        Iterator iterator = listeners.iterator();
        while (iterator.hasNext()) {
          LocationListener each = (LocationListener) iterator.next();
          if (each != null) {
            each.onReceiveLocation(mLocationInfo);
          }
        }
      }
    }
  }

  public static void removePreference(String key) {
    ConfigStore.getInstance().remove(key);
  }

  public static void setIntPreference(String key, int value) {
    ConfigStore.getInstance().putInt(key, value);
  }

  public static int getIntPreference(String key, int defaultValue, Context context) {
    return ConfigStore.getInstance().getInt(key, defaultValue);
  }

  /**
   * 提供坐标转换的方法，具体参考{@link BoxLocationManager}
   */
  public static LocationInfo convertBDLLCoorType(LocationInfo aLocation, String coorType) {
    // The source is bd09ll, and every path goes through gcj02 first: bd09 is reached as bd09ll to
    // gcj02 to bd09, and wgs84 as bd09ll to gcj02 to wgs84. An unknown target keeps the input
    // coordinates but is still written as coorType, and only longitude and latitude change from
    // the copy.
    LocationInfo convertLocation = new LocationInfo(aLocation);
    if (TextUtils.equals(coorType, COOR_TYPE_BD)) {
      return convertLocation;
    }

    BDLocation bdLocation = createBDLocationFrom(aLocation);
    if (TextUtils.equals(coorType, COOR_TYPE_BDMKT)) {
      bdLocation = LocationClient.convertCoorType(bdLocation, "bd09ll2gcj");
      bdLocation = LocationClient.convertCoorType(bdLocation, "bd09");
    } else if (TextUtils.equals(coorType, COOR_TYPE_GCJ)) {
      bdLocation = LocationClient.convertCoorType(bdLocation, "bd09ll2gcj");
    } else if (TextUtils.equals(coorType, COOR_TYPE_WGS84)) {
      bdLocation = LocationClient.convertCoorType(bdLocation, "bd09ll2gcj");
      bdLocation = LocationClient.convertCoorType(bdLocation, GCJ02_TO_WGS84);
    }
    convertLocation.longitude = bdLocation.d;
    convertLocation.latitude = bdLocation.c;
    convertLocation.coorType = coorType;
    return convertLocation;
  }

  /**
   * The source is bd09, again converted through gcj02. If the SDK conversion class is missing,
   * debug builds rethrow, while release builds log and return the input coordinates labelled with
   * the requested type.
   */
  public static LocationInfo convertMKTCoorType(LocationInfo aLocation, String coorType) {
    LocationInfo convertLocation = new LocationInfo(aLocation);
    if (TextUtils.equals(coorType, COOR_TYPE_BDMKT)) {
      return convertLocation;
    }

    BDLocation bdLocation = createBDLocationFrom(aLocation);
    try {
      if (TextUtils.equals(coorType, COOR_TYPE_GCJ)) {
          bdLocation = LocationClient.convertCoorType(bdLocation, "bd092gcj");
      } else if (TextUtils.equals(coorType, COOR_TYPE_BD)) {
          bdLocation = LocationClient.convertCoorType(bdLocation, "bd092gcj");
          bdLocation = LocationClient.convertCoorType(bdLocation, "bd09ll");
      } else if (TextUtils.equals(coorType, COOR_TYPE_WGS84)) {
          bdLocation = LocationClient.convertCoorType(bdLocation, "bd092gcj");
          bdLocation = LocationClient.convertCoorType(bdLocation, GCJ02_TO_WGS84);
      }
    } catch (NoClassDefFoundError e) {
      if (DEBUG) {
        throw e;
      } else {
        e.printStackTrace();
      }
    }
    convertLocation.longitude = bdLocation.d;
    convertLocation.latitude = bdLocation.c;

    convertLocation.coorType = coorType;
    return convertLocation;
  }

  /**
   * The source is gcj02, the intermediate system used by the other converters, so each target
   * needs a single SDK step.
   */
  public static LocationInfo convertGCJCoorType(LocationInfo aLocation, String coorType) {
    LocationInfo convertLocation = new LocationInfo(aLocation);
    if (TextUtils.equals(coorType, COOR_TYPE_GCJ)) {
      return convertLocation;
    }

    BDLocation bdLocation = createBDLocationFrom(aLocation);
    if (TextUtils.equals(coorType, COOR_TYPE_BDMKT)) {
      bdLocation = LocationClient.convertCoorType(bdLocation, "bd09");
    } else if (TextUtils.equals(coorType, COOR_TYPE_BD)) {
      bdLocation = LocationClient.convertCoorType(bdLocation, "bd09ll");
    } else if (TextUtils.equals(coorType, COOR_TYPE_WGS84)) {
      bdLocation = LocationClient.convertCoorType(bdLocation, GCJ02_TO_WGS84);
    }

    convertLocation.longitude = bdLocation.d;
    convertLocation.latitude = bdLocation.c;

    convertLocation.coorType = coorType;
    return convertLocation;
  }

  /**
   * The source is wgs84; every target first goes from wgs84 to gcj02 via gps2gcj.
   */
  public static LocationInfo convertWGSCoorType(LocationInfo aLocation, String coorType) {
    LocationInfo convertLocation = new LocationInfo(aLocation);
    if (TextUtils.equals(coorType, COOR_TYPE_WGS84)) {
      return convertLocation;
    }

    BDLocation bdLocation = createBDLocationFrom(aLocation);
    if (TextUtils.equals(coorType, COOR_TYPE_BDMKT)) {
      bdLocation = LocationClient.convertCoorType(bdLocation, "gps2gcj");
      bdLocation = LocationClient.convertCoorType(bdLocation, "bd09");
    } else if (TextUtils.equals(coorType, COOR_TYPE_GCJ)) {
      bdLocation = LocationClient.convertCoorType(bdLocation, "gps2gcj");
    } else if (TextUtils.equals(coorType, COOR_TYPE_BD)) {
      bdLocation = LocationClient.convertCoorType(bdLocation, "gps2gcj");
      bdLocation = LocationClient.convertCoorType(bdLocation, "bd09ll");
    }

    convertLocation.longitude = bdLocation.d;
    convertLocation.latitude = bdLocation.c;
    convertLocation.coorType = coorType;
    return convertLocation;
  }

  @kotlin.Deprecated(message = "请使用 convertLocationCoorType 方法")
  public static LocationInfo convertLocationInfoCoorType(LocationInfo aLocation, String coorType) {
    // Dispatches on the source system in aLocation.coorType; an unknown or null source returns a
    // plain copy with no conversion. The converters write only to their own copy, so the input
    // keeps its coordinates.
    if (aLocation == null) {
      return null;
    }

    if (TextUtils.equals(aLocation.coorType, COOR_TYPE_BDMKT)) {
      return convertMKTCoorType(aLocation, coorType);
    }

    if (TextUtils.equals(aLocation.coorType, COOR_TYPE_GCJ)) {
      return convertGCJCoorType(aLocation, coorType);
    }

    if (TextUtils.equals(aLocation.coorType, COOR_TYPE_BD)) {
      return convertBDLLCoorType(aLocation, coorType);
    }

    if (TextUtils.equals(aLocation.coorType, COOR_TYPE_WGS84)) {
      return convertWGSCoorType(aLocation, coorType);
    }

    return new LocationInfo(aLocation);
  }

  /**
   * Carries only longitude and latitude into a fresh BDLocation; all its other fields keep their
   * defaults.
   */
  public static BDLocation createBDLocationFrom(LocationInfo locationInfo) {
    BDLocation location = new BDLocation();
    location.d = locationInfo.longitude;
    location.c = locationInfo.latitude;
    return location;
  }

  /**
   * Wraps the dispatcher so that any Exception yields an unconverted copy instead of a crash.
   * NoClassDefFoundError is an Error, so a debug rethrow from convertMKTCoorType still propagates,
   * and null input simply returns null.
   */
  @Override
  public LocationInfo convertLocationCoorType(LocationInfo locationInfo, String coorType) {
    LocationInfo resultInfo;
    try {
      resultInfo = convertLocationInfoCoorType(locationInfo, coorType);
    } catch (Exception e) {
      if (AppConfig.isDebug()) {
        e.printStackTrace();
      }
      resultInfo = new LocationInfo(locationInfo);
    }
    return resultInfo;
  }

  /**
   * 关闭 GPS
   */
  private void closeGPS() {
    // Resets the option to GPS off and bd09, so after each notify the client's coordinate type is
    // back to bd09.
    if (DEBUG) {
      Log.d(TAG, "closeGPS");
    }
    if (mLocationClient != null) {
      getLocOptionAndSet(false, COOR_TYPE_BDMKT);
    }
  }

  private void openGps() {
    if (mLocationClient != null) {
      getLocOptionAndSet(true, COOR_TYPE_BDMKT);
    }
  }

  /**
   * Builds a new option on each call; only the GPS switch and the coordinate type vary, and the
   * remaining flags are fixed.
   */
  private LocationClientOption getLocOption(boolean usePgs, String coorType) {
    LocationClientOption option = new LocationClientOption();
    option.c = usePgs; //打开GPS
    option.b(ADDR_TYPE); //返回的定位结果包含地址信息
    option.c(coorType);
    option.s = true;
    option.n = false;
    option.l = true;
    option.p = true;
    option.o = true;

    return option;
  }

  /**
   * Each call replaces the whole option on the client and records coorType in oldCoorType.
   */
  private void getLocOptionAndSet(boolean usePgs, String coorType) {
    if (mLocationClient != null) {
      LocationClientOption option = getLocOption(usePgs, coorType);
      oldCoorType = coorType;
      mLocationClient.setLocOption(option);
    }
  }

  // 定位前按需设置坐标系
  public void requestLocation(boolean useCache, String coorType) {
    if (DEBUG) {
      Log.d(TAG, "requestLocation useCache: " + useCache + " coorType: " + coorType);
      Log.d(TAG, "requestLocation mInited: " + mInited);
      Log.d(TAG, "requestLocation mLocationClient != null: " + (mLocationClient != null));
      Log.d(TAG, "requestLocation mIsLocating: " + mIsLocating);
    }
    // Unlike requestLocation(long, boolean, boolean), this variant never triggers init: an
    // uninitialized, client-less or busy manager reports error 4 right away. Otherwise the chosen
    // coordinate type applies until closeGPS or openGps resets the option to bd09.
    if (mInited && mLocationClient != null && !mIsLocating) {
      setDiffCoorType(coorType);
      requestLocation(0L, useCache, false);
    } else {
      notifyError(4, mLocListeners);
    }
  }

  /**
   * Ignored while a request is in flight, so the type cannot change mid-request; setting it also
   * turns GPS off.
   */
  public void setDiffCoorType(String coorType) {
    if (DEBUG) {
      Log.d(TAG, "setDiffCoorType coorType: " + coorType);
      Log.d(TAG, "setDiffCoorType mIsLocating: " + mIsLocating);
      Log.d(TAG, "setDiffCoorType mLocationClient != null: " + (mLocationClient != null));
    }
    if (!mIsLocating && mLocationClient != null) {
      getLocOptionAndSet(false, coorType);
    }
  }

  /**
   * waitTime 为发起定位前的等待时间
   */
  public void requestLocation(long waitTime, boolean useCache, boolean aOpenGps) {
    if (DEBUG) {
      Log.d(TAG, "——> requestLocation: callback stack " +
        Log.getStackTraceString(new Throwable()));
    }

    // A location held by LocationCacheHolder ends the call here, before init or any request.
    if (checkMockStatus()) return;

    // Before init the request is not queued: only useCache is remembered, and the init's
    // onInitSucess later issues a cached delivery or a fresh request, without this call's waitTime
    // or aOpenGps. The first such call waits 2000 ms unless mInitImmediately is set; later calls
    // post with no delay, and duplicate posts are removed when the first one runs.
    if (!mInited) {
      mIsRequestUseCache = useCache;

      long delayTime = 0;
      if (!mInitImmediately && mIsFirstRequest) {
        delayTime = MAX_WAIT_INIT_TIME;
      }
      if (DEBUG) {
        Log.d(TAG, "——> init location sdk, delayTime = " + delayTime);
      }
      mIsFirstRequest = false;
      mUIThreadHandler.postDelayed(mInitRunnable, delayTime);
      return;
    }

    if (!mIsLocating) {
      if (useCache) {
        // With useCache, a valid cached location younger than mMinLocationInterval ends the
        // request at once through notifyResult.
        LocationInfo locationInfoKnow = getLastLocationCache(COOR_TYPE_BDMKT);
        if (locationInfoKnow != null) {
          notifyResult(locationInfoKnow, mLocListeners);
          return;
        }
      }

      // 在 1 s 内不要再次发起定位
      if (System.currentTimeMillis() - mLastRequestTime
          <= MIN_REQUEST_LOCATION_INTERVAL) {
        // For example, a call 600 ms after the last request reuses the last known location only if
        // it is valid and the last success arrived at most 5000 ms ago; otherwise listeners get
        // error 2 and nothing is requested.
        LocationInfo locationInfo = getLastKnownLocation();

        if (isLocationValid(locationInfo)
            && System.currentTimeMillis() - mLastRequestGetLocationTime
            <= MAX_LOCATION_RECEIVE_INTERVAL) {
          locationInfo.coorType = COOR_TYPE_BDMKT;
          notifyResult(locationInfo, mLocListeners);

          ubcLocationEvent(
                  "get_location_info",
                  null,
                  "cache",
                  (System.currentTimeMillis() - locationInfo.time) / 1000 / 60 + "");
        } else {
          notifyError(2, mLocListeners);
        }
        return;
      } else {
        if (DEBUG) {
          Log.d(TAG, "active requestLocation. current time: " + System.currentTimeMillis());
        }
        // 避免定位调用阻塞主线程
        RequestLocationRunnable
            requestRunnable = new RequestLocationRunnable(this, waitTime, aOpenGps);
        // Set before the worker runs, so a second call in the meantime sees a request in flight.
        mIsLocating = true;
        ExecutorUtilsExt.postOnElastic(requestRunnable, "RequestLocation", 1);
        return;
      }
    }

    // 定位超时未回调时，强制解除定位中状态
    if (mIsLocating) {
      if (DEBUG) {
        Log.d(TAG, "——> requestLocation: mLastRequestTime " + mLastRequestTime + "   " +
            (System.currentTimeMillis() - mLastRequestTime));
      }
      // Past the 32000 ms timeout the flag is only cleared; this call starts nothing, and the next
      // call does.
      if (System.currentTimeMillis() - mLastRequestTime > SDK_LOCATION_TIMEOUT) {
        mIsLocating = false;
        if (DEBUG) {
          Log.d(TAG, "onReceiveLocation not return, fixed this error.");
        }
      }
    }
  }

  /**
   * Only a started client is stopped, and mInited is cleared with it, so the next requestLocation
   * goes through init again.
   */
  public void stopLocation() {
    if (mLocationClient != null && mLocationClient.started) {
      mLocationClient.stop();
      if (DEBUG) {
        Log.d(TAG, "——> stopLocation() ");
      }
      mInited = false;
    }
  }

  @kotlin.Deprecated(message = "请勿使用")
  public boolean hasInited() {
    return mInited;
  }

  @kotlin.Deprecated(message = "请勿使用")
  public boolean isLocating() {
    return mIsLocating;
  }

  @Override
  public LocationInfo getLocationInfo(String coorType) {
    return getLocationInfo(false, coorType);
  }

  /**
   * @deprecated getLocationInfo(Context context, RequestConfig requestConfig, LocationCallback callback)
   */
  @kotlin.Deprecated(message = "getLocationInfo(Context context, RequestConfig requestConfig, LocationCallback callback)")
  public LocationInfo getLocationInfo(boolean useCache) {
    return getLocationInfo(useCache, COOR_TYPE_BDMKT);
  }

  /**
   * @deprecated getLocationInfo(Context context, RequestConfig requestConfig, LocationCallback callback)
   */
  @kotlin.Deprecated(message = "getLocationInfo(Context context, RequestConfig requestConfig, LocationCallback callback)")
  public LocationInfo getLocationInfo(boolean useCache, String coorType) {
    if (DEBUG) {
      Log.d(TAG, "——> getLocationInfo: callback stack " +
        Log.getStackTraceString(new Throwable()));
    }

    // Never starts a request. A held location comes first; otherwise the cache is returned when
    // useCache is set or the state checker allows it, and null otherwise.
    LocationCacheHolder sdk = LocationCacheHolder.INSTANCE;
    if (sdk.hasLocation()) {
      LocationInfo locInfo = sdk.getLocation();
      if (locInfo != null) {
        return convertLocationInfoCoorType(locInfo, coorType);
      }
    }

    if (useCache || LocationSourceRegistry.getStateChecker().isAllowed()) {
      return getLastLocationCache(coorType);
    }

    return null;
  }

  @Override
  public LocationInfo getLocationInfo() {
    return getLocationInfo(false);
  }

  /**
   * @deprecated 请使用 requestLocation(Context context, RequestConfig requestConfig)
   */
  @kotlin.Deprecated(message = "请使用 requestLocation(Context context, RequestConfig requestConfig)")
  public void requestLocation() {
    requestLocation(0L, true, false);
  }

  @Override
  public void requestLocation(boolean useCache) {
    requestLocation(useCache, false);
  }

  /**
   * 需要时先等待初始化完毕（最多 MAX_WAIT_INIT_TIME），再发起定位
   *
   * @deprecated 请使用 requestLocation(Context context, RequestConfig requestConfig)
   */
  @kotlin.Deprecated(message = "请使用 requestLocation(Context context, RequestConfig requestConfig)")
  public void requestLocation(boolean useCache, boolean waitIfNeed) {
    if (DEBUG) {
      Log.d(TAG, "useCache: " + useCache + ", waitIfNeed: " + waitIfNeed);
    }

    // Blocks the calling thread, polling every 100 ms, until mInited is set or more than 2000 ms
    // have passed; the request then proceeds in either case.
    if (!mInited && waitIfNeed) {
      long waitStartTime = System.currentTimeMillis();
      while (true) {
        if (mInited || (System.currentTimeMillis() - waitStartTime > MAX_WAIT_INIT_TIME)) {
          break;
        }
        try {
          Thread.sleep(100);
        } catch (InterruptedException e) {
          e.printStackTrace();
        }
      }
    }

    requestLocation(0L, useCache, false);
  }

  /**
   * @deprecated 请使用 requestLocation(Context context, RequestConfig requestConfig)
   */
  @kotlin.Deprecated(message = "请使用 requestLocation(Context context, RequestConfig requestConfig)")
  public void manRequestLocation() {
    requestLocation(0L, false, true);
  }

  /**
   * @deprecated 请使用 requestLocation(Context context, RequestConfig requestConfig)
   */
  @kotlin.Deprecated(message = "请使用 requestLocation(Context context, RequestConfig requestConfig)")
  public void requestLocationNoCache() {
    requestLocation(0L, false, false);
  }

  @Override
  public void requestLocationUseOnlyIP(boolean useCache) {
    // Passes bd09 and no callback, so results reach only the IP-only listeners, and only when a
    // cached location is available.
    getLocationInfoWithIP(COOR_TYPE_BDMKT, null);
  }

  @Override
  public LocationInfo getIPLocationInfo() {
    // Falls back to the cached value of IpLocationManager when no allowed cache exists.
    LocationInfo info = getLocationInfo(false);
    if (info == null) {
      info = IpLocationManager.INSTANCE.getCachedLocation();
    }
    return info;
  }

  public void getLocationInfoWithIP(String coorType, LocationCallback callback) {
    // With a cached location, the callback and the IP-only listeners are notified and an ip event
    // is logged. Otherwise an IP listener is registered that forwards only to the callback, and
    // neither the IP-only listeners nor the event are involved.
    LocationInfo locationInfo = getLocationInfo(coorType);
    if (locationInfo != null) {
      if (callback != null) {
        callback.onLocation(locationInfo);
      }
      onlyNotifyResult(locationInfo, mLocOlyIPListeners);
      ubcLocationEvent("get_location_info", null, "ip", null);
    } else {
      IpLocationManager.INSTANCE.addListener(new BoxLocationManager.IpListener() {
        @Override
        public void onResult(LocationInfo userlocation) {
          if (callback != null) {
            callback.onLocation(userlocation);
          }
        }
      });
    }
  }

  @Override
  public LocationInfo getLocationInfoExpiration(LocationConfigs.ExpirationConfig config) {
    return null;
  }

  @Override
  public void requestLocation(Context context, RequestConfig requestConfig) {
    // With needPermission the request runs only after a grant, through RequestPermissionCallback;
    // a denial or an unregistered source leaves listeners without any callback.
    if (requestConfig == null) {
      return;
    }

    if (requestConfig.needPermission) {
      requestLocationPermission(
              context,
              requestConfig.sourceName,
              new RequestPermissionCallback(this, requestConfig));
    } else {
      requestLocation(0, requestConfig.useCache, requestConfig.openGps);
    }
  }

  public void getLocationInfo(Context context, RequestConfig requestConfig, LocationCallback callback) {
    if (callback == null) {
      return;
    }

    if (requestConfig == null) {
      callback.onLocation(null);
      return;
    }

    // With needPermission, PermissionGrantedCallback calls reallyGetLocationInfo on a grant and
    // answers null on a denial.
    if (requestConfig.needPermission) {
      requestLocationPermission(
              context,
              requestConfig.sourceName,
              new PermissionGrantedCallback(this, requestConfig, callback));
    } else {
      reallyGetLocationInfo(requestConfig, callback);
    }
  }

  public void reallyGetLocationInfo(RequestConfig requestConfig, LocationCallback callback) {
    // Only reads the cache and starts no request: it answers null when the state checker
    // disallows, when no client exists yet, or when the cache is missing or expired.
    if (callback == null || requestConfig == null) {
      return ;
    }

    if (!LocationSourceRegistry.getStateChecker().isAllowed()) {
      callback.onLocation(null);
      return ;
    }

    if (mLocationClient != null) {
      callback.onLocation(getLastLocationCache(requestConfig.coorType));
      return;
    }
    callback.onLocation(null);
  }

  @Override
  public void requestLocationWithGps() {
    requestLocation(0, false, true);
  }

  // ------------------------------- 维护连续定位 -----------------------------------

  @Override
  public String startSpanLocation(LocationListener locationListener) {
    // Continuous location is handled by ContinuousLocationManager; the returned id is what stop,
    // pause and resume take.
    return ContinuousLocationManager.getInstance().start(locationListener);
  }

  @Override
  public void stopSpanLocation(String locationId) {
    ContinuousLocationManager.getInstance().stop(locationId);
  }

  @Override
  public void pauseSpanLocation(String locationId) {
    ContinuousLocationManager.getInstance().pause(locationId);
  }

  @Override
  public void resumeSpanLocation(String locationId) {
    ContinuousLocationManager.getInstance().resume(locationId);
  }

  // Cache key for sp location.
  public static final String CACHE_SP_LOCATION = "location_cache_sp_json";

  /**
   * Static in-memory copy of the latest location in bd09, set by setLastKnowLocation or loaded
   * lazily by getLastKnownLocation.
   */
  public static LocationInfo sLocationInfo = null;
  /**
   * Writes the location as JSON under CACHE_SP_LOCATION, which getLastKnownLocation reads back in
   * the main process. Serialization or storage errors are swallowed and only printed in debug
   * builds.
   */
  public static class SaveCacheRunnable implements Runnable {
    private SearchBoxLocationManager manager;
    private LocationInfo locationInfo;

    public SaveCacheRunnable(SearchBoxLocationManager manager, LocationInfo locationInfo) {
      this.manager = manager;
      this.locationInfo = locationInfo;
    }

    @Override
    public void run() {
      try {
        ConfigStore.getInstance().putString(
                CACHE_SP_LOCATION, new Gson().toJson(locationInfo));
      } catch (Exception e) {
        if (AppConfig.isDebug()) {
          e.printStackTrace();
        }
      }
    }
  }
}
