/*
 * Deletes a menu item's content when its action runs. With no network connection it shows a toast
 * and stops. Otherwise it sends a delete request for the item's nid, with DeleteCallback handling
 * the result, and then reports a delete event.
 */
package app.discover.detail

import com.baidu.android.util.connect.NetWorkUtils
import com.wantalk.dralatec.R
import org.json.JSONObject
import app.sharemenu.MenuDataParser.MenuItemData
import v8.ToastUtils
import vb.DeleteRequest
import vb.RequestManager
import y8.AnalyticsProvider

class DeleteAction(val menu: DetailMenu, val item: MenuItemData) : DetailAction {
    override fun onAction() {
        // This check runs first, so no request or analytics event is sent while offline.
        if (!NetWorkUtils.isConnected(menu.context)) {
            val message = menu.context.resources.getString(R.string.network_error_msg)
            ToastUtils.show(menu.context, message)
            return
        }
        val request = DeleteRequest(item.nid, "browser_detail_menu")
        RequestManager.Holder.instance().delete(request, DeleteCallback(menu))
        AnalyticsProvider.get().report(
            page = "discover_detail",
            type = "delete",
            ext = JSONObject().apply {
                put("id", item.nid)
                put("ext", AnalyticsProvider.get().buildExt("1", "", ""))
            }
        )
    }
}
