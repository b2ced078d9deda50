/*
 * Fragment that checks RECORD_AUDIO and asks the system for it while the stored permission state
 * allows. Otherwise it shows an action sheet whose positive button opens the app's settings.
 * Callers set the code and callbacks with requestPermission and then call checkAndRequest. A check
 * made before attach is remembered and replayed in onAttach. Results for the stored code go to
 * resultCallback and to the systemCallback that the instrument window returned. A denial with no
 * rationale turns the state off, so later checks show the sheet instead of a system request.
 */
package app.permission3

import com.wantalk.dralatec.R

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import androidx.fragment.app.Fragment
import appcontext.AppContextHolder
import app.dialog2.ActionSheetDialog
import app.ui.util.DialogManager
import com.baidu.android.ext.widget.dialog.BdAlertDialog
import com.baidu.searchbox.permission.DangerousPermissionManager
import com.baidu.searchbox.permission.DangerousPermissionUtils

/**
 * 语音权限管理fragment.
 * 跟随host页面生命周期的权限管理流程.
 */
class VoicePermissionFragment : Fragment() {

    /**
     * Gets onGranted or onDenied only for results whose code equals the stored requestCode.
     */
    var resultCallback: PermissionResultCallback? = null
    var dialogCallback: PermissionDialogCallback? = null
    var systemCallback: DangerousPermissionManager.RequestSystemPermissionCallBack? = null
    /**
     * Defaults to 11 unless requestPermission sets another; results with any other code go to the
     * superclass.
     */
    private var requestCode = 11
    private var alertDialog: BdAlertDialog? = null
    /**
     * Set when checkAndRequest runs before attach, so onAttach can replay the check;
     * requestPermission clears it.
     */
    private var pending = false
    private var attached = false
    private val requestMap = mutableMapOf<String, Any>()

    private var settingsAction: String = "android.settings.APPLICATION_DETAILS_SETTINGS"

    private var settingsScheme: String = "package"

    /**
     * RecordAudioPermission is built only on first access to state, which happens only in
     * checkAndRequest and on a denied result.
     */
    private val stateLazy = lazy(LazyPermissionStateFactory)

    protected val state: RecordAudioPermission by stateLazy

    /**
     * Passed to showPermissionInstrumentWindow as the key for this request.
     */
    var permissionKey = "loft_voice_permission"

    /**
     * Only stores the code and callbacks and does not request anything; clearing pending drops any
     * deferred check made before this call.
     */
    fun requestPermission(code: Int,
                          resultCallback: PermissionResultCallback?,
                          dialogCallback: PermissionDialogCallback?) {
        this.requestCode = code
        this.resultCallback = resultCallback
        this.dialogCallback = dialogCallback
        pending = false
    }

    /**
     * Opens this package's app-details settings page; NEW_TASK is needed because the activity is
     * started from the application context, not from an Activity.
     */
    fun openAppSettings() {
        val intent = Intent()
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.action = settingsAction
        val uri = Uri.fromParts(settingsScheme, activity?.packageName, null)
        intent.data = uri
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        AppContextHolder.get().startActivity(intent)
    }

    /**
     * Returns true only when a system permission request was launched; returns false when the
     * check is deferred, the permission is already granted, or the sheet is shown.
     */
    fun checkAndRequest(): Boolean {
        if (!attached) {
            pending = true
            return false
        }
        val host = activity
        // A null host counts as not granted, so the request or sheet path still runs.
        if (host == null
            || host.checkSelfPermission(android.Manifest.permission.RECORD_AUDIO)
            != PackageManager.PERMISSION_GRANTED) {
            if (state.isAllowed) {
                val permissions = arrayOf(android.Manifest.permission.RECORD_AUDIO)
                // Keeps the instrument window's callback so onRequestPermissionsResult can forward
                // the result to it.
                systemCallback = DangerousPermissionUtils.showPermissionInstrumentWindow(
                        permissionKey, activity, permissions)
                requestPermissions(permissions, requestCode)
                return true
            }

            // 弹窗拒绝授权
            context?.let {
                // Reached only when state.isAllowed is false; the listener sends the negative
                // button to onCancel and the positive button to openAppSettings plus
                // onOpenSettings.
                val sheet = ActionSheetDialog(it)
                sheet.message = sheet.context.resources.getString(R.string.loft_permission_message)
                sheet.topText = sheet.context.resources.getString(R.string.loft_permission_allow)
                sheet.middleText = sheet.context.resources.getString(R.string.loft_permission_reject)
                sheet.bottomText = sheet.context.resources.getString(R.string.loft_permission_cancel)
                sheet.actionListener = PermissionDialogListener(this)
                DialogManager.show(sheet, context as Activity)
            }
        }
        return false
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        attached = true
        // Replays a check that arrived before the fragment was attached.
        if (pending) {
            checkAndRequest()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        alertDialog?.dismiss()
    }

    override fun onDetach() {
        super.onDetach()
        attached = false
        // Dropped so that a result arriving after detach is not forwarded to the instrument
        // window.
        systemCallback = null
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == this.requestCode) {
            // An empty grantResults array counts as a denial.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                resultCallback?.onGranted(this.requestCode)
            } else {
                // When no rationale should be shown, isAllowed becomes false, so the next
                // checkAndRequest shows the action sheet rather than the system dialog.
                if (!state.shouldShowRationale(activity)) {
                    state.isAllowed = false
                }
                resultCallback?.onDenied(this.requestCode)
            }
            // 回调给base组件
            systemCallback?.onRequestPermissionsResult(requestCode, permissions, grantResults)
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    fun clearRequests() {
        requestMap.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears requestMap each time the view is destroyed.
        clearRequests()
    }
}
