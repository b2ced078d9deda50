/*
 * Writes a CharacterInfo into a JsonObjectBuilder: id, scheme and layout at the top level, plus a
 * nested "data" object holding its display fields. Because it implements the builder function
 * type, an instance can be passed wherever such a lambda is expected.
 */
package app.theme.config

import com.google.gson.JsonObject
import app.json.JsonObjectBuilder

class ThemeJsonLambda(private val item: CharacterInfo) : (JsonObjectBuilder) -> Unit {

    fun JsonObjectBuilder.writeJson() {
        this["id"] = item.id
        this["scheme"] = item.scheme
        this["layout"] = item.layout
        this["data"] = JsonObject().apply {
            put("name", item.name)
            put("pic", item.pic)
            put("score", item.score)
            put("tags", item.tags)
            put("intro", item.intro)
            put("gender", item.gender)
            put("hiddenType", item.hiddenType)
            put("status", item.status)
            // colour is converted with toString only when present, and a null colour stays null.
            put("colour", item.colour?.toString())
            put("theatersNum", item.theatersNum)
            put("suggestTag", item.suggestTag)
        }
    }

    /**
     * Calls the member extension with the builder as receiver.
     */
    override fun invoke(builder: JsonObjectBuilder) = builder.writeJson()
}
