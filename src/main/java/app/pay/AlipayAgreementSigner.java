/*
 * Starts an Alipay deduction-agreement signing flow through the SDK's OpenAuthTask. It passes the
 * gateway URL's query string as sign_params, and the SDK's asynchronous answer goes to an
 * AlipayAuthCallback that forwards it to the reporter.
 */
package app.pay;

import android.app.Activity;

import com.alipay.sdk.app.OpenAuthTask;

import java.util.HashMap;
import java.util.Map;

import app.header.ResultReporter;

/**
 * 支付宝代扣签约
 */
public class AlipayAgreementSigner implements AgreementSigner {

    @Override
    public void signAgreement(Activity activity, String signUrl, ResultReporter callback) {
        OpenAuthTask task = new OpenAuthTask(activity);
        //固定值
        String tag = "com_baidu_poly_cashier_for_ali_pay_result_activity";
        Map<String, String> params = new HashMap<>();
        //从url截取sign_params参数
        String sign_params = signUrl.replace("https://openapi.alipay.com/gateway.do?", "");
        params.put("sign_params", sign_params);

        task.execute(
                tag,
                OpenAuthTask.BizType.Deduct,
                params,
                new AlipayAuthCallback(AlipayAgreementSigner.this, callback), false);
    }

}
