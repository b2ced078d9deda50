/*
 * Opens the teenage-mode screens for password input, password retrieval, retrieval detail and
 * settings. Each launcher builds an explicit Intent and passes it to startIntent. When the context
 * is not an Activity, startIntent adds FLAG_ACTIVITY_NEW_TASK, which Android requires to start an
 * activity from such a context. It also turns any launch exception into a false return, which the
 * launchers here ignore.
 */
package ralvatec

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.baidu.dralatec.teenage.core.password.TeenagePasswordInputActivity
import com.baidu.dralatec.teenage.core.password.TeenagePasswordInputPresenter
import com.baidu.dralatec.teenage.core.password.TeenagePasswordRetrieveActivity
import com.baidu.dralatec.teenage.core.password.TeenagePasswordRetrieveDetailActivity
import com.baidu.dralatec.teenage.core.setting.TeenageSettingActivity

/*
 * 提供「青少年模式」内跳转功能
 */

/**
 * 启动输入密码页面
 * @param context Context
 * @param mode MODE
 */
internal fun startPasswordInput(context: Context, mode: TeenagePasswordInputPresenter.MODE) {
    val intent = Intent(context, TeenagePasswordInputActivity::class.java).apply {
        // The receiving screen must read the mode under the key "mode".
        putExtra("mode", mode)
    }
    startIntent(context, intent)
}

/**
 * 启动密码找回页面
 * @param context Context
 */
fun startPasswordRetrieve(context: Context) {
    val intent = Intent(context, TeenagePasswordRetrieveActivity::class.java)
    startIntent(context, intent)
}

/**
 * 启动密码找回-详情页面
 * @param context Context
 */
fun startPasswordRetrieveDetail(context: Context) {
    val intent = Intent(context, TeenagePasswordRetrieveDetailActivity::class.java)
    startIntent(context, intent)
}

/**
 * 启动青少年模式的设置页面
 * @param context Context
 * @param ban 是否是为禁止访问跳转到此页
 */
fun startSetting(context: Context, ban: Boolean = false) {
    val intent = Intent(context, TeenageSettingActivity::class.java)
    intent.putExtra("ban", ban)
    // Only for a ban jump is the settings screen opened as a new task with the existing task
    // cleared, so back cannot return to the blocked page.
    if (ban) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    }
    startIntent(context, intent)
}

/**
 * 使用 startActivity 方式启动页面
 * @param context Context
 * @param intent Intent
 */
fun startIntent(context: Context, intent: Intent): Boolean {
    if (context !is Activity) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    // Returns true once startActivity returns. Any exception, such as a missing activity, is
    // printed and reported as false rather than rethrown.
    return try {
        context.startActivity(intent)
        true
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }
}
