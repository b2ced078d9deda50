/*
 * Connects the permission dialog to a lookup of the cached location. On a grant it calls the
 * manager's reallyGetLocationInfo with the stored config and callback, so the callback is answered
 * from the cache.
 */
package com.baidu.searchbox.location;

import location.PermissionResultCallback;

public class PermissionGrantedCallback implements PermissionResultCallback {
  SearchBoxLocationManager manager;
  RequestConfig requestConfig;
  BoxLocationManager.LocationCallback locationCallback;

  public PermissionGrantedCallback(SearchBoxLocationManager manager,
                                   RequestConfig requestConfig,
                                   BoxLocationManager.LocationCallback locationCallback) {
    this.manager = manager;
    this.requestConfig = requestConfig;
    this.locationCallback = locationCallback;
  }

  @Override
  public void onPermissionResult(boolean granted) {
    if (granted) {
      manager.reallyGetLocationInfo(requestConfig, locationCallback);
    } else {
      // A denial still answers the caller with null, so the caller is not left waiting.
      locationCallback.onLocation(null);
    }
  }
}
