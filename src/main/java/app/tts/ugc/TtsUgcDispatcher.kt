/*
 * Handles united-scheme calls under the dispatcher name newttsugc. invoke rejects a null context
 * or entity and any action that fails AudioSchemeChecks, sends the path record to startRecord, and
 * otherwise returns whatever checkKnownScheme reports. startRecord builds a JSON parameter set
 * (account bduss, engine version, file provider authority and optional test endpoints) and hands
 * it to RecordService. It passes a callback built from the current messenger and then reports code
 * 0 to the caller at once.
 */
package app.tts.ugc

import android.content.Context
import app.config.ConfigStore
import app.scheme2.AudioSchemeChecks
import app.tts.TtsManager
import app.view2.FrontEndMessenger
import appcontext.AppContextHolder
import com.baidu.searchbox.account.BoxAccountManager
import com.baidu.searchbox.unitedscheme.CallbackHandler
import com.baidu.searchbox.unitedscheme.UnitedSchemeBaseDispatcher
import com.baidu.searchbox.unitedscheme.UnitedSchemeEntity
import com.baidu.searchbox.unitedscheme.utils.UnitedSchemeUtility
import org.json.JSONException
import org.json.JSONObject
import zy.RecordService
import ui.ServiceLocator

class TtsUgcDispatcher : UnitedSchemeBaseDispatcher() {

    companion object

    /**
     * Read when startRecord runs: the callback receives the value at that moment, so assigning a
     * new messenger later does not reach a recording already started.
     */
    var messenger: FrontEndMessenger? = null

    fun getBduss(): String {
        val accountManager = ServiceLocator.getService(BoxAccountManager.SERVICE_REFERENCE) as BoxAccountManager
        val account = accountManager.getBoxAccount()
        // When isLogin(2) is false an empty bduss is returned, and the record request is still
        // sent without one.
        return if (accountManager.isLogin(2)) account.bduss else ""
    }

    fun startRecord(
        context: Context, usEntity: UnitedSchemeEntity, callbackHandler: CallbackHandler?
    ): Boolean {
        val service = ServiceLocator.getService(RecordService.serviceKey) as RecordService

        val params = JSONObject()
        try {
            params.put("source", "newapp_ugc")
            params.put("bduss", getBduss())
            params.put("pid", 10298)
            params.put("tts_engine_version", TtsManager.instance.getEngineVersion())
            params.put("file_provider_authority",
                "${AppContextHolder.getContext().packageName}.newappshare.provider")
            params.put("record_key", AppContextHolder.getContext().packageName)
            params.put("label_version", "21")

            // The test record and label URLs are added only when this config switch is on;
            // otherwise those keys are left out and absent from params.
            val offlineRecord = ConfigStore.getInstance().getBoolean("tts_record_offline_switch", false)
            if (offlineRecord) {
                params.put("record_url", "wss://audiotest.example/ws/audio_detect")
                params.put("label_url", " https://audiotest.example/psncorpus")
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // The scheme callback below gets success code 0 right after the record call, without
        // waiting for the recording to finish.
        service.startRecord(context, params, RecordResultCallback(messenger))
        val result = JSONObject()
        UnitedSchemeUtility.callCallback(
            callbackHandler,
            usEntity,
            UnitedSchemeUtility.wrapCallbackParams(result, 0)
        )
        return true
    }

    override fun invoke(context: Context?, usEntity: UnitedSchemeEntity?, callbackHandler: CallbackHandler?): Boolean {
        if (context == null || usEntity == null || !AudioSchemeChecks.checkInsideAction(usEntity)) {
            return false
        }

        if (usEntity.getPath(false) == "record") {
            return startRecord(context, usEntity, callbackHandler)
        }

        // Any other path is not handled here; the result is whatever checkKnownScheme decides.
        return AudioSchemeChecks.checkKnownScheme(usEntity)
    }

    override fun getDispatcherName(): String {
        return "newttsugc"
    }

    /**
     * There are no sub-dispatchers, so every path goes through invoke.
     */
    override fun getSubDispatcher(subPath: String?): Void? {
        return null
    }
}
