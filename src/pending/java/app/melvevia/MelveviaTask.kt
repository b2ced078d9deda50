/*
 * Base for preheat tasks. Callers register boolean checks with addCheck, and execute runs the
 * subclass's onExecute only when every check returns true, so a task with no checks always runs.
 */
package app.melvevia

import media.createLazy
import singleton.MelveviaInfo

/**
 * 资源预热任务抽象层
 */
abstract class MelveviaTask(var melveviaInfo: MelveviaInfo) {

    fun addCheck(check: () -> Boolean) {
        checkList.add(check)
    }

    private val checkList: ArrayList<() -> Boolean> by createLazy(TaskListProvider)

    fun anyCheckFails(): Boolean {
        for (check in checkList) {
            // Checks after the first failing one are not evaluated.
            if (!check.invoke()) {
                return true
            }
        }
        return false
    }

    fun execute() {
        if (anyCheckFails()) {
            return
        }
        onExecute()
    }

    abstract fun onExecute()
}
