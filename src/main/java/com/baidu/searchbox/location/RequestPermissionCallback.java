/*
 * Handles the permission result for requestLocation(Context, RequestConfig). On a grant it starts
 * a location request with the config's useCache and openGps and no initial wait.
 */
package com.baidu.searchbox.location;

import location.PermissionResultCallback;

public class RequestPermissionCallback implements PermissionResultCallback {
  SearchBoxLocationManager manager;
  RequestConfig requestConfig;

  public RequestPermissionCallback(SearchBoxLocationManager manager,
                                   RequestConfig requestConfig) {
    this.manager = manager;
    this.requestConfig = requestConfig;
  }
  @Override
  public void onPermissionResult(boolean granted) {
    // A denial does nothing, and listeners receive no error.
    if (granted) {
      manager.requestLocation(0, requestConfig.useCache, requestConfig.openGps);
    }
  }
}
