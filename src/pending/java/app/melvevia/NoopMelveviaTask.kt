/*
 * A preheat task whose execute does nothing once its checks pass.
 */
package app.melvevia

import singleton.MelveviaInfo

/**
 * 空预加载任务
 */
open class NoopMelveviaTask(melveviaInfo: MelveviaInfo) : MelveviaTask(melveviaInfo) {
    override fun onExecute() {
    }
}
