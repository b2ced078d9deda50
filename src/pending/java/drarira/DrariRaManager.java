/*
 * Singleton that keeps a province/city list in SharedPreferences and asks the server for location
 * info. Construction opens the preferences and, when no version is stored yet, seeds them from the
 * bundled province_city.json through saveCityData. saveCityData writes a province list, a city
 * list for each province, city names and a version number, and getRegionList reads those lists
 * back as RegionItem objects. requestLocInfo posts the stored city version and/or the cached
 * location string, chosen by policy bits. LocResponseCallback then hands any returned city data
 * back to saveCityData and notifies the listener.
 */
package drarira;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.baidu.android.app.account.AccountContext;
import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.config.ServerHost;
import com.baidu.searchbox.http.AbstractHttpManager;
import com.baidu.searchbox.http.HttpManager;
import com.baidu.searchbox.http.request.PostBodyRequest;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import location.LocationStringCache;

import ioutil.IoUtils;
import ioutil.ImageEncoder;

import network.UrlProcessor;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import appcontext.AppContextHolder;

public final class DrariRaManager {
    /**
     * Gates every Log call in this class; printStackTrace in getEncodedLocInfo is not gated.
     */
    public static boolean debug = AppConfig.isDebug(); // 日志开关
    public static String pinUrl = null;
    public SharedPreferences prefs;
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed manager
     * to other threads.
     */
    public static volatile DrariRaManager instance = null;

    public DrariRaManager() {
        // Mode 0 is Context.MODE_PRIVATE; this preferences file holds every key written by
        // saveCityData.
        prefs = AppContextHolder.getAppContext().getSharedPreferences("preferences_province_city_cache", 0);
        // prefs must be assigned before this call, because loadPresetData reads the version key
        // from it.
        loadPresetData(); // 首次运行，初始化数据，复制文件流到缓存中
    }

    /**
     * The first caller pays for constructing the manager, which may include reading and parsing
     * the asset file.
     */
    public static DrariRaManager getInstance() {
        if (instance == null) {
            synchronized (DrariRaManager.class) {
                if (instance == null) {
                    instance = new DrariRaManager();
                }
            }
        }
        return instance;
    }

    static {
        // Built once when the class loads, so the host is read from ServerHost only at that
        // moment.
        pinUrl = String.format("%s/userx/v1/locinfo/pin", ServerHost.getHost());
    }

    /**
     * 向接口添加参数
     * post 请求参数添加定位信息
     */
    public final void addLocParam(JSONObject info) {
        // 坐标和地址信息，如果没有定位信息，则赋值0
        String apInfo = getEncodedLocInfo(true, 8, "UTF-8");
        try {
            // Because resultIfEmpty is true, an empty location cache sends "0" rather than null,
            // so the apinfo key is always present.
            info.put("apinfo", apInfo);
        } catch (JSONException jsonException) {
            if (debug) {
                Log.e("DrariRaManager", "addLocPostParam exception:" + jsonException.getMessage());
            }
        }
    }

    /**
     * post 请求参数添加省市信息
     */
    public final void addCityVersionParam(JSONObject info) {
        try {
            // Sends -1 when no city data has ever been saved; hasPresetData uses the same
            // sentinel.
            info.put("city_v", prefs.getInt("preferences_province_city_verison_key", -1));
        } catch (JSONException jsonException) {
            if (debug) {
                Log.e("DrariRaManager", "addProviceCityPostParam exception:" + jsonException.getMessage());
            }
        }
    }

    /**
     * 获取位置信息字符串
     *
     * @param resultIfEmpty 如果没有定位信息，是否直接返回字符串“0”
     * @param period        传给定位缓存的周期参数
     * @param encoding      URL 编码字符集
     * @return URL 编码后的坐标和地址信息字符串
     */
    public final String getEncodedLocInfo(boolean resultIfEmpty, int period, String encoding) {

        // 坐标和地址信息
        String apInfo = LocationStringCache.INSTANCE.getLocStringForPeriod(AppContextHolder.getAppContext(), period);

        // An empty cache gives "0" only when resultIfEmpty is set; otherwise the empty or null
        // value comes back unchanged. A non-empty value is URL-encoded only when encoding is
        // given, for example "a b" in UTF-8 becomes "a+b". If the charset is unsupported, the raw
        // string is returned.
        if (TextUtils.isEmpty(apInfo)) {
            if (resultIfEmpty) {
                apInfo = "0";
            }
        } else if (!TextUtils.isEmpty(encoding)) {
            try {
                apInfo = URLEncoder.encode(apInfo, encoding);
            } catch (UnsupportedEncodingException e2) {
                e2.printStackTrace();
            }
        }
        return apInfo;
    }

    /**
     * With no ids it reads the stored provinces using pid/pname keys; otherwise it uses only
     * pids[0] to read "citys_" + id with cid/cname keys. It returns null when nothing is stored. A
     * malformed entry stops the loop, leaving the items parsed so far in the list.
     */
    public List getRegionList(String... pids) {
        List regions = null;

        // 标记是否是市区, true为第二级
        boolean isCitySelected = false;
        String regionInfo = null;
        String idStr = null;
        String nameStr = null;
        if (pids == null || pids.length == 0) { // 选择省份返回结果
            regionInfo = prefs.getString("provinces", null);
            idStr = "pid";
            nameStr = "pname";
        } else { // 选择城市返回结果
            isCitySelected = true;
            regionInfo = prefs.getString("citys_" + pids[0], null);
            idStr = "cid";
            nameStr = "cname";
        }
        if (TextUtils.isEmpty(regionInfo)) {
            return null;
        }
        regions = new ArrayList();
        try {
            JSONArray jsonArray = new JSONArray(regionInfo);
            int len = jsonArray.length();
            for (int i = 0; i < len; i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                RegionItem item = new RegionItem();
                item.code = jsonObject.getString(idStr);
                item.name = jsonObject.getString(nameStr);
                item.isCity = isCitySelected;
                regions.add(item);
            }
        } catch (Exception e) {
            if (debug) {
                Log.e("DrariRaManager", "getCitys");
            }
        }
        return regions;
    }

    /**
     * 判断是否已经设置default省市区数据
     */
    public final boolean hasPresetData() {
        // -1 means saveCityData has never committed, because the version is written in the same
        // commit as the data.
        boolean hasInit = prefs.getInt("preferences_province_city_verison_key", -1) != -1;
        if (debug) {
            Log.i("DrariRaManager", "hasInitPresetData  hasInit:" + hasInit);
        }
        return hasInit;
    }

    /**
     * 如果没有设置过省市数据，则设置数据
     */
    public final void loadPresetData() {
        // When the file is missing, empty or unparsable, the error is only logged and the version
        // stays unset, so a later call tries again.
        if (!hasPresetData()) {
            InputStream is = null;
            try {
                is = AppContextHolder.getAppContext().getAssets().open("province_city.json");
                String result = ImageEncoder.readString(is);
                if (!TextUtils.isEmpty(result)) {
                    // 到这一步，说明load数据成功，存储到sp当中
                    JSONObject jsonObject = new JSONObject(result);
                    saveCityData(jsonObject);
                } else {
                    if (debug) {
                        Log.i("DrariRaManager", "read file of PRESET_PROVINCE_CITY_DATA_FILE_NAME is empty");
                    }
                }
            } catch (Exception e2) {
                if (debug) {
                    Log.e("DrariRaManager", "initPresetData exception:" + e2.getMessage());
                }
            } finally {
                // Runs on success and failure alike; is is still null if open threw.
                IoUtils.closeQuietly(is);
            }
        }
    }

    /**
     * policy is a bit set: bit 16 adds city_v and bit 1 adds apinfo. For example, 17 sends both,
     * 16 sends only the version, and 0 posts "{}".
     */
    public void requestLocInfo(int policy, LocResultListener listener) {
        LocResponseCallback callback = new LocResponseCallback(this, listener);
        // 请求参数
        JSONObject postJsonInfo = new JSONObject();
        if ((policy & 16) == 16) {
            addCityVersionParam(postJsonInfo);
        }
        if ((policy & 1) == 1) {
            addLocParam(postJsonInfo);
        }
        //v1接口地址
        String url = pinUrl;
        url = UrlProcessor.getInstance().processUrl(url, 1);

        AbstractHttpManager httpManager = HttpManager.getDefault(AccountContext.getAppContext());
        // 以 JSON body 发送 post 请求
        PostBodyRequest postBodyRequest = (PostBodyRequest) httpManager.postRequest()
                .url(url)
                .requestBody(RequestBody.create(MediaType.parse("application/json"), postJsonInfo
                        .toString()))
                .cookieManager(httpManager.getCookieManager(true, false))
                .build();
        // Returns before the response arrives; the result reaches the listener through the
        // callback's onSuccess or onFail.
        postBodyRequest.executeAsync(callback);
    }

    /**
     * 解析省市 json 数据，存入sp中
     */
    public void saveCityData(JSONObject data) {
        // A response without city data passes null here and changes nothing.
        if (data == null) {
            return;
        }
        JSONArray array = null;
        SharedPreferences.Editor editor = prefs.edit();
        try {
            array = data.getJSONArray("list");
            int version = data.getInt("city_v");
            int localVersion = prefs.getInt("preferences_province_city_verison_key", -1);
            // Only a strictly newer version is written: with 3 stored, incoming 3 or 2 returns
            // here without committing, and 4 rewrites the data.
            if (localVersion >= version) {
                return;
            }
            if (array != null) {
                int len1 = array.length();
                JSONObject citysObject = null;
                for (int i = 0; i < len1; i++) {
                    citysObject = array.getJSONObject(i);
                    if (citysObject != null) {
                        String pid = citysObject.getString("pid");
                        String pname = citysObject.getString("pname");
                        JSONArray citys = citysObject.getJSONArray("cities");
                        // Returning here skips the commit, so none of the edits made for this
                        // batch persist.
                        if (citys == null) {
                            return;
                        }
                        int len2 = citys.length();
                        for (int j = 0; j < len2; j++) {
                            JSONObject cityObject = citys.getJSONObject(j);
                            String cid = cityObject.getString("cid");
                            String cname = cityObject.getString("cname");

                            // Maps each city id to its name; for example, cid "101" is stored
                            // under "cid_cname101".
                            editor.putString("cid_cname" + cid, cname);
                        }
                        // This is the list getRegionList(pid) reads for one province.
                        editor.putString("citys_" + pid, citys.toString());
                        // The array element itself is modified, so the "provinces" string written
                        // after the loop holds only pid/pname entries, without their city lists.
                        citysObject.remove("cities");
                        editor.putString("pid_pname_" + pid, pname);
                    }
                }
                editor.putString("provinces", array.toString());
            }
            // Written together with the data in one commit, so hasPresetData turns true only after
            // a complete save.
            editor.putInt("preferences_province_city_verison_key", version);
            editor.commit();
        } catch (Exception e2) {
            if (debug) {
                Log.e("DrariRaManager", "updateProvinceCityData error:" + e2);
            }
        }

    }

}
