package app.browser.menu

import org.json.JSONObject

/**
 * 链接分享配置增强。
 *
 * 在分享配置中追加 "share_type" = "link" 字段。
 */
object LinkShareConfigurer : (JSONObject) -> Unit {
    override fun invoke(obj: JSONObject) {
        // put replaces any share_type value already in the object.
        obj.put("share_type", "link")
    }
}
