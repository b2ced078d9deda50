/*
 * Chooses a payer from the request's channelName and, for the two Zhima channels, from logicType
 * as well, then starts that payer with the same callback. An unknown channel or logicType reports
 * status 3 at once. Once the switch has run, in any case, the activity is finished unless
 * PanelTypeHelper says to keep it for this channel and logic type.
 */
package app.pay;

import android.app.Activity;
import android.text.TextUtils;

import panel.PanelTypeHelper;
import app.toast.ToastUtils;

/**
 * 支付渠道路由
 */
public class PayChannelRouter implements PayChannel {

    @Override
    public void dispatch(Activity activity, PayRequest request, PayCallback callback) {
        // This early return also skips the finish check, so the activity stays open when the
        // channel name is missing.
        if (request == null || TextUtils.isEmpty(request.channelName)) {
            callback.onResult(3, "支付渠道不能为空");
            return;
        }
        String channelName = request.channelName;
        switch (channelName) {
            case "BAIDU-SUPER-WECHAT-WISE":
                new WeChatPay().pay(activity, request, callback);
                break;
            case "BAIDU-CHINAPAY-B2C":
                // Only the params JSON is passed, so channelName and logicType do not reach this
                // payer.
                ChinaPayB2cPayer.pay(activity, request.params, callback);
                break;
            case "BAIDU-ALIPAY-ZHIMA-WISE":
            case "BAIDU-ALIPAY-ZHIMA-DB-WISE":
                // Both SDK logic types share the in-app payV2 path through AlipayPayer, while both
                // SCHEME types open an external scheme through ZhimaPayer.
                if ("SIGN_AND_PAY_SDK".equals(request.logicType) || "AGREEMENT_PAY_PRE_ORDER_CHECK_SDK".equals(request.logicType)) {
                    //走支付宝SDK签约
                    new AlipayPayer().pay(activity, request, callback);
                } else if ("SIGN_AND_PAY_SCHEME".equals(request.logicType) || "AGREEMENT_PAY_PRE_ORDER_CHECK_SCHEME".equals(request.logicType)) {
                    //走支付宝scheme签约
                    new ZhimaPayer().pay(activity, request, callback);
                } else {
                    //未知logicType
                    String errorMsg = "unknown logicType:" + request.logicType;
                    // The toast and the callback carry the same text, for example "unknown
                    // logicType:null" when logicType is unset.
                    ToastUtils.showTextToast(activity, errorMsg);
                    callback.onResult(3, errorMsg);
                }
                break;
            case "BAIDU-ALIPAY-WISE":
            case "BAIDU-ALIPAY-WISE-HUABEI-PAY":
            case "BAIDU-ALIPAY-WISE-HUABEI-INSTALLMENT":
                // Plain and Huabei Alipay channels go to the same payV2 flow as the Zhima SDK
                // logic types.
                new AlipayPayer().pay(activity, request, callback);
                break;
            case "BAIDU-BAIFUBAO-WISE":
                new BaifubaoPayer().pay(activity, request, callback);
                break;
            case "BAIDU-CHINAPAY-WECHAT":
                new WechatPayer().pay(activity, request, callback);
                break;
            case "BAIDU-BOC-DRMB-WISE":
                new DrmbPayer().pay(activity, request, callback);
                break;
            default:
                callback.onResult(3, "未知的支付方式");
                break;
        }
        // This check runs for every case of the switch, including unknown channels. Payers that
        // finish later keep their own reference to the callback, so a result can still arrive
        // after the activity closes.
        if (!PanelTypeHelper.getInstance().shouldKeepActivity(request.channelName, request.logicType)) {
            activity.finish();
        }
    }
}
