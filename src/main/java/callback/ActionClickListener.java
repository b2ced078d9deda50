package callback;

import com.baidu.searchbox.http.callback.ResponseCallback;

import org.json.JSONObject;

import okhttp3.Response;

/** A request callback that reads the answer as JSON and hands it to onResult; a failed request hands on nothing. */
public abstract class ActionClickListener extends ResponseCallback<JSONObject> {

    public abstract void onResult(JSONObject result);

    @Override
    public JSONObject parseResponse(Response response, int statusCode) throws Exception {
        return new JSONObject(response.body().string());
    }

    @Override
    public void onSuccess(JSONObject result, int statusCode) {
        onResult(result);
    }

    @Override
    public void onFail(Exception e) {
    }
}
