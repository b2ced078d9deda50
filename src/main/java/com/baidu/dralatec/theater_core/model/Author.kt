/*
 * Holds an author's name, avatar and uk, and converts them to and from JSON with Gson. Every
 * instance counts as valid.
 */
package com.baidu.dralatec.theater_core.model

import com.baidu.searchbox.config.AppConfig.isDebug
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import app.list.model.ItemModel
import org.json.JSONObject

class Author : ItemModel {

    @SerializedName("name")
    var name: String = ""

    @SerializedName("avatar")
    var avatar: String = ""

    @SerializedName("uk")
    var uk: String = ""

    override fun isValid(): Boolean {
        return true
    }

    override fun toJson(): JSONObject {
        // Any serialization failure yields an empty JSONObject; the stack trace prints only in
        // debug builds.
        return try {
            JSONObject(Gson().toJson(this))
        } catch (e: Throwable) {
            if (isDebug()) {
                e.printStackTrace()
            }
            null
        } ?: JSONObject()
    }

    override fun fromJson(jsonObject: JSONObject): ItemModel {
        // Returns a new Author parsed from the object and leaves the receiver unchanged.
        return Gson().fromJson(jsonObject.toString(), Author::class.java)
    }
}
