/*
 * Turns a raw JSON string response into a result for the wrapped reporter: logEvent casts the
 * response to a String and handleResponse parses it. Unparseable text is reported through
 * logErrorMessage with a fixed message. Otherwise the delegate gets the data object on success, or
 * an error carrying the response's code and msg.
 */
package app.payment;

import app.header.ResultReporter;

import org.json.JSONException;
import org.json.JSONObject;

import errors.ChannelListException;

public class ResultCallback extends ResultReporter {

    public ResultReporter delegate;

    public ResultCallback(ResultReporter delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean isCancelled() {
        return true;
    }

    @Override
    public void logError(Throwable exception, int code, String msg) {
        delegate.logError(exception, code, msg);
    }

    @Override
    public void logEvent(Object response) {
        // response must be a String, or the cast throws ClassCastException.
        handleResponse((String) response);
    }

    public void handleResponse(String result) {
        JSONObject jsonObject;
        JSONObject data;
        int retCode;
        String msg;
        try {
            jsonObject = new JSONObject(result);
        } catch (JSONException e) {
            delegate.logErrorMessage(new ChannelListException("服务异常，请稍后重试"),
                    "服务异常，请稍后重试");
            return;
        }
        // A missing code defaults to 1, so a response without a code counts as a failure even when
        // it has a data object.
        retCode = jsonObject.optInt("code", 1);
        msg = jsonObject.optString("msg", "");
        data = jsonObject.optJSONObject("data");
        // Success needs both code 0 and data present as a JSON object; code 0 with no data still
        // goes to logError.
        if (retCode == 0 && data != null) {
            delegate.logEvent(data);
        } else {
            delegate.logError(new ChannelListException("msg = " + msg), retCode, msg);
        }
    }
}
