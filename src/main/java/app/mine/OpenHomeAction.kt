/*
 * Opens the home activity on its discovery tab, using the empty chat view's context, when invoked.
 */
package app.mine

import android.content.Intent
import android.os.Bundle
import app.activitynav.ActivityNavigator
import com.baidu.dralatec.home.view.ChattingEmptyView

class OpenHomeAction(private val emptyView: ChattingEmptyView) : () -> Unit {

    override fun invoke() = openHome()

    /**
     * 跳转首页
     */
    private fun openHome() {
        ActivityNavigator.launchTarget(
            emptyView.context,
            Intent().apply {
                // The target activity is named by a class-name string rather than a class
                // reference. The Bundle carries current_tab set to discovery.
                setClassName(
                    emptyView.context,
                    "com.baidu.dralatec.home.MainActivity"
                )
                putExtras(Bundle().apply { putString("current_tab", "discovery") })
            }
        )
    }
}
