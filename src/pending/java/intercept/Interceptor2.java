/*
 * Interceptor contract: either process a request into a response sink, or return a result for a
 * named method call.
 */
package intercept;

import bridge.RequestContext;
import callback.ResponseSink;
import bridge.ResponseResult;

import org.json.JSONException;
import org.json.JSONObject;

public interface Interceptor2 {
    void process(RequestContext context, ResponseSink sink) throws JSONException;

    ResponseResult intercept(String methodName, boolean isMatcher, JSONObject jsonObject);
}
