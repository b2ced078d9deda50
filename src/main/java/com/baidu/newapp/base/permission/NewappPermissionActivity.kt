/*
 * Runs a transparent activity that asks for one runtime permission for a caller and reports the
 * outcome to a lambda. The caller's lambda is kept in a static map under a random UUID tag, and
 * the tag travels to the activity in the intent. onCreate reads the extras first, then
 * requestPermission either asks the system directly or, when the permission's checker reports
 * itself disabled, shows a grant dialog instead. The system result, the dialog's close event, or a
 * restart after the dialog reported a grant each lead to finishWithResult, which invokes the
 * lambda and finishes. onDestroy drops the map entry.
 */
package com.baidu.newapp.base.permission

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.permission.PermissionUtils
import app.permission2.PermissionFactory
import app.permission2.PermissionSettingBase
import app.permission2.UnsupportedPermissionStore
import com.baidu.android.util.concurrent.UiThreadUtils
import com.baidu.newapp.appframework.BaseActivity
import com.baidu.searchbox.permission.DangerousPermissionManager
import com.baidu.searchbox.permission.DangerousPermissionUtils
import com.baidu.searchbox.widget.b
import org.json.JSONObject
import java.util.UUID

class NewappPermissionActivity : BaseActivity() {

    private var permissionSource: String? = null

    private var callbackTag: String? = null

    private var permissionName: String? = null

    /**
     * -1 means the extra was missing; requestPermission rejects any negative code before asking.
     */
    private var permissionCode = -1
    /**
     * Returned by the instrument window and forwarded the system result once, then cleared.
     */
    private var systemCallback: DangerousPermissionManager.RequestSystemPermissionCallBack? = null

    /**
     * Set only by the dialog's isGranted; onRestart checks it.
     */
    private var granted: Boolean = false

    override fun C() {
        super.C()
        val loading = b(this)
        loading.d = b.a.a().e(false).d(false).f(false).b(0).c(1).a()
        O(loading)
    }

    /**
     * 透明的占位内容视图
     */
    private fun setTransparentContent() {
        setContentView(View(this).apply {
            setBackgroundColor(Color.TRANSPARENT)
            layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        })
    }

    /**
     * Looks the lambda up by tag. A null or already removed tag fires nothing, but the activity
     * still finishes.
     */
    private fun finishWithResult(isSuccess: Boolean) {
        callbacks[callbackTag]?.invoke(isSuccess)
        finish() // 销毁透明 Activity
    }

    private fun readIntentExtras() {
        permissionSource = intent.getStringExtra(KEY_PERMISSION_SOURCE)
        permissionName = intent.getStringExtra(KEY_PERMISSION_NAME)
        permissionCode = intent.getIntExtra(KEY_PERMISSION_CODE, -1)
        callbackTag = intent.getStringExtra(KEY_PERMISSION_CALLBACK_TAG)
    }

    /**
     * Replaced with the factory's checker in requestPermission, so checkPermissionResult queries
     * the checker for the permission actually requested.
     */
    private var permissionChecker: PermissionSettingBase = UnsupportedPermissionStore()
    private fun checkPermissionResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Only one permission is requested, so only index 0 is compared. For example, if code 5
        // was sent but 7 comes back, the result is false.
        if (requestCode != permissionCode || permissions.isEmpty()|| permissions[0] != permissionName || grantResults.isEmpty()) {
            finishWithResult(false)
            return
        }
        // 进行一次确认
        val isSuccess = grantResults[0] == PackageManager.PERMISSION_GRANTED
        if (!isSuccess) {
            // After a permanent denial the checker is disabled, so its isEnabled(), which
            // requestPermission tests, reports false.
            if (permissionChecker.isPermanentlyDenied(this)) { // 永久拒绝
                permissionChecker.setEnabled(false)
            }
            finishWithResult(false)
        } else {
            finishWithResult(true)
        }
    }

    private fun requestPermission() {
        // Copies the mutable property into a local val so the null check smart-casts it to String.
        val permissionName = permissionName
        if (permissionName.isNullOrBlank() || permissionCode < 0) {
            finishWithResult(false)
            return
        }
        val requiredPermission = arrayOf(permissionName)
        // The instrument window is shown before either request path, and its callback is kept for
        // the result.
        systemCallback = DangerousPermissionUtils.showPermissionInstrumentWindow(permissionSource, this, requiredPermission)
        // 检查权限状态，选用哪种申请方式申请权限
        val permissionChecker = PermissionFactory.create(permissionName).also {
            this.permissionChecker = it
        }
        // A disabled checker goes through the grant dialog. Otherwise the system request uses
        // permissionCode, which checkPermissionResult later matches.
        if (!permissionChecker.isEnabled()) {
            DangerousPermissionUtils.requestGrantPermissionsDialog(permissionSource, permissionChecker.getPermissionName(), RequestGrantCallback(this))
        } else {
            requestPermissions(requiredPermission, permissionCode)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTransparentContent()
        // Extras must be read before requestPermission, which depends on all of them.
        readIntentExtras()
        M(true)
        requestPermission()
    }


    override fun onDestroy() {
        super.onDestroy()
        // Unregisters this request's lambda so the static map does not keep it. A lambda not yet
        // invoked is dropped.
        callbacks.remove(callbackTag)
    }


    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The instrument callback sees the result first and is cleared so it runs only once. The
        // result check then waits 300 ms on the main handler.
        if (systemCallback != null) {
            systemCallback!!.onRequestPermissionsResult(requestCode, permissions, grantResults)
            systemCallback = null
            UiThreadUtils.getMainHandler().postDelayed({
                checkPermissionResult(requestCode, permissions, grantResults)
            }, 300)
        }else{
            checkPermissionResult(requestCode, permissions, grantResults)
        }

    }


    override fun onRestart() {
        super.onRestart()
        // Reached only after the dialog reported a grant. The reported result is the current
        // permission state, not the dialog's answer.
        if (granted) {
            finishWithResult(PermissionUtils.hasPermission(this, permissionName))
        }
    }


    class RequestGrantCallback : DangerousPermissionManager.RequestGrantPermissionCallBack {
        private var activity: NewappPermissionActivity

        constructor(activity: NewappPermissionActivity) {
            this.activity = activity
        }

        /**
         * Dismissing the dialog counts as a failure.
         */
        override fun isClosed() {
            // 关闭弹出框，结束透明页面
            activity.finishWithResult(false)
            activity.finish()
        }

        override fun isGranted() {
            activity.granted = true
        }
    }

    companion object {

        private const val KEY_PERMISSION_SOURCE = "permission_source"
        private const val KEY_PERMISSION_NAME = "permission_name"
        private const val KEY_PERMISSION_CODE = "permission_code"
        private const val KEY_PERMISSION_CALLBACK_TAG = "permission_callback_tag"

        // tag - callback
        private val callbacks = HashMap<String, (success: Boolean) -> Unit>()

        @JvmStatic
        fun getCallbackMap() = callbacks

        @JvmOverloads
        fun request(context: Context, source: String?, permissionName: String, enableRequestCode: Int, callback: (success: Boolean) -> Unit, additionalLogContent: JSONObject?) {
            // A fresh UUID keeps concurrent requests from overwriting each other. The lambda is
            // stored before the activity starts, so it is present when the tag is read.
            val callbackTag = UUID.randomUUID().toString()
            callbacks[callbackTag] = callback
            NewappKeepLiveManager.startActivityKeepLive(context, Intent(context, NewappPermissionActivity::class.java).apply {
                putExtra(KEY_PERMISSION_SOURCE, source)
                putExtra(KEY_PERMISSION_NAME, permissionName)
                putExtra(KEY_PERMISSION_CODE, enableRequestCode)
                putExtra(KEY_PERMISSION_CALLBACK_TAG, callbackTag)
            }, NewappKeepLiveManager.KeepLiveConfig(additionalLogContent = additionalLogContent))
        }

    }

}
