package app.tts.ugc

import app.view2.FrontEndMessenger
import org.json.JSONObject
import zy.AbstractRecordListener

/**
 * Hands the outcome of the voice-record page back to the web page that asked for it.
 */
class RecordResultCallback(private val messenger: FrontEndMessenger?) : AbstractRecordListener() {

    override fun notifyPageFinish(id: String?, message: String?, status: Int, extra: String?) {
        val result = JSONObject()
            .put("id", id)
            .put("message", message)
            .put("status", status)
            .put("extra", extra)
        messenger?.sendMessage(RECORD_RESULT_KEY, result.toString())
    }

    companion object {
        const val RECORD_RESULT_KEY = "com.baidu.newapp.na.notify_ttsugc_record"
    }
}
