/*
 * Listener variant that, on its first init, hands the location cached under cacheKey to callback
 * after USE_CACHE_RUNNABLE_DELAY through DelayedCacheDeliveryTask. That task also stops location
 * and clears useCache. Later inits post the cache runnable or the first request and set mInited.
 * Received locations are handled as in BaiduLocationListener: a success is cached and broadcast,
 * near-zero coordinates trigger one retry, and failures map to error 1 or 5.
 */
package com.baidu.searchbox.location;

import android.util.Log;

import com.baidu.android.util.devices.NetWorkUtils;
import com.baidu.location.BDLocation;

import locationapi.ChatFragment;

import locationhelper.ShapeUtilsKt;

/**
 * 初始化成功后先延迟回调缓存的定位信息, 之后按普通定位结果处理
 */
public class CachedLocationListener implements ChatFragment {

    /**
     * True until DelayedCacheDeliveryTask runs; it decides which branch onInitSucess takes.
     */
    public boolean useCache;
    /**
     * Allows one pending retry; it is cleared when a retry is sent and restored after a usable
     * fix.
     */
    public boolean canRelocation;
    public SearchBoxLocationManager manager;
    public ShapeUtilsKt callback;
    public String cacheKey;

    public CachedLocationListener(SearchBoxLocationManager manager, ShapeUtilsKt callback, String cacheKey) {
        this.manager = manager;
        this.callback = callback;
        this.cacheKey = cacheKey;
        useCache = true;
        canRelocation = true;
    }

    /**
     * Sends a single retry with requestLocation(1000, true, false), then blocks further retries
     * until a later success resets canRelocation.
     */
    public final void reLocationRequest() {
        if (canRelocation) {
            canRelocation = false;
            manager.requestLocation(1000, true, false);
        }
    }

    @Override
    public void onInitSucess() {
        if (SearchBoxLocationManager.DEBUG) {
            Log.d(SearchBoxLocationManager.TAG, "——> new BDLocationListener(),onInitSucess: ");
        }

        // While useCache is true, this method neither sets mInited nor touches mIsRequestUseCache;
        // only the later branch marks the manager as initialised.
        if (useCache) {
            manager.mUIThreadHandler.postDelayed(new DelayedCacheDeliveryTask(this),
            		SearchBoxLocationManager.USE_CACHE_RUNNABLE_DELAY);

        } else {
            if (manager.mIsRequestUseCache) {
                manager.mUIThreadHandler.postDelayed(manager.mUseCacheRunnable, SearchBoxLocationManager.USE_CACHE_RUNNABLE_DELAY);
            } else {
                manager.mUIThreadHandler.post(manager.mFirstRequestLocation);
            }
            manager.mInited = true;
        }
    }
    
    @Override
    public void onReceiveLocation(BDLocation location) {
        // Cleared first so that every outcome, including null and error results, ends the locating
        // state.
        manager.mIsLocating = false;
        if (SearchBoxLocationManager.DEBUG) {
            Log.d(SearchBoxLocationManager.TAG, "location spend time: " + (System.currentTimeMillis() - manager.mLastRequestTime));
        }
        if (null == location) {
            if (SearchBoxLocationManager.DEBUG) Log.d(SearchBoxLocationManager.TAG, "BaiduLocationListener return null");
            manager.notifyError(1, manager.mLocListeners);
            return;
        } 

        int locType = location.a;

        manager.doRequestResultStatistic(location);

        // Reset before classifying; it is set to true only for a success type.
        manager.mLastLocationFlag = false;
        if (SearchBoxLocationManager.isLocTypeSuccess(locType)) {
            manager.mLastLocationFlag = true;
            LocationInfo locationInfo = new LocationInfo(location);
            // 本地缓存
            manager.setLastKnowLocation(locationInfo);

            // Checked after caching, so a fix with both coordinates under 0.0001 is stored but not
            // delivered. It triggers a retry if one is still allowed.
            if (locationInfo.longitude < 0.0001 && locationInfo.latitude < 0.0001) {
                reLocationRequest();
                return;
            }

            if (SearchBoxLocationManager.DEBUG) {
                Log.d(SearchBoxLocationManager.TAG, "BaiduLocationListener, BaiduLocationListener, address: " + locationInfo.addressStr
                        + ", longitude: " + locationInfo.longitude
                        + ", latitude: " + locationInfo.latitude);
                Log.d(SearchBoxLocationManager.TAG, "locationInfo: " + locationInfo.toString());
            }
            manager.mLastRequestGetLocationTime = System.currentTimeMillis();
            manager.notifyResult(locationInfo, manager.mLocListeners);
            manager.ubcLocationEvent(
                    "get_location_info",
                    null,
                    "real_time_location",
                    null);
            canRelocation = true;
        } else if (locType == 63) {
            // 已经重试过一次则通知失败; 网络可用时重新请求定位
            if (!canRelocation) {
                // Error 1 is reported only after the one retry is spent. A retry is still
                // attempted below, but it does nothing while canRelocation is false.
                manager.notifyError(1, manager.mLocListeners);
            }
            if (NetWorkUtils.isNetworkConnected()) {
                reLocationRequest();
            }
        } else if (locType == 167) {
            // 服务器错误
            if (SearchBoxLocationManager.DEBUG) Log.e(SearchBoxLocationManager.TAG, "server location error. error code:" + locType);
            manager.notifyError(1, manager.mLocListeners);
        } else if (locType == 62) {
            // 无定位权限
            if (SearchBoxLocationManager.DEBUG) Log.e(SearchBoxLocationManager.TAG, "no permission error. error code:" + locType);
            // No-permission is the only case mapped to error 5.
            manager.notifyError(5, manager.mLocListeners);
        } else {
            // 定位失败
            if (SearchBoxLocationManager.DEBUG) Log.e(SearchBoxLocationManager.TAG, "location fail. error code: " + locType);
            manager.notifyError(1, manager.mLocListeners);
        }
    }
}
