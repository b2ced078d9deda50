/*
 * Builds a BrowserMenuDialog whose style resource id is picked by the dark-theme flag; the
 * companion holds one shared factory instance.
 */
package app.browser.menu

import android.content.Context

class ShareDialogFactory {
    
    companion object {
        val instance = ShareDialogFactory()
    }
    
    fun createDialog(context: Context, isDarkTheme: Boolean): BrowserMenuDialog {
        // 对话框主题样式资源 id
        val styleRes = if (isDarkTheme) {
            2131624169
        } else {
            2131624168
        }
        return BrowserMenuDialog(context, styleRes)
    }
}
