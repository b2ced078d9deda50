/*
 * Holds a Character and a Setting side by side and maps both to and from JSON: fromJson builds
 * each part from its own sub-object, and toMap writes them back under the same two keys.
 */
package app.webconfig

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import app.json.JsonModel as MenuDialogAdapter
import app.json.buildJsonObject
import app.json.optJsonObject

/**
 * 卡片配置
 *
 * 卡片的容器类，将角色信息和设置组合在一起。
 *
 * 主要功能：
 * - 作为角色和设置的容器，组合两个核心实体
 * - 提供数据序列化和反序列化能力
 */
class Card : MenuDialogAdapter() {

    /** 角色 - 卡片中的角色信息 */
    var character: Character? = null

    /** 设置 - 对应角色的设置配置 */
    var setting: Setting? = null

    /**
     * 从json构建卡片配置
     *
     * 将JSON对象解析并填充到当前实例的各个属性中。
     * 独立处理character和setting两个子对象的构造。
     *
     * @param jsonObject 包含卡片配置数据的json对象
     */
    override fun fromJson(jsonObject: JsonElement) {
        // Input that is not a JSON object is ignored, and both fields keep their current values.
        if (jsonObject !is JsonObject) return

        // 独立构造character子对象
        jsonObject.optJsonObject("character")?.run {
            // Inside apply, this is the new Character, so the sub-object is reached as this@run;
            // when optJsonObject yields null, the block is skipped and the field keeps its
            // previous value.
            character = Character().apply {
                fromJson(this@run)
            }
        }

        // 独立构造setting子对象
        jsonObject.optJsonObject("setting")?.run {
            setting = Setting().apply {
                fromJson(this@run)
            }
        }
    }

    /**
     * 转换为字典
     *
     * 将当前对象的所有属性转换为Map格式，便于JSON序列化。
     *
     * @return 包含所有卡片配置字段的Map对象
     */
    override fun toMap(): Map<String, Any?> {
        return buildJsonObject {
            // Both parts are put as model objects, not converted with toMap the way Character
            // converts its personalities.
            put("character", character)
            put("setting", setting)
        }
    }
}
