/*
 * On a menu click, posts the params through the owner's data source when one exists, then reports
 * the operation in either case.
 */
package app.chat.landing

import app.scheme.dispatch2.MenuListener
import org.json.JSONObject

/**
 * Listener for menu params / callback result.
 */
class ParamsListener(
    private val owner: IxvaTraController
) : MenuListener {

    override fun onMenuClick(paramsObj: JSONObject) {
        val dataSource = owner.dataSource
        dataSource?.postOnUiThread(paramsObj)
        owner.reportOperate(paramsObj)
    }
}
