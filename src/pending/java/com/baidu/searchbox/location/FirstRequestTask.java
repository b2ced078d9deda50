/*
 * Runnable posted for the first real location request. It marks the manager as locating, calls
 * realRequestLocation(0, false), and reports the current LocationConfigProvider state through
 * LocationStatsHolder.
 */
package com.baidu.searchbox.location;

import android.util.Log;

import appcontext.AppContextHolder;
import locationhelper.LocationStatsHolder;
import locationconfig.LocationConfigProvider;

public class FirstRequestTask implements Runnable {

    public SearchBoxLocationManager manager;

    public FirstRequestTask(SearchBoxLocationManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (SearchBoxLocationManager.DEBUG) {
            Log.d(SearchBoxLocationManager.TAG, "——> run: first Request location");
        }

        // NOTE: 标记定位中
        manager.mIsLocating = true;
        // mIsLocating is set before this call; the receiving listeners clear it when a result
        // arrives.
        manager.realRequestLocation(0, false);
        LocationStatsHolder.INSTANCE.report(
                LocationConfigProvider.getInstance(AppContextHolder.getAppContext()).getState());
    }
}
