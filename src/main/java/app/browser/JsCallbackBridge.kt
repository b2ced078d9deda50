/*
 * Turns audio callbacks into JavaScript URLs that the container runs. A result event calls the
 * named page function with the event's params. A stop notice calls a function with no arguments.
 * Both paths do nothing when the name fails the identifier check.
 */
package app.browser

import app.audio2.AudioListener
import app.event2.CallbackEvent

/**
 * 回调转发到页面 JS：
 *   - notifyStop → `javascript:{callbackJs}()`
 *   - sendResult → `javascript:{event.name}({event.params})`
 */
internal class JsCallbackBridge(private val container: BrowserContainerImpl) : AudioListener {

    /**
     * Accepts identifiers and dotted chains such as "a.b_c" or "$x"; names containing brackets,
     * spaces or quotes, such as "f()", do not match.
     */
    private val functionNamePattern = Regex("^[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*$")

    private fun isFunctionName(name: String): Boolean = functionNamePattern.matches(name)

    override fun sendResult(event: CallbackEvent) {
        // event.name 非空时拼 javascript:event.name(params)
        val name = event.name
        if (!name.isNullOrEmpty() && isFunctionName(name)) {
            // params is inserted as-is, and if it is null, Kotlin string concatenation writes the
            // text null into the call.
            val script = "javascript:" + name + "(" + event.params + ")"
            container.loadJavaScript(script)
        }
    }

    override fun notifyStop(callbackJs: String) {
        // 函数名合法时拼 javascript:$callbackJs()
        if (!isFunctionName(callbackJs)) return
        val script = "javascript:$callbackJs()"
        container.loadJavaScript(script)
    }
}
