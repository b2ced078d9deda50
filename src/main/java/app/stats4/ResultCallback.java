/*
 * Callback that receives a single ConfigItem result.
 */
package app.stats4;

import app.config9.ConfigItem;

/**
 * 결과 콜백.
 */
public interface ResultCallback {
    void onResult(ConfigItem result);
}
