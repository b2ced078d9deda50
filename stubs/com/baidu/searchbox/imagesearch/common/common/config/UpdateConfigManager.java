/* Stand-in for the image-search SDK's config reader (com.baidu.searchbox.imagesearch.common), which no registry serves. */
package com.baidu.searchbox.imagesearch.common.common.config;

import searchconfig.UpdateConfigStore;

/** Reads the versions of the image-search configs that the app stores through searchconfig.UpdateConfigStore. */
public final class UpdateConfigManager {
    private UpdateConfigManager() {
    }

    /** "0" until a config of that name has been stored. */
    public static String getUpdateConfigVersion(String key) {
        return UpdateConfigStore.getVersion(key, "0");
    }
}
