/*
 * Callback driven by the location client. On init it schedules either delivery of the cached
 * location after a delay or a real first request. Each received location becomes a cached
 * LocationInfo and a notifyResult, or becomes a notifyError. It reads and writes shared manager
 * fields (mInited, mIsRequestUseCache, mIsLocating, mLastLocationFlag and timestamps). Between
 * successes it sends one automatic retry at most.
 */
package com.baidu.searchbox.location;

import locationapi.ChatFragment;

import android.util.Log;

import com.baidu.android.util.devices.NetWorkUtils;
import com.baidu.location.BDLocation;
import com.baidu.searchbox.NoProGuard;

/**
 * 百度地图监听接口
 * @note 如果返回的坐标是0, 说明百度地图那边定位失败了. 
 * 此时会重新发起请求百度定位(调用requestLocation)
 */
public class BaiduLocationListener implements ChatFragment, NoProGuard {

    public final SearchBoxLocationManager manager;
    
    /**
     * Cleared by reLocationRequest so that only one retry is outstanding, and set back to true
     * only after a usable fix has been delivered.
     */
    public boolean canRelocation = true;// 是否允许再次重定位
    
    public BaiduLocationListener(SearchBoxLocationManager manager) {
        this.manager = manager;
    }

    @Override
    public void onInitSucess() {
        if (SearchBoxLocationManager.DEBUG) {
            Log.d(SearchBoxLocationManager.TAG, "——> onInitSucess: ");
        }
        // mIsRequestUseCache picks the path: when it is set, the cache runnable runs after
        // USE_CACHE_RUNNABLE_DELAY, and otherwise a real request is posted at once. The flag is
        // cleared below, so later inits take the request path.
        if (manager.mIsRequestUseCache) {
            manager.mUIThreadHandler.postDelayed(manager.mUseCacheRunnable,
                    SearchBoxLocationManager.USE_CACHE_RUNNABLE_DELAY);
        } else {
            manager.mUIThreadHandler.post(manager.mFirstRequestLocation);
        }
        
        // 初始化成功以后, 修改初始化引擎的flag为true
        manager.mInited = true;
        manager.mIsRequestUseCache = false;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // Cleared first so that every outcome, including null and error results, ends the locating
        // state.
        manager.mIsLocating = false;
        if (SearchBoxLocationManager.DEBUG) {
            Log.d(SearchBoxLocationManager.TAG, "location spend time: "
                    + (System.currentTimeMillis() - manager.mLastRequestTime));
        }
        if (null == location) {
            if (SearchBoxLocationManager.DEBUG)
                Log.d(SearchBoxLocationManager.TAG, "BaiduLocationListener return null");
            manager.notifyError(1, manager.mLocListeners);
            return;
        } 
        
        int locType = location.a;
        manager.doRequestResultStatistic(location);
        
        // Reset before classifying, so the flag reflects only this result; it becomes true only
        // for a success type.
        manager.mLastLocationFlag = false;
        if (SearchBoxLocationManager.isLocTypeSuccess(locType)) {
            manager.mLastLocationFlag = true;
            LocationInfo locationInfo = new LocationInfo(location);
            // 缓存定位信息
            manager.setLastKnowLocation(locationInfo);
            
            // This check comes after caching, so a fix with both coordinates under 0.0001 (for
            // example 0.0, 0.0) still overwrites the last known location. Such a fix is not
            // delivered to listeners; it only triggers a retry if one is still allowed.
            if (locationInfo.longitude < 0.0001 && locationInfo.latitude < 0.0001) {
                // 如果这个值是0, 说明百度定位失败, 则重新请求定位
                reLocationRequest();
                return;
            }
            
            if (SearchBoxLocationManager.DEBUG) {
                Log.d(SearchBoxLocationManager.TAG, "BaiduLocationListener, BaiduLocationListener, address: "
                        + locationInfo.addressStr + ", longitude: " + locationInfo.longitude
                        + ", latitude: " + locationInfo.latitude);
                Log.d(SearchBoxLocationManager.TAG, "locationInfo: " + locationInfo.toString());
            }
            manager.mLastRequestGetLocationTime = System.currentTimeMillis();
            manager.notifyResult(locationInfo, manager.mLocListeners);
            canRelocation = true;
            // 添加实时定位的自采样
            manager.ubcLocationEvent(
                    "get_location_info",
                    null,
                    "real_time_location",
                    null);
        } else if (locType == 63) {
            /*
             * 已经重试过一次则通知失败; 网络可用时重新请求定位
             */
            if (!canRelocation) {
                // Once the single retry has been spent, listeners are told of error 1.
                manager.notifyError(1, manager.mLocListeners);
            }
            // Without a connection no retry is sent. With a connection, reLocationRequest does
            // nothing while canRelocation is false, so this branch retries once at most.
            if (NetWorkUtils.isNetworkConnected()) {
                reLocationRequest();
            }
        } else if (locType == 167) {
            // 服务器错误
            if (SearchBoxLocationManager.DEBUG)
                Log.e(SearchBoxLocationManager.TAG, "server location error. error code:"
                        + locType);
            manager.notifyError(1, manager.mLocListeners);
        } else if (locType == 62) {
            // 无定位权限
            if (SearchBoxLocationManager.DEBUG)
                Log.e(SearchBoxLocationManager.TAG, "no permission error. error code:"
                        + locType);
            // Only the no-permission case reports error 5; every other failure in this method
            // reports 1.
            manager.notifyError(5, manager.mLocListeners);
        } else {
            // 定位失败
            if (SearchBoxLocationManager.DEBUG)
                Log.e(SearchBoxLocationManager.TAG, "location fail. error code: " + locType);
            manager.notifyError(1, manager.mLocListeners);
        }
    }

    /**
     * 重新请求定位
     */
    private void reLocationRequest() {
        // Example: a first zero fix sends requestLocation(1000L, true, false) and clears the flag.
        // A second zero fix before any success sends nothing.
        if (canRelocation) {
            /* 防止无限次重复访问某个条件的情况  */
            canRelocation = false;
            manager.requestLocation(1000L, true, false);
        }
    }
}
