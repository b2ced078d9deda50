package app.evrilix

import com.baidu.searchbox.unitedscheme.CallbackHandler
import com.baidu.searchbox.unitedscheme.UnitedSchemeEntity
import com.baidu.searchbox.unitedscheme.utils.UnitedSchemeUtility
import org.json.JSONObject

class NewPayDispatcher {
    interface Callback2 {
        fun onComplete()
    }

    /**
     * Calls onComplete only for code 0; other codes are ignored, as is a null callBack.
     */
    class CompletionNotifier(private val notifier: NewPayDispatcher) : (Int) -> Unit {
        fun report(code: Int) {
            if (code == 0) {
                notifier.callBack?.onComplete()
            }
        }

        override fun invoke(p1: Int) {
            report(p1)
        }
    }

    /**
     * Sends the code as a JSON number, wrapped with 0 whatever the code is.
     */
    class CodeReporter(
        private val callbackHandler: CallbackHandler,
        private val entity: UnitedSchemeEntity,
    ) : (Int) -> Unit {
        fun report(code: Int) {
            val result = JSONObject()
            result.put("code", code)
            val wrapped = UnitedSchemeUtility.wrapCallbackParams(result, 0)
            UnitedSchemeUtility.callCallback(callbackHandler, entity, wrapped)
        }

        override fun invoke(code: Int) {
            report(code)
        }
    }

    /**
     * Puts content beside code in the same payload, so both arrive in one callback.
     */
    class CodeContentReporter(
        private val callbackHandler: CallbackHandler,
        private val entity: UnitedSchemeEntity,
    ) : (Int, String) -> Unit {
        fun report(code: Int, content: String) {
            val result = JSONObject()
            result.put("code", code)
            result.put("content", content)
            val wrapped = UnitedSchemeUtility.wrapCallbackParams(result, 0)
            UnitedSchemeUtility.callCallback(callbackHandler, entity, wrapped)
        }

        override fun invoke(code: Int, content: String) {
            report(code, content)
        }
    }


    /**
     * Same as CodeReporter except the code is sent as a string, so 5 becomes "5".
     */
    class StringCodeReporter(
        private val callbackHandler: CallbackHandler,
        private val entity: UnitedSchemeEntity,
    ) : (Int) -> Unit {
        fun report(code: Int) {
            val result = JSONObject()
            result.put("code", code.toString())
            val wrapped = UnitedSchemeUtility.wrapCallbackParams(result, 0)
            UnitedSchemeUtility.callCallback(callbackHandler, entity, wrapped)
        }

        override fun invoke(code: Int) {
            report(code)
        }
    }

    companion object {
    }

}
