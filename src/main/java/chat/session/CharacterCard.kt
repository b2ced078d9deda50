/*
 * Models one character card for a list, mapped to and from flat JSON by toJson and fromJson.
 * isValid decides whether the card is usable, and mediaItems turns background and dynamicUrl into
 * image and video entries. fromJson overwrites every field on the same instance and returns it, so
 * one object can be parsed into again.
 */
package chat.session

import app.list.model.ItemModel as ListItem
import model.MediaItem
import model.MediaProvider
import org.json.JSONArray
import org.json.JSONObject

class CharacterCard : ListItem, MediaProvider {
    private var poster: String = ""
    private var name: String = ""
    private var intro: String = ""
    private var tags: ArrayList<String> = ArrayList()
    private var score: String = ""
    private var hiddenType: Boolean = true
    private var status: Int = 1
    private var dynamicUrl: String = "" // 视频链接
    private var background: String = "" // 视频背景图片

    override fun toJson(): JSONObject = JSONObject().apply {
        put("pic", poster)
        put("name", name)
        put("intro", intro)
        put("score", score)
        // Written as 1 or 0, and fromJson reads only 1 as true.
        put("hiddenType", if (hiddenType) 1 else 0)
        put("status", status)
        put("dynamicUrl", dynamicUrl)
        put("background", background)
        // The key is left out when there are no tags, and fromJson then yields an empty list.
        if (tags.isNotEmpty()) {
            put("tags", JSONArray().apply {
                tags.forEach {
                    put(it)
                }
            })
        }
    }

    /**
     * Only name and intro are checked, so a card without poster or media still counts as valid.
     */
    override fun isValid(): Boolean = name.isNotBlank() && intro.isNotBlank()

    override fun fromJson(jsonObject: JSONObject): ListItem = apply {
        poster = jsonObject.optString("pic")
        name = jsonObject.optString("name")
        intro = jsonObject.optString("intro")

        score = jsonObject.optString("score")
        // A missing key gives 1, so the default is true, while 0 or 2 both give false.
        hiddenType = jsonObject.optInt("hiddenType", 1) == 1
        status = jsonObject.optInt("status", 1)
        dynamicUrl = jsonObject.optString("dynamicUrl")
        background = jsonObject.optString("background")
        // Cleared first so tags from an earlier parse on this object do not pile up.
        tags.clear()
        val ts = jsonObject.optJSONArray("tags")
        if (ts != null) {
            for (i in 0 until ts.length()) {
                val tag = ts.optString(i)
                // Blank entries are dropped, so ["a", "", " "] yields ["a"].
                if (!tag.isBlank()) {
                    tags.add(tag)
                }
            }
        }
    }

    /**
     * Tags, hiddenType and status have no setters and change only through fromJson.
     */
    fun setPoster(poster: String) {
        this.poster = poster
    }

    fun setName(name: String) {
        this.name = name
    }

    fun setIntro(intro: String) {
        this.intro = intro
    }

    fun setScore(score: String) {
        this.score = score
    }

    fun setDynamicUrl(dynamicUrl: String) {
        this.dynamicUrl = dynamicUrl
    }

    fun setBackground(background: String) {
        this.background = background
    }

    /**
     * Returns at most two entries, with the image before the video. Each is kept only if
     * MediaItem.isValid() accepts it, so the list can be empty.
     */
    override fun mediaItems(): List<MediaItem> {
        val res = ArrayList<MediaItem>()
        val image = MediaItem().apply {
            setType("type_image")
            setUrl(background)
        }
        if (image.isValid()) {
            res.add(image)
        }
        val video = MediaItem().apply {
            setType("type_video")
            setUrl(dynamicUrl)
        }
        if (video.isValid()) {
            res.add(video)
        }
        return res
    }
}
