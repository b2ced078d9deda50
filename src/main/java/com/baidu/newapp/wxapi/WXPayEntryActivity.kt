/*
 * Handles WeChat payment callbacks. onCreate creates an IWXAPI with a null app id and passes it
 * the intent, as onNewIntent does later. Payment responses go to WeChatPay.onResponse, and every
 * response closes the activity. Requests are ignored.
 */
package com.baidu.newapp.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import app.pay.WeChatPay

class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    private var wxApi: IWXAPI? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        wxApi = WXAPIFactory.createWXAPI(this, null)
        wxApi?.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        wxApi?.handleIntent(intent, this)
    }

    /**
     * Requests do nothing, and unlike onResp this does not finish the activity.
     */
    override fun onReq(req: BaseReq) {}

    override fun onResp(baseResp: BaseResp) {
        // Other response types are dropped, but the activity still finishes below.
        if (baseResp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            WeChatPay.onResponse(this, baseResp)
        }

        finish()
    }

    companion object
}
