package app.model

import app.theme.config.CharacterInfo
import com.google.gson.JsonElement
import app.json.JsonModel
import com.google.gson.JsonObject
import app.json.buildJsonObject
import app.json.optArray
import app.json.optInt
import app.json.optLong
import app.json.parseList

class PagedList : JsonModel() {
    var items: List<CharacterInfo>? = null
    var total: Int = 0
    var lastTime: Long = -1
    var hasMore: Boolean = true

    override fun fromJson(jsonObject: JsonElement) {
        val jo = jsonObject as? JsonObject ?: return
        total = jo.optInt("total")
        lastTime = jo.optLong("lastTime")
        hasMore = jo.optInt("hasMore", 1) == 1
        val ja = jo.optArray("list")
        if (ja != null) items = ja.parseList { CharacterInfo() }
    }
    override fun toMap(): MutableMap<String, Any?> = buildJsonObject {
        put("total", total)
        put("lastTime", lastTime)
        put("hasMore", if (hasMore) 1 else 0)
        put("list", ArrayList<Any?>().also { list -> items?.forEach { list.add(it.toMap()) } })
    }
}
