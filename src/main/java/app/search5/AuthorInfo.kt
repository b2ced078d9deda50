/*
 * Holds one author entry from search results as five string fields; parse fills them from JSON
 * keys with the same names and toJson writes them back under those keys, so the two round-trip.
 */
package app.search5

import app.list.model.ItemModel
import org.json.JSONObject

//搜索用户
class AuthorInfo: ItemModel {
    var displayName:String = ""//创作者名称
    var avatar:String = ""//头像
    var uk:String = ""
    var characterCount:String = ""//角色数量
    var scheme:String = ""
    override fun toJson(): JSONObject {
        val root = JSONObject()
        root.put("displayName", this.displayName)
        root.put("avatar", this.avatar)
        root.put("uk", this.uk)
        root.put("characterCount", this.characterCount)
        root.put("scheme", this.scheme)
        return root
    }

    /**
     * characterCount is not checked, so only an empty displayName, avatar, uk or scheme makes the
     * author invalid.
     */
    override fun isValid(): Boolean {
        return this.displayName.isNotEmpty() && this.avatar.isNotEmpty() && this.uk.isNotEmpty() && this.scheme.isNotEmpty()
    }

    override fun parse(jsonObject: JSONObject): ItemModel {
        // optString gives an empty string for a missing key, which isValid then rejects.
        this.displayName = jsonObject.optString("displayName")
        this.avatar = jsonObject.optString("avatar")
        this.uk = jsonObject.optString("uk")
        this.characterCount = jsonObject.optString("characterCount")
        this.scheme = jsonObject.optString("scheme")
        return this
    }
}
