package me0

import android.content.Context
import android.content.Intent
import com.baidu.dralatec.teenage.core.setting.TeenageSettingActivity
import ralvatec.FeatureSwitch
import ralvatec.startIntent

/**
 * Switches teenager mode after its password step and brings the settings page back on top,
 * which shows the new mode (the pages above it close).
 */
object PasswordLauncher {

    /** The account already has a password: the mode goes on when the server confirms it. */
    @JvmStatic
    fun launch(context: Context, hasPassword: Boolean) {
        if (hasPassword) FeatureSwitch.setEnabled(true)
        showSetting(context)
    }

    /** A password was just set. */
    @JvmStatic
    fun onPasswordSet(context: Context, hasPassword: Boolean) = launch(context, hasPassword)

    /** The password was verified and the server closed the mode. */
    @JvmStatic
    fun onPasswordVerified(context: Context) {
        FeatureSwitch.setEnabled(false)
        showSetting(context)
    }

    private fun showSetting(context: Context) {
        val intent = Intent(context, TeenageSettingActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startIntent(context, intent)
    }
}
