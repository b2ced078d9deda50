/*
 * Callback that receives the JSON parameters of an intercepted call.
 */
package intercept;

import org.json.JSONObject;

public interface InterceptCallback {
    public void onIntercept(JSONObject params);
}
