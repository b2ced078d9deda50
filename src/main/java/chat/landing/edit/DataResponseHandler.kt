/*
 * Receives a replace-list result and, when the manager finds a usable option, shows it through the
 * manager. Otherwise it sends a fixed error label to onCancelClick.
 */
package chat.landing.edit

import app.status2.EditReplaceListModel
import app.value.ValueLabel

internal class DataResponseHandler(
    private val controller: LandingEditManager
) : (EditReplaceListModel) -> Unit {

    /**
     * 数据来了
     */
    private fun handleResult(it: EditReplaceListModel) {
        if (controller.hasAvailableOption(it)) {
            controller.showReplaceList(it)
        } else {
            controller.onCancelClick(ValueLabel(-600, "\u6570\u636e\u5904\u7406\u9519\u8bef"))
        }
    }

    override fun invoke(p1: EditReplaceListModel) {
        handleResult(p1)
    }
}
