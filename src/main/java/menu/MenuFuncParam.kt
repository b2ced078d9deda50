package menu

/**
 * What a menu function acts on, passed to MenuProcessor.process: the item's value (text or
 * image URL), extras such as business_source, and the result of a pre-task (e.g. a barcode scan).
 */
class MenuFuncParam {
    var value: String? = null
    var extras: Map<String, String>? = null
    var preTaskResult: Map<String, Any?>? = null
    var version: String? = null
    var params: MutableMap<String, String>? = null

    companion object MenuDefaults {
    }
}
