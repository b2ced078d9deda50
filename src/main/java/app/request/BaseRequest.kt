/*
 * Abstract JsonModel base giving each request mutable url and identity fields that default to
 * empty strings, plus an optional PluginAction.
 */
package app.request

import app.json.JsonModel
import profile.PluginAction

/**
 * 文件 : BaseRequest.kt
 * 描述 : 请求的基类
 */
abstract class BaseRequest : JsonModel() {

    var requestConfig: PluginAction? = null

    var url: String = ""

    var sessionId: String = ""
    var appId: String = ""
    var userId: String = ""
    var deviceId: String = ""
    var channel: String = ""
    var token: String = ""
}
