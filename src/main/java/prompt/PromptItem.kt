/*
 * Parses a prompt record from JSON, builds the nested score, plugin and author models, and writes
 * the same keys back through toMap. Inherited request fields carry parsed values: promptId goes
 * into url, tips into sessionId, and five more are copied from image and nested fields.
 */
package prompt

import app.request.BaseRequest
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import app.json.JsonUtils
import profile.PluginAction
import profile.UserProfile

class PromptItem : BaseRequest() {
    var img: String = ""
    var imgName: String = ""
    var title: String = ""
    var promptStatic: ScoreInfo? = null
    var author: UserProfile? = null
    var coin: Int = 0


    override fun fromJson(jsonObject: JsonElement) {
        // Input that is not a JSON object leaves every field as it was.
        if (jsonObject !is JsonObject) return
        url = JsonUtils.optString(jsonObject, "promptId")
        img = JsonUtils.optString(jsonObject, "img")
        imgName = JsonUtils.optString(jsonObject, "imgName")
        title = JsonUtils.optString(jsonObject, "title")
        coin = JsonUtils.optInt(jsonObject, "coin")
        // A nested model is replaced only when its key holds an object; otherwise the previous
        // value stays.
        JsonUtils.optJsonObject(jsonObject, "promptStatic")?.let { 
            promptStatic = ScoreInfo().apply { 
                fromJson(it)
            }
        }
        JsonUtils.optJsonObject(jsonObject, "plugin")?.let {
            requestConfig = PluginAction().apply {
                fromJson(it)
            }
        }
        sessionId = JsonUtils.optString(jsonObject, "tips")
        JsonUtils.optJsonObject(jsonObject, "author")?.let {
            author = UserProfile().apply {
                fromJson(it)
            }
        }
        // Must run after the nested parses above, because userId, channel and token read from
        // them; with no promptStatic, userId becomes an empty string.
        appId = img
        userId = promptStatic?.score ?: ""
        deviceId = imgName
        channel = author?.avatar ?: ""
        token = author?.nickName ?: ""
    }

    override fun toMap(): Map<String, Any?> {
        return JsonUtils.buildJsonObject {
            put("promptId", url)
            put("img", img)
            put("imgName", imgName)
            put("title", title)
            put("promptStatic", promptStatic)
            put("plugin", requestConfig)
            put("tips", sessionId)
            put("author", author)
            put("coin", coin)
        }
    }

}
