/*
 * Receives WeChat SDK callbacks. onCreate and onNewIntent pass the incoming intent to
 * IWXAPI.handleIntent, which calls back onReq or onResp. A show-message request with a non-blank
 * messageExt opens that text as a URI in this app's launcher component, and a send-message
 * response reports success or failure to WXShareProcessor. Both callbacks finish the activity
 * whether or not their argument is null.
 */
package com.baidu.newapp.wxapi

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.baidu.android.util.android.ActivityUtils
import com.baidu.searchbox.common.security.SecurityCheckHelper
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import runtime.AppRuntime
import app.holder.ShareRuntime
import app.link.bridge.LauncherHolder
import app.link.bridge.LoggerLocator
import app.share2.WXShareProcessor

class WXEntryActivity : Activity(), IWXAPIEventHandler {

    /**
     * Built at construction from the application context and ShareRuntime.APP_ID, then shared by
     * onCreate and onNewIntent.
     */
    private var wxApi: IWXAPI = WXAPIFactory.createWXAPI(AppRuntime.getApplication(), ShareRuntime.APP_ID)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the check returns true, the intent never reaches the SDK and onCreate returns
        // without calling finish.
        if (SecurityCheckHelper.check(this)) {
            return
        }
        wxApi.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Stores the new intent so later getIntent calls return it rather than the one from
        // onCreate.
        setIntent(intent)
        wxApi.handleIntent(intent, this)
    }

    override fun onReq(baseReq: BaseReq?) {
        // The Bundle exists only for this log line; a null request leaves it empty.
        LoggerLocator.getLogger().d(TAG, "onRep: req=${Bundle().apply { baseReq?.toBundle(this) }}, appId=${ShareRuntime.APP_ID}")

        baseReq?.let {
            // The is-check also smart-casts baseReq, so message can be read below.
            if (it.type == ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX && baseReq is ShowMessageFromWX.Req) {
                val extInfo: String? = baseReq.message?.messageExt
                // Open the link carried in messageExt with the launcher activity
                if (!extInfo.isNullOrBlank()) {
                    Intent().apply {
                        data = Uri.parse(extInfo)
                        // Explicit component: this app's package plus the class name from the
                        // launcher's uriScheme, so the URI opens inside this app.
                        component = ComponentName(packageName, LauncherHolder.instance.launcher.uriScheme)
                        ActivityUtils.startActivitySafely(this@WXEntryActivity, this)
                    }
                }
            }
            finish()
        } ?: finish()
    }

    override fun onResp(baseResp: BaseResp?) {
        LoggerLocator.getLogger().d(TAG, "onResp: resp=${Bundle().apply { baseResp?.toBundle(this) }}")
        baseResp?.run {
            if (type == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
                // Passes true only when errCode is ERR_OK; any other code passes false. Other
                // response types are only logged.
                WXShareProcessor.handleResult(errCode == BaseResp.ErrCode.ERR_OK)
            }
            finish()
        } ?: finish()
    }

    companion object {
        private const val TAG = "WXEntryActivity"
    }
}
