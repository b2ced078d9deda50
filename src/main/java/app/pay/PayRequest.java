/*
 * Holds one payment request: channelName and logicType select the payer, and params carries
 * channel data such as orderInfo, appid or scheme.
 */
package app.pay;

import org.json.JSONObject;

public class PayRequest {
    public String channelName;
    public String logicType;
    public JSONObject params;
    public String orderId;
}
