/*
 * Opens a WeChat business web view through the OpenSDK for a pre-entrust web id, which is sent as
 * the only query entry; the method sends the request and returns without waiting for or passing on
 * any result.
 */
package app.pay;

import android.app.Activity;

import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessWebview;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;

public class EntrustWebLauncher implements ActivityPayLauncher {

    @Override
    public void launch(Activity activity, String appId, String preEntrustWebId) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, appId);

        WXOpenBusinessWebview.Req req = new WXOpenBusinessWebview.Req();

        req.businessType = 12;
        HashMap<String, String> queryInfo = new HashMap<>();
        queryInfo.put("pre_entrustweb_id", preEntrustWebId);
        req.queryInfo = queryInfo;

        api.sendReq(req);


    }
}
