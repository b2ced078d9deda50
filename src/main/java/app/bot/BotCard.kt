/*
 * Holds one bot card's display data and converts it to and from JSON objects. parseJson fills the
 * fields from a JSONObject and returns the same instance, and toJson writes them back, storing the
 * two booleans as 1 or 0 so a written object parses back to the same flags. isValid accepts a card
 * only when both name and intro are non-blank. getMediaItems turns background and dynamicUrl into
 * up to two ActionModel entries.
 */
package app.bot

import app.list.model.ActionModel
import app.list.model.ItemContainer
import app.list.model.ItemModel
import org.json.JSONArray
import org.json.JSONObject

class BotCard : ItemModel, ItemContainer {
    var pic = ""
        private set
    var suggestTag: Int = 0
    var theatersNum = ""
        private set
    var name = ""
        private set
    var intro = ""
        private set
    var score = ""
        private set
    /**
     * Reads as true when the JSON has no hiddenType key, because parseJson defaults that key to 1.
     */
    var hiddenType = true
    var status = 1
    var canChat = false
    var cardText = ""
    var clickText = ""
    private var dynamicUrl = ""
    internal var background = ""
    /**
     * -1 is the value kept when the JSON has no gender key.
     */
    var gender = -1
    val tags = ArrayList<String>()
    var rejectReason = ""
    var editCharacterScheme = ""
    var author = ""
    override fun toJson(): JSONObject {
        val json = JSONObject()
        json.put("pic", pic)
        json.put("suggestTag", suggestTag)
        json.put("theatersNum", theatersNum)
        json.put("name", name)
        json.put("intro", intro)
        json.put("score", score)
        json.put("cardText", cardText)
        json.put("clickText", clickText)
        json.put("hiddenType", if (hiddenType) 1 else 0)
        json.put("status", status)
        json.put("canChat", if (canChat) 1 else 0)
        json.put("dynamicUrl", dynamicUrl)
        json.put("background", background)
        json.put("gender", gender)
        json.put("rejectReason", rejectReason)
        json.put("editCharacterScheme", editCharacterScheme)
        json.put("author", author)
        // When the list is empty the tags key is left out entirely instead of being written as an
        // empty array.
        if (tags.isNotEmpty()) {
            val tagArray = JSONArray()
            for (tag in tags) {
                tagArray.put(tag)
            }
            json.put("tags", tagArray)
        }
        return json
    }

    override fun isValid(): Boolean {
        return (!name.isBlank() && !intro.isBlank())
    }

    override fun parseJson(jsonObject: JSONObject): ItemModel {
        pic = jsonObject.optString("pic")
        suggestTag = jsonObject.optInt("suggestTag")
        theatersNum = jsonObject.optString("theatersNum")
        name = jsonObject.optString("name")
        intro = jsonObject.optString("intro")
        score = jsonObject.optString("score")
        // Only the number 1 maps to true. A missing key counts as 1, so hiddenType defaults to
        // true, while 0 or 2 gives false.
        hiddenType = jsonObject.optInt("hiddenType", 1) == 1
        status = jsonObject.optInt("status", 1)
        // Unlike hiddenType, canChat defaults to false: a missing key gives 0, and only exactly 1
        // enables it.
        canChat = jsonObject.optInt("canChat", 0) == 1
        cardText = jsonObject.optString("cardText", "")
        clickText = jsonObject.optString("clickText", "")
        dynamicUrl = jsonObject.optString("dynamicUrl")
        background = jsonObject.optString("background")
        gender = jsonObject.optInt("gender", -1)
        rejectReason = jsonObject.optString("rejectReason")
        editCharacterScheme = jsonObject.optString("editCharacterScheme")
        author = jsonObject.optString("author")
        // Tags are appended, not replaced, so calling parseJson twice on the same card keeps the
        // tags from the first call. Blank entries are dropped, and a missing or non-array tags
        // value leaves the list unchanged.
        jsonObject.optJSONArray("tags")?.let { arr ->
            for (i in 0 until arr.length()) {
                val tag = arr.optString(i)
                if (!tag.isBlank()) {
                    tags.add(tag)
                }
            }
        }
        return this
    }

    /**
     * The image built from background is added before the video built from dynamicUrl. Each one is
     * kept only if ActionModel's own isValid accepts it, so the list holds zero, one or two items.
     */
    override fun getMediaItems(): List<ItemModel> {
        val list = ArrayList<ItemModel>()
        ActionModel().apply {
            type = "type_image"
            url = background
            if (isValid()) {
                list.add(this)
            }
        }
        ActionModel().apply {
            type = "type_video"
            url = dynamicUrl
            if (isValid()) {
                list.add(this)
            }
        }
        return list
    }

    fun setBackground(value: String) {
        background = value
    }

    fun setIntro(value: String) {
        intro = value
    }

    fun setScore(value: String) {
        score = value
    }

    fun setDynamicUrl(value: String) {
        dynamicUrl = value
    }

    fun setName(value: String) {
        name = value
    }

    fun setPic(value: String) {
        pic = value
    }

    fun setTheatersNum(value: String) {
        theatersNum = value
    }
}
