/*
 * Runs app update checks through one shared UpdateController and decides whether the update dialog
 * may appear. checkUpdate builds the controller on first use with package info and a callback,
 * registers for UpdateEvent so the controller gets reset, and then starts a check. Results come
 * back through UpdateCallback.onItemUpdated into onUpdateResult. That method shows a toast for
 * check type 3 with no result, or shows the dialog on the top activity. The dialog only appears
 * when canShowUpdateDialog allows it. Automatic checks (fromType 1) run once per instance, and
 * release unregisters the event and releases the controller.
 */
package update

import android.app.Activity
import android.content.Context
import app.event.UpdateEvent
import app.info.AppInfoProvider
import app.ui.util.showErrorToast
import app.update.UpdateController
import app.update.UpdatePkgInfo
import app.update.UpdateSource
import app.update.UpdateState
import com.baidu.newapp.update.UpdateAlertActivity
import com.baidu.newapp.update.UpdateManager
import com.baidu.searchbox.appframework.BdBoxActivityManager
import com.baidu.searchbox.bdeventbus.BdEventBus

class UpdateChecker private constructor(private val context: Context) {
    private var updater: UpdateController? = null
    private var checked = false

    /**
     * Returns false when there is no top activity or when the alert activity is already on top.
     * Otherwise it returns true only if a live main activity is still in the stack.
     */
    private fun canShowUpdateDialog(checkType: Int, enabled: Boolean): Boolean {
        val topActivity = BdBoxActivityManager.getTopActivity() ?: return false
        if (topActivity is UpdateAlertActivity) {
            return false
        }

        //查看MainActivity是否在底栈中
        var mainActivityExists = false

        val activityStack = BdBoxActivityManager.getActivityStack()
        if (activityStack != null) {
            for (activityWeakReference in activityStack) {
                // The stack holds weak references, so activities that were already collected are
                // skipped.
                val activity = activityWeakReference.get() as Activity?
                if (activity == null) {
                    continue
                }

                val name = activity.javaClass.getName()
                // A match needs the class name to contain this string. The activity must also be
                // neither finishing nor destroyed.
                if (name.contains("com.baidu.dralatec.home.MainActivity") //MainActivity被收起来了，但是还未销毁
                    && !activity.isFinishing() && !activity.isDestroyed()
                ) {
                    mainActivityExists = true
                    break
                }
            }
        }

        return mainActivityExists
    }

    fun checkUpdate(fromType: Int) {
        ensureUpdater()

        if (fromType == 1) {
            // 自动检查只执行一次
            if (checked) {
                return
            }

            // The flag is set before the check starts, whatever its outcome, so a later automatic
            // call returns early. Other fromType values run every time.
            checked = true
        }

        // Registration runs on each call that passes the guard. Each UpdateEvent resets the
        // controller.
        BdEventBus.getDefault().register(this, UpdateEvent::class.java, 1) {
            updater?.reset()
        }

        updater?.start(fromType)
    }

    private fun ensureUpdater() {
        if (updater == null) {
            // Package info is set only when the controller is first obtained.
            updater = UpdateManager.get(context)


            val pi = AppInfoProvider.get()
            updater?.setPkgInfo(
                UpdatePkgInfo(
                    UpdateSource.PRODUCT.getSource().name,
                    UpdateSource.PRODUCT.getSource().getId(),
                    pi.getVersionName(), pi.getVersionCode()))
        }

        // The callback is checked on every call, so a cleared callback gets attached again.
        if (updater?.getCallback() == null) {
            updater?.setCallback(UpdateCallback(this@UpdateChecker))
        }
    }

    fun onUpdateResult(checkType: Int, result: UpdateState?) {
        if (result == null) {
            // A null result gets a toast only for check type 3. Other types end silently.
            if (checkType == 3) {
                showErrorToast(context, "已是最新版本~")
            }
            return
        }

        if (!canShowUpdateDialog(checkType, result.enabled)) {
            return
        }
        // The top activity is read again here, after canShowUpdateDialog checked it.
        updater?.showUpdateDialog(BdBoxActivityManager.getTopActivity(), result)
    }

    fun release() {
        // The singleton and its checked flag stay in place, so a later automatic check still
        // returns early.
        BdEventBus.getDefault().unregister(this@UpdateChecker)
        updater?.release()
    }

    /**
     * A nested class that holds the checker explicitly. Kotlin lets it read the checker's private
     * context for the tip toast.
     */
    class UpdateCallback(private val checker: UpdateChecker) : UpdateController.AbstractUpdateListener() {
        override fun onItemUpdated(checkType: Int, result: UpdateState?) {
            super.onItemUpdated(checkType, result)

            checker.onUpdateResult(checkType, result)
        }

        override fun showTip(tip: String) {
            super.showTip(tip)

            showErrorToast(checker.context, tip)
        }
    }

    companion object {
        @Volatile
        private var instance: UpdateChecker? = null

        /**
         * Double-checked locking on the volatile instance. Only the context from the first call is
         * kept; later contexts are ignored.
         */
        fun getInstance(context: Context): UpdateChecker {
            return instance ?: synchronized(this) {
                instance ?: UpdateChecker(context).also {
                    instance = it
                }
            }
        }
    }
}
