/*
 * Writes share_type "long_image" and the item's nid into the JSON object passed in, changing that
 * object.
 */
package app.discover.detail

import org.json.JSONObject
import app.sharemenu.MenuDataParser.MenuItemData

class ShareExtrasFiller(val item: MenuItemData) : (JSONObject) -> Unit {
    override fun invoke(json: JSONObject) {
        json.put("share_type", "long_image")
        json.put("nid", item.nid)
    }
}
