package app.feature2

import com.wantalk.dralatec.R

import android.content.Context
import app.feature.FeatureCallback
import ralvatec.FeatureSwitch
import ralvatec.showToastResource
import ralvatec.startSetting

/**
 * 负责管理和控制 Feature 的功能状态与行为。
 */
class FeatureController : FeatureCallback {

    /**
     * 判断功能是否已启用。
     *
     * @return 功能是否启用，true 表示启用，false 表示禁用
     */
    override fun isEnabled(): Boolean {
        return FeatureSwitch.isEnabled()
    }

    /**
     * 如果功能已启用，则显示功能的 Toast 提示。
     *
     * @param context 上下文对象，用于展示 Toast
     * @return 是否显示了 Toast
     */
    override fun showIfEnabled(context: Context): Boolean {
        // Toasts only while the switch is on; the return value tells the caller whether anything
        // was shown.
        if (isEnabled()) {
            showToastResource(context, R.string.feature_enabled_toast)
            return true
        }
        return false
    }
    /**
     * 禁用功能，通过设置功能开关为关闭状态。
     */
    override fun disableFeature() {
        // Writes the same switch that isEnabled reads, so later showIfEnabled calls return false.
        FeatureSwitch.setEnabled(false)
    }

    /**
     * 通过导航跳转到设置页面。
     *
     * @param context 上下文对象，用于页面跳转
     */
    override fun closePage(context: Context) {
        startSetting(context)
    }

    /**
     * 判断传入的状态码是否为 411。
     *
     * @param code 状态码
     * @return 是否为 411，true 表示是 411
     */
    override fun isCode411(code: Int?): Boolean {
        // A null code never equals 411, so null gives false instead of throwing.
        return code == 411
    }

    /**
     * 打开设置页面。
     *
     * @param context 上下文对象，用于页面跳转
     */
    override fun openSettings(context: Context) {
        startSetting(context, true)
    }
}
