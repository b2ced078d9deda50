/*
 * Passes each JSON params object straight to the owner's exitWithCallback; invoke and handleParams
 * do the same thing.
 */
package app.chat.landing

import org.json.JSONObject

/**
 * Handles JSON params / callback result.
 */
class ParamsHandler(
    private val owner: IxvaTraController
) : (JSONObject) -> Unit {

    override fun invoke(p1: JSONObject) {
        handleParams(p1)
    }

    fun handleParams(params: JSONObject) {
        owner.exitWithCallback(params)
    }
}
