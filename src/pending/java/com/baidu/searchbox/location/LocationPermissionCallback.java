/*
 * Bridges a permission check to location. With permission granted, the manager's
 * reallyGetLocationInfo runs with both callbacks. Without permission, ipCallback receives null and
 * callback is never invoked.
 */
package com.baidu.searchbox.location;

import locationhelper.PermissionCheckCallback;

/**
 * 权限检测结果的回调
 */
public class LocationPermissionCallback implements PermissionCheckCallback {

    public SearchBoxLocationManager manager;
    public LocationRequestCallback callback;
    public LocationCallback ipCallback;

    public LocationPermissionCallback(SearchBoxLocationManager manager, LocationRequestCallback callback, LocationCallback ipCallback) {
        this.manager = manager;
        this.callback = callback;
        this.ipCallback = ipCallback;
    }

    @Override
    public void onCheckResult(boolean result) {
        // ipCallback is dereferenced on denial, so it must be non-null whenever result is false.
        if (result) {
            // 有权限的，再调用定位
            manager.reallyGetLocationInfo(callback, ipCallback);
        } else {
            // 没授权，通知一下 ipCallback
            ipCallback.onLocation(null);
        }
    }
}
