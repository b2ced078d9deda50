/*
 * Starts a WeChat app payment and reports the outcome to a caller-supplied callback as a status
 * code plus a JSON string. pay checks the request, builds a PayReq from its params, checks the
 * installed WeChat app and then sends the request. The callback is kept in the static field only
 * when sendReq returns true. onResponse later receives the SDK response, maps it to status 0, 2 or
 * 3, and clears the kept callback, so each kept callback is notified at most once.
 */
package app.pay;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import logging.Logger2;
import app.stats5.JsonResult;

public class WeChatPay {

    /**
     * Shared by pay and onResponse: set only after a successful send, then read and cleared by
     * onResponse. This is a single static slot, so a second pay that succeeds before a response
     * replaces the first callback.
     */
    public static PayCallback callback;
    /**
     * Set by pay for any request whose request and params are non-null, before the appid and app
     * checks run; onResponse does not read or clear it.
     */
    public static String pendingOrderId;


    /**
     * Maps errCode 0 to status 0, ERR_USER_CANCEL to status 2, and a null response or any other
     * errCode to status 3. The JSON carries errCode and errStr, a fixed success message, or code
     * -1001 for a null response.
     */
    public static void onResponse(Context context, BaseResp response) {
        JsonResult result;
        if (response == null) {
            if (callback != null) {
                result = new JsonResult("-1001", "\u5fae\u4fe1\u8fd4\u56de\u5931\u8d25");
                callback.onResult(3, result.toString());
            }
        } else {
            if (response.errCode == 0) {
                if (callback != null) {
                    result = new JsonResult(response.errCode, "\u5fae\u4fe1\u652f\u4ed8\u6210\u529f");
                    callback.onResult(0, result.toString());
                }
            } else if (response.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                if (callback != null) {
                    result = new JsonResult(response.errCode, response.errStr);
                    callback.onResult(2, result.toString());
                }

            } else {
                if (callback != null) {
                    result = new JsonResult(response.errCode, response.errStr);
                    callback.onResult(3, result.toString());
                }
            }
        }
        // Runs on every path, even when no callback was stored, so a later or repeated response
        // finds nothing to notify.
        callback = null;
    }

    /**
     * Missing keys become empty strings through optString. A null request or params yields an
     * empty PayReq, which pay rejects through its empty appId check.
     */
    public final PayReq buildRequest(PayRequest request) {

        PayReq req = new PayReq();
        if (request != null && request.params != null) {

            req.appId = request.params.optString("appid");
            req.partnerId = request.params.optString("partnerid");
            req.prepayId = request.params.optString("prepayid");
            req.packageValue = request.params.optString("packagealias");
            req.nonceStr = request.params.optString("noncestr");
            req.timeStamp = request.params.optString("timestamp");
            req.sign = request.params.optString("sign");
        }

        return req;
    }


    public void pay(Activity context, PayRequest request, PayCallback callback) {
        PayReq req;
        JsonResult jsonResult;
        IWXAPI api;
        try {

            // Checked before buildRequest so that a missing request reports a plain-text message
            // rather than a JSON result.
            if (request == null || request.params == null) {
                callback.onResult(3, "wx pay info error");
                return;
            }
            pendingOrderId = request.orderId;

            req = buildRequest(request);
            // A missing appid comes back from optString as an empty string and is stopped here
            // with code -104, before any SDK object is created.
            if (req == null || TextUtils.isEmpty(req.appId)) {
                jsonResult = new JsonResult("-104", "\u8c03\u8d77\u5fae\u4fe1\u652f\u4ed8\u5931\u8d25");
                callback.onResult(3, jsonResult.toString());
                return;
            }

            // The app id is taken from the request at registration time, so each payment can use
            // the appid carried in its own params.
            api = WXAPIFactory.createWXAPI(context, null);
            api.registerApp(req.appId);

            if (!api.isWXAppInstalled()) {
                Toast.makeText(context, "\u60a8\u6ca1\u6709\u5b89\u88c5\u5fae\u4fe1\uff0c\u8bf7\u9009\u62e9\u5176\u4ed6\u652f\u4ed8\u65b9\u5f0f", Toast.LENGTH_SHORT)
                        .show();
                jsonResult = new JsonResult("-101", "\u6ca1\u6709\u5b89\u88c5\u5fae\u4fe1");
                callback.onResult(3, jsonResult.toString());
                return;
            }

            // minimum supported WeChat API level
            int wxSdkVersion = api.getWXAppSupportAPI();
            // This is a plain int comparison, so a level exactly equal to the threshold passes and
            // only lower levels get the Toast and code -102.
            if (wxSdkVersion < 570425345) {
                Toast.makeText(context, "\u5fae\u4fe1\u7248\u672c\u4e0d\u652f\u6301\uff0c\u8bf7\u9009\u62e9\u5176\u4ed6\u652f\u4ed8\u65b9\u5f0f", Toast.LENGTH_SHORT)
                        .show();
                jsonResult = new JsonResult("-102", "\u5fae\u4fe1\u7248\u672c\u4e0d\u652f\u6301");
                callback.onResult(3, jsonResult.toString());
                return;
            }

            // When sendReq returns false, the failure is reported at once and no callback is
            // stored. When it returns true, the outcome arrives later through onResponse.
            if (!api.sendReq(req)) {
                jsonResult = new JsonResult("-404404", "\u8c03\u8d77\u5fae\u4fe1\u652f\u4ed8\u5931\u8d25");
                callback.onResult(3, jsonResult.toString());
            } else {
                WeChatPay.callback = callback;
            }

        } catch (Throwable e) {
            // Any Throwable from the steps above, SDK calls included, is reported as status 3 with
            // code -404404 if a callback was given, and is then logged.
            if (callback != null) {
                jsonResult = new JsonResult("-404404", "\u8c03\u8d77\u5fae\u4fe1\u652f\u4ed8\u5931\u8d25");
                callback.onResult(3, jsonResult.toString());
            }
            Logger2.d("WeChatPay Error", e);
        }
    }
}
