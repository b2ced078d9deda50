/*
 * Builds a MenuData for the share menu from an optional JSON object. It copies the text fields and
 * attaches a fixed list of action items, and only the last of those items depends on the delete
 * flag.
 */
package app.sharemenu

import org.json.JSONObject

class MenuDataParser {
    /**
     * With a null obj, copyShare and deleteNid become empty strings, link through source stay
     * null, and ext is a fresh empty JSONObject.
     */
    fun parseMenuData(obj: JSONObject?, canDelete: Boolean): MenuData {
        val deleteData = MenuData(canDelete)
        deleteData.copyShare = obj?.optString("copyShare").orEmpty()
        deleteData.deleteNid = obj?.optString("deleteNid").orEmpty()
        deleteData.link = obj?.optString("link")
        deleteData.cover = obj?.optString("cover")
        deleteData.title = obj?.optString("title")
        deleteData.brief = obj?.optString("brief")
        deleteData.source = obj?.optString("source")
        deleteData.ext = obj?.optJSONObject("ext") ?: JSONObject()
        
        deleteData.items = ArrayList()
        
        // Items go in a fixed order: copy_link, report_feedback, then delete_content only when
        // canDelete is true, so the list holds two or three entries.
        val copyLink = MenuItemData()
        copyLink.action = "copy_link"
        deleteData.items?.add(copyLink)

        val report = MenuItemData()
        report.action = "report_feedback"
        deleteData.items?.add(report)

        if (canDelete) {
            val remove = MenuItemData()
            remove.action = "delete_content"
            deleteData.items?.add(remove)
        }
        
        return deleteData
    }

    class MenuItemData {
        var action: String? = null
        var param: String? = null
        /** The selected text, when the item is a float-menu item. */
        var text: String? = null
    }
}
