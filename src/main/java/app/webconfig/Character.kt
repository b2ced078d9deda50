/*
 * Models a character profile and its list of voice personalities. Each of these types has a
 * fromJson that reads fields from a JsonObject and a toMap that writes the same keys back. Nested
 * parts (the personality list, interaction stats and author) are parsed by handing their
 * sub-objects to new Personality, PostStats and UserProfile instances, and the list is built
 * through PersonalityFactory. Integer flags 1/0 in the JSON become Booleans on read and are turned
 * back into 1/0 on write, so the flag format round-trips.
 */
package app.webconfig

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import app.json.JsonModel as MenuDialogAdapter
import app.json.buildJsonObject
import app.json.optInt
import app.json.optJsonObject
import app.json.optList
import app.json.optString
import app.userprofile.PostStats
import app.userprofile.UserProfile

/**
 * 角色配置信息
 *
 * 包含角色的完整属性定义，
 * 支持从JSON数据转换和向Map格式序列化。
 *
 * 主要功能：
 * - 角色基本信息的存储和管理
 * - 人格配置列表的管理
 * - 交互统计和作者信息的记录
 * - 多媒体资源（头像、动态、问候语）的URL管理
 */
class Character : MenuDialogAdapter() {

    /** 角色ID - 角色的唯一标识符 */
    var characterId: Int? = null

    /** 角色名称 - 角色的显示名称 */
    var characterName: String? = null

    /** 头像URL - 角色头像图片的地址 */
    var avatarUrl: String? = null

    /** 动态URL - 角色动态展示资源的地址，可能为空 */
    var dynamicUrl: String? = null

    /** 问候语URL - 问候语资源的地址 */
    var helloUrl: String? = null

    /** 问候语内容 - 问候语的文本内容 */
    var helloContent: String? = null

    /** 人格配置列表 - 角色可用的所有人格配置 */
    var personalities: List<Personality>? = null

    /** 简介 - 角色的详细介绍文本 */
    var intro: String? = null

    /** 简要描述 - 角色的简短描述文本 */
    var brief: String? = null

    /** 分类ID - 角色所属的分类标识符 */
    var categoryId: Int? = null

    /** 是否为官方角色 - true表示官方提供的角色 */
    var isOffice: Boolean = false

    /** 包名 */
    var packageName: String? = null

    /** 是否可设置语速 - true表示该角色支持语速调节功能 */
    var canSetSpeed: Boolean = false

    /** 交互统计 */
    var interaction: PostStats? = null

    /** 使用次数 - 该角色被使用的次数 */
    var useNum: Int? = null

    /** 作者信息 - 创建该角色的作者信息 */
    var author: UserProfile? = null

    /** 是否为作者 */
    var isAuthor: Boolean = false

    /** 详情页背景图URL */
    var detailBackgroundUrl: String? = null

    /** 角色key */
    var wKey: String? = null

    /**
     * 从json构建角色配置
     *
     * 将JSON对象解析并填充到当前实例的各个属性中，
     * 包括基本信息、配置数据和统计信息等。
     *
     * @param jsonObject 包含角色配置数据的json对象
     */
    override fun fromJson(jsonObject: JsonElement) {
        // Anything other than a JsonObject is ignored, and every field keeps its current value.
        if (jsonObject is JsonObject) {
            with(jsonObject) { // 对数据进行本地解析
                // 解析基本信息字段
                characterId = optInt("characterId")
                // Plain fields are assigned on every call, so parsing into a reused instance
                // overwrites them with whatever optString or optInt returns. The nested objects
                // below differ: they are replaced only when optJsonObject returns non-null.
                characterName = optString("characterName")
                avatarUrl = optString("avatarUrl")
                dynamicUrl = optString("dynamicUrl")
                helloUrl = optString("helloUrl")
                helloContent = optString("helloContent")

                // 解析人格配置列表，使用工厂方法创建Personality对象
                personalities = optList("personalities", PersonalityFactory)

                // 解析描述信息
                intro = optString("intro")
                brief = optString("brief")

                // 解析分类和权限信息
                categoryId = optInt("categoryId")
                // Only the integer 1 counts as true; 0, 2 or any other result of optInt leaves the
                // flag false, and the same rule holds for canSetSpeed and isAuthor.
                isOffice = optInt("isOffice") == 1
                packageName = optString("packageName")
                canSetSpeed = optInt("canSetSpeed") == 1

                // 解析交互统计数据，如果存在则创建PostStats对象
                optJsonObject("interaction")?.run {
                    // this@run is the interaction sub-object, since this inside apply is the new
                    // PostStats; a null from optJsonObject skips the block and keeps any earlier
                    // interaction.
                    interaction = PostStats().apply {
                        fromJson(this@run)
                    }
                }

                // 解析使用统计
                useNum = optInt("useNum")

                // 解析作者信息，如果存在则创建UserProfile对象
                optJsonObject("author")?.run {
                    // Same pattern as interaction: the author is replaced only when an author
                    // object is found.
                    author = UserProfile().apply {
                        fromJson(this@run)
                    }
                }

                // 解析作者权限标识
                isAuthor = optInt("isAuthor") == 1

                // 解析详情页背景图
                detailBackgroundUrl = optString("detailBackgroundUrl")
                // 解析wKey
                wKey = optString("wKey")
            }
        }
    }

    /**
     * 转换为字典
     *
     * 将当前对象的所有属性转换为Map格式，便于JSON序列化或其他数据传输操作。
     * 特别处理了列表类型的人格配置数据。
     *
     * @return 包含所有角色配置字段的Map对象
     */
    override fun toMap(): Map<String, Any?> {
        return buildJsonObject {
            // 基本信息字段
            put("characterId", characterId)
            put("characterName", characterName)
            put("avatarUrl", avatarUrl)
            put("dynamicUrl", dynamicUrl)
            put("helloUrl", helloUrl)
            put("helloContent", helloContent)

            // 处理人格配置列表，将每个Personality对象转换为Map
            put("personalities", buildList {
                // A null personalities list is written as an empty list, so null and empty cannot
                // be told apart in the output; each entry is converted with its own toMap.
                personalities?.forEach {
                    add(it.toMap())
                }
            })

            // 描述信息字段
            put("intro", intro)
            put("brief", brief)

            // 分类和权限字段
            put("categoryId", categoryId)
            // Booleans go out as 1/0, matching the == 1 checks in fromJson; for example, isOffice
            // = true writes 1, which reads back as true.
            put("isOffice", if (isOffice) 1 else 0)
            put("packageName", packageName)
            put("canSetSpeed", if (canSetSpeed) 1 else 0)

            // 统计数据字段
            put("interaction", interaction)
            put("useNum", useNum)
            // interaction and author are put as model objects, not converted with toMap as the
            // personalities are.
            put("author", author)
            put("isAuthor", if (isAuthor) 1 else 0)
            put("detailBackgroundUrl", detailBackgroundUrl)
            put("wKey", wKey)
        }
    }

    /**
     * 角色人格配置
     *
     * 定义角色的人格特征和语音配置，每个Character可以包含多个Personality配置。
     */
    class Personality : MenuDialogAdapter() {

        /** 人格ID - 人格配置的唯一标识符 */
        var personalityId: Int? = null

        /** 人格名称 - 人格配置的显示名称 */
        var personalityName: String? = null

        /** 系统配置 */
        var system: String? = null

        /** 音色ID - 语音合成使用的音色标识符 */
        var speakerId: String? = null

        /** 是否为默认人格 - true表示这是角色的默认人格配置 */
        var isDefault: Boolean = false

        /** 测试内容 - 用于人格效果测试的示例文本 */
        var testContent: String? = null

        /** 音频控制参数 */
        var audioCtrl: String? = null

        /** 音调配置 */
        var pitch: String? = null

        /**
         * 从json构建人格配置
         *
         * 将JSON对象解析并填充到人格配置的各个属性中。
         *
         * @param jsonObject 包含人格配置数据的json对象
         */
        override fun fromJson(jsonObject: JsonElement) {
            // Reads one personality entry; non-object elements are ignored, and isDefault is true
            // only for the integer 1.
            if (jsonObject is JsonObject) {
                with(jsonObject) { // 对数据进行本地解析
                    // 解析基本标识信息
                    personalityId = optInt("personalityId")
                    personalityName = optString("personalityName")
                    system = optString("system")
                    speakerId = optString("speakerId")

                    // 解析状态和测试信息
                    isDefault = optInt("isDefault") == 1
                    testContent = optString("testContent")

                    // 解析音频和音调配置
                    audioCtrl = optString("audioCtrl")
                    pitch = optString("pitch")
                }
            }
        }

        /**
         * 转换为字典
         *
         * 将人格配置的所有属性转换为Map格式。
         *
         * @return 包含所有人格配置字段的Map对象
         */
        override fun toMap(): Map<String, Any?> {
            // Keys match those read in fromJson, with isDefault written as 1 or 0.
            return buildJsonObject {
                // 基本标识字段
                put("personalityId", personalityId)
                put("personalityName", personalityName)
                put("system", system)
                put("speakerId", speakerId)

                // 状态和配置字段
                put("isDefault", if (isDefault) 1 else 0)
                put("testContent", testContent)
                put("audioCtrl", audioCtrl)
                put("pitch", pitch)
            }
        }
    }

    /**
     * 人格对象工厂
     *
     * 用于从json列表构造Personality对象
     */
    object PersonalityFactory : () -> Personality {
        /**
         * Each invoke returns a new Personality, so every call yields a separate instance and no
         * two list entries built through it share state.
         */
        override fun invoke(): Personality {
            return Personality()
        }
    }
}
