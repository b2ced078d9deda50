/*
 * Target intents go straight to AppLauncher, while URIs are wrapped in an intent for
 * NewAppSchemeDispatchActivity and started through ActivityUtils.
 */
package app.holder2

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.launcher.AppLauncher
import app.link.bridge.IntentLauncher
import com.baidu.android.util.android.ActivityUtils
import com.baidu.dralatec.scheme.helper.NewAppSchemeDispatchActivity

class SchemeDispatchLauncher : IntentLauncher {

    override fun launchIntent(context: Context, target: Intent) {
        // 转发给应用层启动器
        AppLauncher.startTarget(context, target)
    }

    override fun openUri(context: Context, uri: Uri?, fromPush: Boolean) {
        val intent = Intent(context, NewAppSchemeDispatchActivity::class.java)
        // A null uri still starts the dispatch activity, just without intent data.
        if (uri != null) {
            intent.data = uri
        }
        // The extra tells the dispatch activity the launch came from a push notification click.
        if (fromPush) {
            intent.putExtra("KEY_FROM_PUSH_NOTIFICATION_CLICK", true)
        }
        ActivityUtils.startActivitySafely(context, intent)
    }

    override fun getUriScheme(): String {
        // The scheme string is the dispatch activity's fully qualified class name.
        return NewAppSchemeDispatchActivity::class.java.name
    }
}
