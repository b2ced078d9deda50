package com.baidu.newapp.base.permission

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import org.json.JSONObject

/** Starts a screen that must run even when the caller is not an activity (a service, the application). */
object NewappKeepLiveManager {
    class KeepLiveConfig(val additionalLogContent: JSONObject? = null)

    fun startActivityKeepLive(context: Context, intent: Intent, config: KeepLiveConfig) {
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        config.additionalLogContent?.let { Log.d("NewappKeepLive", "start ${intent.component?.className}: $it") }
        context.startActivity(intent)
    }
}
