package cdn;

import com.baidu.android.util.sp.PreferenceUtils;

/** Keeps the CDN replacement config that the "cdn_replace" command sends, with its version. */
public class CdnManager {

    public static final class Holder {
        private static final CdnManager INSTANCE = new CdnManager();

        public static CdnManager getInstance() {
            return INSTANCE;
        }
    }

    /** The config is written before its version, the key the command's handler reads. */
    public void saveConfig(String version, String config) {
        PreferenceUtils.setString("cdn_replace_config", config);
        PreferenceUtils.setString("cdn_replace_v", version);
    }
}
