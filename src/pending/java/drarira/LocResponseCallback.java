/*
 * Bridges the asynchronous location request back to DrariRaManager and the listener. parseResponse
 * turns the body into a LocResponse, and onSuccess passes it to handleResponse. handleResponse
 * saves any city data and reports the location result. A null response or a failure reports null,
 * and the code argument is always 0.
 */
package drarira;

import com.baidu.searchbox.http.callback.ResponseCallback;

import okhttp3.Response;

import org.json.JSONObject;

import locmodel.LocResponse;
import locparser.LocResponseParser;

public class LocResponseCallback extends ResponseCallback {
    public DrariRaManager locManager;
    public LocResultListener listener;

    public LocResponseCallback(DrariRaManager mLocManger, LocResultListener mListener) {
        locManager = mLocManger;
        listener = mListener;
    }

    /**
     * City data is saved before the listener runs, so the listener already sees updated region
     * lists.
     */
    public void handleResponse(LocResponse response, int statusCode) {
        if (response != null) {
            JSONObject jsonObject = response.cityData;
            // 如果有信息，更新省市缓存
            locManager.saveCityData(jsonObject);

            if (listener != null) {
                listener.onResult(0, response.locResult);
            }
        } else {
            if (listener != null) {
                listener.onResult(0, null);
            }
        }
    }

    @Override
    public LocResponse parseResponse(Response response, int i2) throws Exception {
        // 解析数据
        if (response.body() != null) {
            // ResponseBody.string() reads the whole body into memory and consumes it.
            return new LocResponseParser().parse(response.body().string());
        }
        // A null result reaches onSuccess and then the null branch of handleResponse, so the
        // listener receives null.
        return null;
    }

    @Override
    public void onSuccess(Object responseObjData, int i2) {
        handleResponse((LocResponse) responseObjData, i2);
    }

    @Override
    public void onFail(Exception e2) {
        // To the listener, a request failure looks the same as an empty response: (0, null).
        if (listener != null) {
            listener.onResult(0, null);
        }
    }
}
