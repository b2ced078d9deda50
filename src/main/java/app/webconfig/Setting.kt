/*
 * Stores the chosen character id, personality id, speed and two flags. fromJson reads them from a
 * JsonObject and toMap writes the same keys back, with the flags kept as 1/0 integers in the JSON.
 */
package app.webconfig

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import app.json.JsonModel as MenuDialogAdapter
import app.json.buildJsonObject
import app.json.optInt
import app.json.optIntValue

/**
 * 设置配置信息
 *
 * 定义用户对角色的设置，包括角色、人格、语速等配置。
 *
 * 主要功能：
 * - 设置的存储和管理
 * - 角色和人格的选择配置
 * - 语速的设定
 * - 默认设置和官方配置的标识
 */
class Setting : MenuDialogAdapter() {

    /** 角色ID - 选择的角色标识符 */
    var characterId: Int? = null

    /** 人格ID - 选定角色下的人格配置标识符 */
    var personalityId: Int? = null

    /** 语速 - 默认为2 */
    var speed: Int = 2

    /** 是否为默认设置 */
    var isDefault: Boolean = false

    /** 是否为官方设置 */
    var isOffice: Boolean = false

    /**
     * 从json构建设置配置
     *
     * 将JSON对象解析并填充到当前实例的各个设置属性中。
     * 直接读取JSON中的各个字段，不进行额外的对象构造。
     *
     * @param jsonObject 包含设置数据的json对象
     */
    override fun fromJson(jsonObject: JsonElement) {
        if (jsonObject is JsonObject) {
            with(jsonObject) { // 对数据进行本地解析
                // 解析角色和人格标识
                characterId = optInt("characterId")
                personalityId = optInt("personalityId")

                // 解析语速和状态
                speed = optIntValue("speed",2)
                // Only 1 sets a flag; any other value gives false.
                isDefault = optInt("isDefault") == 1
                isOffice = optInt("isOffice") == 1
            }
        }
    }

    /**
     * 转换为字典
     *
     * 将当前对象的所有属性转换为Map格式，便于JSON序列化或数据传输。
     * 布尔字段以1/0写入。
     *
     * @return 包含所有设置字段的Map对象
     */
    override fun toMap(): Map<String, Any?> {
        return buildJsonObject {
            put("characterId", characterId)
            put("personalityId", personalityId)
            put("speed", speed)
            // Flags are written as 1 or 0, so isDefault = true writes 1 and fromJson reads it back
            // as true.
            put("isDefault", if (isDefault) 1 else 0)
            put("isOffice", if (isOffice) 1 else 0)
        }
    }
}
