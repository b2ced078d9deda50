/*
 * Reads a user home payload in one parseJson pass. Scalar fields are read straight off the object.
 * The nested userInfo, characters, theaters and mail objects are each handed to a freshly built
 * model's own parseJson. toMap emits the same keys, putting the nested models in as values so that
 * buildJsonObject handles their conversion.
 */
package app.model

import com.google.gson.JsonElement
import app.json.JsonModel
import com.google.gson.JsonObject
import app.json.buildJsonObject
import app.json.getInt
import app.json.getJsonObject
import app.json.getString

class UserHomeData : JsonModel() {

    var userInfo: UserInfo? = null
    /**
     * Starts at 1 and keeps that value until parseJson overwrites it.
     */
    var subjectiveLogin = 1

    var isAuthor = false
    var createCharacterScheme = ""
    var createTheaterScheme = ""
    var characters: PagedList? = null
    var theaters: PagedResult? = null
    var mail: UnreadCount? = null

    override fun parseJson(jsonObject: JsonElement) {
        // A non-object payload returns early, so every field keeps its previous value.
        if (jsonObject !is JsonObject) {
            return
        }

        val userInfo = jsonObject.getJsonObject("userInfo")
        // An absent nested object leaves the earlier model in place instead of resetting it to
        // null; the same holds for characters, theaters and mail.
        if (userInfo != null) {
            this.userInfo = UserInfo().apply {
                parseJson(userInfo)
            }
        }
        subjectiveLogin = jsonObject.getInt("subjectiveLogin")
        createCharacterScheme = jsonObject.getString("createCharacterScheme")
        createTheaterScheme = jsonObject.getString("createTheaterScheme")
        // Only the string "1" makes isAuthor true; any other string, such as "0" or "true", gives
        // false.
        isAuthor = jsonObject.getString("isAuthor") == "1"

        val characters = jsonObject.getJsonObject("characters")
        if (characters != null) {
            this.characters = PagedList().apply {
                parseJson(characters)
            }
        }

        // Theaters are paged with PagedResult, whose hasMore defaults to true, while characters
        // use PagedList.
        val theaters = jsonObject.getJsonObject("theaters")
        if (theaters != null) {
            this.theaters = PagedResult().apply {
                parseJson(theaters)
            }
        }
        val mail = jsonObject.getJsonObject("mail")
        if (mail != null) {
            this.mail = UnreadCount().apply {
                parseJson(mail)
            }
        }
    }

    override fun toMap(): Map<String, Any?> {
        return buildJsonObject {
            put("userInfo", userInfo)
            put("subjectiveLogin", subjectiveLogin)
            put("createCharacterScheme", createCharacterScheme)
            put("createTheaterScheme", createTheaterScheme)
            put("isAuthor", isAuthor)
            put("characters", characters)
            put("theaters", theaters)
            put("mail", mail)
        }
    }
}
