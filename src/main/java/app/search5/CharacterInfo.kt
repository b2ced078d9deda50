/*
 * Holds one character entry from search results; parse reads it from JSON and toJson writes it
 * back under the same keys, so the two round-trip, with isValid deciding whether an entry is
 * usable.
 */
package app.search5

import app.list.model.ItemModel
import org.json.JSONObject

//搜索返回的角色信息
class CharacterInfo : ItemModel {
    var id:String = ""
    var characterId:String = ""//角色id
    var name:String = ""//角色名字
    var pic:String = ""//角色封面
    var author:String = ""//角色的创作者uk
    var useNum:String = ""//角色的使用次数
    var theatersNum:String = ""//角色的剧场数量
    var scheme:String = ""//要跳转的schema
    var suggestTag:Int = 0

    override fun toJson(): JSONObject {
        val root = JSONObject()
        root.put("id", this.id)
        // The key is "characterID" with a capital ID, matching the key parse reads rather than the
        // field name.
        root.put("characterID", this.characterId)
        root.put("name", this.name)
        root.put("pic", this.pic)
        root.put("author", this.author)
        root.put("useNum", this.useNum)
        root.put("scheme", this.scheme)
        root.put("theatersNum", this.theatersNum)
        root.put("suggestTag", this.suggestTag)
        return root
    }

    /**
     * characterId, useNum, theatersNum and suggestTag are not checked, so an entry with no
     * characterID still passes when id, name, scheme, pic and author are non-empty.
     */
    override fun isValid(): Boolean {
        return this.id.isNotEmpty() && this.name.isNotEmpty() && this.scheme.isNotEmpty() && this.pic.isNotEmpty() && this.author.isNotEmpty()
    }

    override fun parse(jsonObject: JSONObject): ItemModel {
        this.id = jsonObject.optString("id")
        this.characterId = jsonObject.optString("characterID")
        this.name = jsonObject.optString("name")
        this.pic = jsonObject.optString("pic")
        this.author = jsonObject.optString("author")
        this.useNum = jsonObject.optString("useNum")
        this.scheme = jsonObject.optString("scheme")
        this.theatersNum = jsonObject.optString("theatersNum")
        // optInt gives 0 for a missing or non-numeric suggestTag, the same value as the field's
        // default.
        this.suggestTag = jsonObject.optInt("suggestTag")
        return this
    }
}
