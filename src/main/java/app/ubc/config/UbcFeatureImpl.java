/*
 * Implements UbcFeature by passing its one enabled check straight to FeatureFlags.
 */
package app.ubc.config;

import com.baidu.ubc.UbcFeature;

import app.display.FeatureFlags;

public class UbcFeatureImpl implements UbcFeature {
    @Override
    public boolean isFeatureEnabled() {
        return FeatureFlags.isEnabled();
    }
}
