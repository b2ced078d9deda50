/*
 * Supplies UbcService answers from several app sources. Peak time and the white list come from
 * NetworkInterfereHelper, per-scene sampling from JSON stored in ConfigCenter, and the beta switch
 * from ConfigFacade. The application context is captured once, at construction.
 */
package app.ubc.config;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.interfere.NetworkInterfereHelper;
import com.baidu.ubc.UbcService;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import appcontext.AppContextHolder;
import configcenter.ConfigCenter;
import app.config3.ConfigFacade;

public class UbcServiceImpl implements UbcService {

    public Context context;

    public UbcServiceImpl() {
        this.context = AppContextHolder.getAppContext();
    }

    @Override
    public boolean isPeakTime() {
        return NetworkInterfereHelper.isPeakTime();
    }

    @Override
    public boolean isSampled(String sceneId) {
        //获取采样场景
        //ANDROID_UBC_SAMPLE_[scene_id]
        String sceneSampleId = "ANDROID_UBC_SAMPLE_" + sceneId;

        // A missing or empty value means the scene is never sampled.
        String sampleConfig = ConfigCenter.getInstance().getString(sceneSampleId, "");
        if (TextUtils.isEmpty(sampleConfig)) {
            return false;
        }

        // Stays 0 if the JSON is malformed or lacks "probability", which makes the check below
        // always false.
        int probability = 0;
        try {
            JSONObject json = new JSONObject(sampleConfig);
            probability = json.getInt("probability");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // nextInt(100) yields 0 to 99, so probability acts as a percentage: 30 passes for 30 of
        // the 100 values, 0 never passes, and 100 or more always passes.
        return new Random().nextInt(100) < probability;
    }

    @Override
    public boolean isBetaSwitchOn() {
        return ConfigFacade.isSwitchEnabled("NBSwitcher", "SWITCH_BETA");
    }

    @Override
    public List getWhiteList() {
        // Expected to hold JSON with a "white_list" string array.
        String ubcConfig = NetworkInterfereHelper.getServiceContent("ubc");

        List<String> whiteList = null;
        try {
            if (TextUtils.isEmpty(ubcConfig)) {
                return null;
            }

            JSONObject json = new JSONObject(ubcConfig);
            JSONArray jsonArray = json.getJSONArray("white_list");
            // An empty array leaves whiteList null, so the caller gets null for empty, missing or
            // unparsable config alike.
            if (jsonArray.length() > 0) {
                whiteList = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    whiteList.add(jsonArray.getString(i));
                }
            }
        } catch (JSONException e) {
            if (AppConfig.isDebug()) {
                e.printStackTrace();
            }
            // A missing "white_list" key also lands here, because getJSONArray throws
            // JSONException.
            return null;
        }

        return whiteList;
    }
}
