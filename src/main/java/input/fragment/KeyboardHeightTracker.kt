/*
 * Measures the soft keyboard height through a KeyboardHeightPopup, saves it in preferences under a
 * key chosen by device type, and reports opens and closes to an InputCallback. The popup's
 * listener passes each height to handleHeightChanged, which treats values above 200 as an open
 * keyboard and the rest as a collapse. Callers attach, then register, then resume; reset runs
 * pause, detach, attach, register, resume on a fresh popup. keyboardHeight reads the saved value
 * back.
 */
package input.fragment

import android.app.Activity
import app.device.isFoldDevice
import app.device.isTablet
import app.input.InputCallback
import app.link.bridge.LoggerLocator
import app.text3.KeyboardHeightPopup
import app.ui.view.intDpToPx
import permissionprefs.PreferenceUtils2

class KeyboardHeightTracker constructor(activity: Activity?, callback: InputCallback?) {
    private var activity: Activity? = null
    private var callback: InputCallback? = null
    private var keyboardWatcher: KeyboardHeightPopup? = null
    private var lastKeyboardHeight = 0
    private var collapsedHeight = 0

    init {
        this.activity = activity
        this.callback = callback
    }

    val keyboardHeight: Int
        get() = heightOrDefault

    private val heightOrDefault: Int
        get() {
            val stored = readStoredHeight()
            val default = intDpToPx(230).toInt()
            // Stored values of 200 or less, including the 0 default, fall back to 230dp.
            return if (stored > 200) stored else default
        }

    private fun readStoredHeight(): Int {
        var current = 0
        // Fold devices use one key when isTablet is true and another when it is false; on a fold
        // device with no activity the result stays 0.
        if (!isFoldDevice()) {
            current = PreferenceUtils2.getInt(activity?.applicationContext, "keyboard_height", 0)
        } else activity?.let {
            if (isTablet(it)) {
                current = PreferenceUtils2.getInt(it, "keyboard_height_unfold", 0)
            } else {
                current = PreferenceUtils2.getInt(it, "keyboard_height_fold", 0)
            }
        }
        LoggerLocator.getLogger().d("input_trace", "获取的存储的键盘高度: $current")
        return current
    }

    private var listener: app.text3.KeyboardHeightListener = KeyboardHeightListener(this)

    fun attach() {
        // Only creates the popup; no listener is added until register.
        activity?.let { keyboardWatcher = KeyboardHeightPopup(it) }
    }

    fun detach() {
        if (null != keyboardWatcher) {
            keyboardWatcher?.removeListener(listener)
        }
    }

    fun reset() {
        pauseWatch()
        detach()
        keyboardWatcher = null
        attach()
        register()
        resume()
    }

    fun pauseWatch() {
        if (null != keyboardWatcher) {
            keyboardWatcher?.hidePopup()
        }
    }

    fun resume() {
        if (null != keyboardWatcher) {
            keyboardWatcher?.showPopup()
        }
    }

    fun register() {
        if (null != keyboardWatcher) {
            keyboardWatcher?.addListener(listener)
        }
    }

    private fun saveHeight(height: Int) {
        if (!isFoldDevice()) {
            PreferenceUtils2.putInt(activity?.applicationContext, "keyboard_height", height)
        } else activity?.let {
            if (isTablet(it)) {
                PreferenceUtils2.putInt(activity!!.applicationContext, "keyboard_height_unfold", height)
            } else {
                PreferenceUtils2.putInt(activity!!.applicationContext, "keyboard_height_fold", height)
            }
        }
        LoggerLocator.getLogger().d("input_trace", "记录键盘高度：$height")
    }

    private fun handleHeightChanged(heightChange: Int) {
        var heightChange = heightChange
        LoggerLocator.getLogger().d("input_trace", "-------onHeightChanged------： $heightChange")
        // Example: stored 700 and a first open after a collapse at 750 resets the stored value,
        // saves 750 and reports (750, true); a later 780 is under the 1300 limit, is not saved
        // because it exceeds 750, and reports (780, true).
        if (heightChange > 200) {
            var currentHeight = readStoredHeight()
            // On the first open after a collapse, a stored value that differs from the reported
            // height is treated as missing.
            if (lastKeyboardHeight == 0 && currentHeight != heightChange) {
                LoggerLocator.getLogger().d("input_trace", "sp中键盘高度异常($currentHeight)，重置")
                currentHeight = 0
            }
            // 收起时记录的高度为负时，用它修正展开高度
            if (collapsedHeight < 0) {
                heightChange -= collapsedHeight
            }
            // Heights of twice the stored value minus 200 or more are dropped with no callback and
            // no state change, e.g. 1300 and up when 700 is stored.
            if (currentHeight == 0 || heightChange < currentHeight * 2 - 200) {
                LoggerLocator.getLogger().d("input_trace", "键盘展开高度：" + heightChange + ", lastKeyboardHeight: " + lastKeyboardHeight)
                // Only a first open or a shrink is saved, so growth while the keyboard stays open
                // is reported but not saved.
                if (lastKeyboardHeight == 0 || heightChange <= lastKeyboardHeight) {
                    if (currentHeight != heightChange) {
                        saveHeight(heightChange)
                    }
                }
                if (null != callback) {
                    callback!!.onStateChanged(heightChange, heightChange != lastKeyboardHeight)
                }
                lastKeyboardHeight = heightChange
            }
        } else {
            // A negative value kept here is subtracted from later open heights.
            collapsedHeight = heightChange
            lastKeyboardHeight = 0
            LoggerLocator.getLogger().d("input_trace", "键盘收起")
            if (null != callback) {
                callback!!.dismiss()
            }
        }
    }

    /**
     * Passes popup height events to the owning tracker; it shares its simple name with the
     * interface, so the interface is written fully qualified.
     */
    private class KeyboardHeightListener
    constructor(tracker: KeyboardHeightTracker) : app.text3.KeyboardHeightListener {
        private var tracker: KeyboardHeightTracker? = null
        init {
            this.tracker = tracker
        }

        override fun onHeightChanged(heightChange: Int) {
            tracker?.handleHeightChanged(heightChange)
        }
    }
}
