package hr;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

import configcenter.ConfigCenter;

/**
 * The network-interference config (request delays and black/white lists while the server is at
 * its peak), as the server hands it down into the config center. Keys never handed down mean no
 * interference: no delay, empty lists, not peak time.
 */
public final class ContainerClickListener {
    private static final String PREFIX = "interfere_";
    private static final ContainerClickListener CONFIG = new ContainerClickListener();

    private ContainerClickListener() {
    }

    public static ContainerClickListener getConfig() {
        return CONFIG;
    }

    public int getDelayTime() {
        return ConfigCenter.getInstance().getInt(PREFIX + "delay_time", 0);
    }

    public List getHttpsLaunchWhiteList() {
        return list("https_launch_white_list");
    }

    public List getHttpsRuntimeBlackList() {
        return list("https_runtime_black_list");
    }

    public List getLaunchBlackList() {
        return list("launch_black_list");
    }

    public long getLaunchDuration() {
        return ConfigCenter.getInstance().getInt(PREFIX + "launch_duration", 0);
    }

    public List getRuntimeBlackList() {
        return list("runtime_black_list");
    }

    /** The config text of one service (such as "ubc" or "common_config"); empty when none. */
    public String getServiceContent(String serviceName) {
        return ConfigCenter.getInstance().getString(PREFIX + "service_" + serviceName, "");
    }

    public float getUpdateDelayTime() {
        return ConfigCenter.getInstance().getInt(PREFIX + "update_delay_time", 0);
    }

    public boolean isPeakTime() {
        return ConfigCenter.getInstance().getBoolean(PREFIX + "peak_time", false);
    }

    private List<String> list(String key) {
        List<String> result = new ArrayList<>();
        String text = ConfigCenter.getInstance().getString(PREFIX + key, "");
        if (text == null || text.isEmpty()) {
            return result;
        }
        try {
            JSONArray array = new JSONArray(text);
            for (int i = 0; i < array.length(); i++) {
                result.add(array.optString(i));
            }
        } catch (JSONException e) {
            // A malformed list counts as empty.
        }
        return result;
    }
}
