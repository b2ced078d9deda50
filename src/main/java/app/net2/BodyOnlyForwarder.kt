package app.net2

/**
 * 只关心响应体的回调包装：把双参回调压成单体回调。
 * @param callback 接收响应体字符串
 */
internal class BodyOnlyForwarder(private val callback: ((String?) -> Unit)?) :
    (Map<String, List<String>>?, String?) -> Unit {
    /**
     * Headers are ignored, and a null callback turns every call into a no-op.
     */
    override fun invoke(headers: Map<String, List<String>>?, body: String?) {
        // 只把 body 抛出去，响应头丢掉
        callback?.invoke(body)
    }
}
