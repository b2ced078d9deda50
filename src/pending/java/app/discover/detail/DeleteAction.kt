package app.discover.detail

import com.baidu.android.util.connect.NetWorkUtils
import org.json.JSONObject
import app.sharemenu.MenuDataParser.MenuItemData
import v8.ToastUtils
import vb.DeleteRequest
import vb.RequestManager
import y8.AnalyticsProvider

class DeleteAction(val menu: DetailMenu, val item: MenuItemData) : DetailAction {
    override fun onAction() {
        // Without a connection, no request is sent and no analytics event is reported.
        if (!NetWorkUtils.isConnected(menu.context)) {
            // string resource network_error_msg
            val message = menu.context.resources.getString(2131559725)
            ToastUtils.show(menu.context, message)
            return
        }
        val request = DeleteRequest(item.nid, "browser_detail_menu")
        RequestManager.Holder.instance().delete(request, DeleteCallback(menu))
        // Reported right after the delete call, without waiting for DeleteCallback, so attempts
        // are logged whatever the outcome.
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
