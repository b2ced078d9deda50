/*
 * Opens MailboxActivity through ActivityUtils.startActivitySafely, first copying any extras into
 * the intent as Int values.
 */
package app.mailbox2

import android.content.Context
import android.content.Intent
import app.mailbox.MailboxNavigator
import com.baidu.android.util.android.ActivityUtils
import com.baidu.dralatec.mailbox.MailboxActivity

class MailboxLauncher : MailboxNavigator {
    override fun open(context: Context, extras: Map<String, Number>?) {
        val intent = Intent(context, MailboxActivity::class.java)
        // Null extras add nothing, and toInt truncates, so 2.7 arrives as 2.
        extras?.forEach { (key, value) ->
            intent.putExtra(key, value.toInt())
        }
        ActivityUtils.startActivitySafely(context, intent)
    }
}
