/*
 * Wraps an IP location callback. Each result goes first to the wrapped delegate when one is
 * present, then to the manager's IP-only listeners. A non-null result is also logged as an "ip"
 * get_location_info event.
 */
package com.baidu.searchbox.location;

/**
 * 代理ip定位结果的回调
 */
public class IpLocationCallback implements LocationCallback {

    public LocationCallback delegate; // 真正需要获取定位的地方
    public SearchBoxLocationManager manager;

    public IpLocationCallback(SearchBoxLocationManager manager,LocationCallback locationCallback) {
        this.manager = manager;
        this.delegate = locationCallback;
    }

    @Override
    public void onLocation(LocationInfo info) {
        if (delegate != null) {
            delegate.onLocation(info); // 真正进行请求result逻辑的Listener
        }
        
        manager.onlyNotifyResult(info, manager.mLocOlyIPListeners);
        // A null result is still forwarded, but it is not logged.
        if (info != null) {
            manager.ubcLocationEvent(
                    "get_location_info",
                    null,
                    "ip",
                    null);
        }
    }
}
