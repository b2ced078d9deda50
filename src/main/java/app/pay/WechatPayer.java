/*
 * Launches a WeChat mini program for payment through the WeChat open SDK, using appid, userName,
 * path and miniprogramType from the request params. It registers the app id and checks that WeChat
 * is installed and reports a high enough API level. Each failure reports status 3 with a
 * JsonResult code of -104, -101, -102 or -404404. After a successful send the callback is kept in
 * a static field for a later response.
 */
package app.pay;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.stats5.JsonResult;
import logging.Logger2;

public class WechatPayer {

    /**
     * Static and overwritten by each successful send, so only one WeChat payment's callback is
     * held at a time.
     */
    public static PayCallback callback;

    public void pay(Activity activity, PayRequest request, PayCallback callback) {
        // SDK errors and JSON errors alike land in the catch and are reported with the same
        // generic -404404 code.
        try {
            if (request == null || request.params == null) {
                callback.onResult(3, "wx pay info error");
                return;
            }

            String appId = request.params.optString("appid");
            // optString returns an empty string for a missing appid, so both an absent and an
            // empty value end here.
            if (TextUtils.isEmpty(appId)) {
                JsonResult erReturn = new JsonResult("-104", "调起微信支付失败");
                callback.onResult(3, erReturn.toString());
                return;
            }
            IWXAPI api = WXAPIFactory.createWXAPI(activity, appId);
            api.registerApp(appId);
            if (!api.isWXAppInstalled()) {
                Toast.makeText(activity, "您没有安装微信，请选择其他支付方式", Toast.LENGTH_SHORT).show();
                JsonResult erReturn = new JsonResult("-101", "没有安装微信");
                callback.onResult(3, erReturn.toString());
                return;
            }

            // The installed WeChat's reported API level is compared with this threshold, and older
            // clients are refused before any request is built.
            if (api.getWXAppSupportAPI() < 570425345) {
                Toast.makeText(activity, "微信版本不支持，请选择其他支付方式", Toast.LENGTH_SHORT).show();
                JsonResult erReturn = new JsonResult("-102", "微信版本不支持");
                callback.onResult(3, erReturn.toString());
                return;
            }

            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = request.params.optString("userName");
            req.path = request.params.optString("path");
            // optInt returns 0 when miniprogramType is absent.
            req.miniprogramType = request.params.optInt("miniprogramType");

            // sendReq only tells whether the request was handed to WeChat, not how the payment
            // ends.
            boolean result = api.sendReq(req);
            if (!result) {
                JsonResult erReturn = new JsonResult("-404404", "调起微信支付失败");
                callback.onResult(3, erReturn.toString());
            } else {
                //保存回调，等待微信返回结果
                WechatPayer.callback = callback;
            }
        } catch (Throwable e) {
            if (callback != null) {
                JsonResult result = new JsonResult("-404404", "调起微信支付失败");
                callback.onResult(3, result.toString());
            }
            Logger2.d("WeChatPay Error", e);
        }
    }

}
