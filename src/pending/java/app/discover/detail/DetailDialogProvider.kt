/*
 * Builds a new LongImageTask for the menu's capture target, with a DialogListener attached so
 * results reach the menu.
 */
package app.discover.detail

import app.browser.js.LongImageTask

class DetailDialogProvider(val menu: DetailMenu) : () -> LongImageTask {
    override fun invoke(): LongImageTask {
        val task = LongImageTask(menu.context, menu.captureTarget)
        task.setListener(DialogListener(menu))
        return task
    }
}
