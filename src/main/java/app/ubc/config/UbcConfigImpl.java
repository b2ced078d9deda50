/*
 * Implements UbcConfig by reading keys from the shared ConfigCenter on every call, each with a
 * fallback default. Nothing is cached here, so each call sees whatever ConfigCenter currently
 * holds. Five boolean switches first check AppConfig test or debug mode and return true there
 * without reading ConfigCenter. The other getters ignore the mode.
 */
package app.ubc.config;

import com.baidu.searchbox.config.AppConfig;
import com.baidu.ubc.UbcConfig;

import configcenter.ConfigCenter;

public class UbcConfigImpl implements UbcConfig {

    @Override
    public int getNonRealTimeTimeout() {
        // Falls back to 60 when ConfigCenter has no value for this key.
        return ConfigCenter.getInstance().getInt("ubc_non_real_time_global_timeout", 60);
    }

    @Override
    public boolean isFlowWithoutEndDisabled() {
        // In test or debug mode this switch is forced on, so a stored false cannot turn it off
        // there; the same pattern repeats in four other switches below.
        if (AppConfig.isTestMode() || AppConfig.isDebug()) {
            return true;
        }

        return ConfigCenter.getInstance().getBoolean("ubc_disable_flow_without_end", false);
    }

    @Override
    public boolean isH2Enabled() {
        return ConfigCenter.getInstance().getBoolean("ubc_use_h2_enable", false);
    }

    @Override
    public String getConfigText() {
        // Returns ConfigCenter's whole config text rather than a single keyed value.
        return ConfigCenter.getInstance().getConfigText();
    }

    @Override
    public boolean isCommonParamEnabled() {
        return ConfigCenter.getInstance().getBoolean("ubc_map_common_param_enable_android", false);
    }

    @Override
    public boolean isRuntimeSaveToYalog() {
        if (AppConfig.isTestMode() || AppConfig.isDebug()) {
            return true;
        }

        return ConfigCenter.getInstance().getBoolean("ubc_runtime_save_to_yalog", false);
    }

    @Override
    public int getNonRealTimeMaxSize() {
        // The default is 800 × 1024 = 819200.
        return ConfigCenter.getInstance().getInt("ubc_non_real_time_max_size", 800 * 1024);
    }

    @Override
    public boolean isNonRealTimeDisabled() {
        if (AppConfig.isTestMode() || AppConfig.isDebug()) {
            return true;
        }

        return ConfigCenter.getInstance().getBoolean("ubc_disable_non_real_time", false);
    }

    @Override
    public boolean isClearInvalidBeforeFirstUpload() {
        if (AppConfig.isTestMode() || AppConfig.isDebug()) {
            return true;
        }

        return ConfigCenter.getInstance().getBoolean("ubc_clear_invalid_data_before_first_upload", false);
    }

    @Override
    public boolean isSubProcessUploadDisabled() {
        if (AppConfig.isTestMode() || AppConfig.isDebug()) {
            return true;
        }

        return ConfigCenter.getInstance().getBoolean("ubc_disable_sub_process_upload", false);
    }
}
