package app.tts.ugc

import app.view2.FrontEndMessenger
import org.json.JSONObject
import zy.AbstractRecordListener

/**
 * Hands the outcome of the voice-record page back to the web page that asked for it.
 */
class RecordResultCallback(private val messenger: FrontEndMessenger?) : AbstractRecordListener() {

    override fun onFinish(text: String?, jsonArrayString: String?, pinyin: String?, audioPath: String?) {
        val result = JSONObject()
            .put("text", text)
            .put("data", jsonArrayString)
            .put("pinyin", pinyin)
            .put("audioPath", audioPath)
        messenger?.sendMessage(RECORD_RESULT_KEY, result.toString())
    }

    override fun onCancel() {
        messenger?.sendMessage(RECORD_RESULT_KEY, JSONObject().put("cancel", 1).toString())
    }

    companion object {
        const val RECORD_RESULT_KEY = "com.baidu.newapp.na.notify_ttsugc_record"
    }
}
