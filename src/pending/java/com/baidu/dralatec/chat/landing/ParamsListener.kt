/*
 * Forwards each params JSON object from the browser message bridge to the activity's presenter
 * through postShowMenu.
 */
package com.baidu.dralatec.chat.landing

import bridge.BrowserMessage
import org.json.JSONObject

class ParamsListener(private val activity: CharacterDetailActivity) : BrowserMessage.ParamsCallback {
    override fun onParams(paramsObj: JSONObject) {
        activity.presenter.postShowMenu(paramsObj)
    }
}
