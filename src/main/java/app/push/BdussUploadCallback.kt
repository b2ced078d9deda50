package app.push

import android.util.Log
import com.baidu.android.pushservice.PushManager

/** Logs the push service's answer to a token upload. */
class BdussUploadCallback : PushManager.UploadBdussListener {
    override fun onResult(code: Int) {
        Log.d("startPush", "uploadBduss result: $code")
    }
}
