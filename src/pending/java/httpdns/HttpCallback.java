/*
 * Receives the outcome of a request sent through HttpDnsClient: onStart just before it is queued,
 * then one result call.
 */
package httpdns;

import com.baidu.ttsplugin.google.gson.e_2;

import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public interface HttpCallback {
    void onFailure(Request request, Exception exc);

    void onResponseError(Response response, int code, Exception exc);

    void onSuccess(e_2 data, Map headers);

    void onStart();

}
