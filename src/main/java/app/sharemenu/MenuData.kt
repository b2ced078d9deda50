package app.sharemenu

import org.json.JSONObject

/**
 * What the share menu shows for one piece of content; built by MenuDataParser.
 */
class MenuData(val canDelete: Boolean) {
    var copyShare: String = ""
    var deleteNid: String = ""
    var link: String? = null
    var cover: String? = null
    var title: String? = null
    var brief: String? = null
    var source: String? = null
    var ext: JSONObject = JSONObject()
    var items: ArrayList<MenuDataParser.MenuItemData?>? = null
}
