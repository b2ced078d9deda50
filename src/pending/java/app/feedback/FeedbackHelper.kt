/*
 * Adds a debug-only floating button to a BrowserDetailActivity that shakes and then vanishes when
 * tapped, builds newbrowse/open scheme links that carry a URL and page options as encoded JSON,
 * and shows a two-button delete dialog. A tap on the button runs shakeAndHide, which starts
 * shakeView; the animator's end listener then calls HideButtonAction to remove the button.
 * buildFeedbackUrl builds a report URL and hands it to buildSchemeUrl with fixed page options.
 */
package app.feedback

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.baidu.android.ext.widget.dialog.BdAlertDialog
import com.baidu.android.util.devices.DeviceUtils
import com.baidu.newapp.browser.landing.BrowserDetailActivity
import com.baidu.searchbox.unitedscheme.SchemeConfig
import com.baidu.searchbox.util.BaiduIdentityManager
import app.discover.detail.DetailAction
import debug.DebugSwitch
import appcontext.AppContextHolder
import org.json.JSONObject

object FeedbackHelper {

    /**
     * Sets GONE rather than INVISIBLE, so the button also gives up its space in the layout.
     */
    private class HideButtonAction(private val button: Button) {
        fun hideButton() {
            button.visibility = View.GONE
        }
    }

    private class CancelClickListener : BdAlertDialog.d {
        override fun a(view: View) {
            // no-op
        }
    }

    /**
     * When action is null, tapping this button runs nothing.
     */
    private class DeleteClickListener(private val action: DetailAction?) : BdAlertDialog.d {
        override fun a(view: View) {
            action?.run()
        }
    }

    /**
     * Android also calls onAnimationEnd when an animator is cancelled, so the callback runs in
     * that case too.
     */
    private class AnimationEndListener(private val callback: () -> Unit) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            callback()
        }
    }

    fun addFeedbackButton(activity: BrowserDetailActivity) {
        // With the debug switch off, no button is created or added.
        if (!DebugSwitch.isEnabled()) {
            return
        }

        val widthPx = DeviceUtils.ScreenInfo.dp2px(activity, 40f)
        // Example: at a density of 2, 40dp is 80 px, which gives a bottom margin of 240 px and a
        // right margin of 80 px.
        val marginBottomPx = (widthPx * 3)
        val marginRightPx = widthPx

        // The size is 60 by 60 raw pixels, not dp, so the button's size changes with screen
        // density while its margins scale.
        val params = FrameLayout.LayoutParams(60, 60)
        params.bottomMargin = marginBottomPx
        params.rightMargin = marginRightPx
        params.gravity = Gravity.BOTTOM or Gravity.END

        val button = Button(activity).apply {
            background = ContextCompat.getDrawable(context, 2131362724)
            text = context.getText(2131559065)
            textSize = 4f
            setTextColor(ContextCompat.getColor(context, 2131100953))
            // Inside apply, this is the new Button, so the tapped button itself is shaken and then
            // hidden.
            setOnClickListener { view ->
                shakeAndHide(this, view)
            }
        }

        // The content frame is a FrameLayout, which is why FrameLayout params are used; if the
        // lookup returns null, nothing is added.
        val decorView = activity.findViewById<ViewGroup>(android.R.id.content)
        decorView?.addView(button, params)
    }

    fun buildSchemeUrl(
        url: String,
        type: String,
        topLeftBtnType: String?,
        share: Boolean?,
        topbar: Int?,
        bottomBar: Int?,
        title: String?
    ): String {
        // If any step throws, the method returns an empty string rather than propagating the
        // error.
        return try {
            val json = JSONObject()
            json.put("url", url)
            json.put("type", type)
            // Because share, topbar and bottomBar are nullable, a null value goes through
            // JSONObject.put(String, Object), which removes the key, so null options are left out.
            json.put("share", share)
            json.put("topbar", topbar)
            json.put("bottomBar", bottomBar)
            if (topLeftBtnType != null) {
                json.put("topLeftBtnType", topLeftBtnType)
            }
            if (title != null) {
                json.put("title", title)
            }
            // The whole JSON text is percent-encoded so it fits into the single params query
            // value.
            val encoded = Uri.encode(json.toString())
            SchemeConfig.getSchemeHead() + "://newbrowse/open?params=" + encoded
        } catch (ignored: Exception) {
            ""
        }
    }

    fun buildFeedbackUrl(detailUrl: String?): String {
        // A null detailUrl becomes an empty resource_id; encoding keeps its own ? and & from
        // splitting this query.
        val feedbackUrl =
            "https://feedback.example/ufosdk/report/APP_ID_PLACEHOLDER/PRODUCT_ID_PLACEHOLDER?appvn=${BaiduIdentityManager.getInstance().i}&resource_id=${Uri.encode(detailUrl ?: "")}&channelid=36833"
        val title = AppContextHolder.getAppContext().resources.getString(2131559076)
        // buildSchemeUrl encodes this URL again inside the JSON, so detailUrl ends up encoded
        // twice.
        return buildSchemeUrl(feedbackUrl, "full", "back", false, 1, 0, title)
    }

    fun shakeView(view: View, onEnd: () -> Unit) {
        // Keyframe times are fractions of the 500 ms duration, so 0.1 falls at 50 ms at -15 px;
        // the motion alternates ±15 px every 80 ms and ends at 0, which returns the view to its
        // resting place.
        val keyframes = arrayOf(
            Keyframe.ofFloat(0.0f, 0.0f),
            Keyframe.ofFloat(0.1f, -15f),
            Keyframe.ofFloat(0.26f, 15f),
            Keyframe.ofFloat(0.42f, -15f),
            Keyframe.ofFloat(0.58f, 15f),
            Keyframe.ofFloat(0.74f, -15f),
            Keyframe.ofFloat(0.9f, 15f),
            Keyframe.ofFloat(1f, 0f)
        )
        val pvhTranslateX = PropertyValuesHolder.ofKeyframe(
            View.TRANSLATION_X,
            *keyframes
        )
        val animator = ObjectAnimator.ofPropertyValuesHolder(view, pvhTranslateX).apply {
            duration = 500
            // The listener is attached before start(), so the end of the animation always reaches
            // onEnd.
            addListener(AnimationEndListener(onEnd))
            start()
        }
    }

    private fun shakeAndHide(button: Button, view: View) {
        shakeView(button) { HideButtonAction(button).hideButton() }
    }

    fun showDeleteDialog(context: Context, action: DetailAction?) {
        // The dialog is built from four string resources, a listener that does nothing and a
        // DeleteClickListener that runs action, then shown at once.
        val dialog = BdAlertDialog.a(context)
            .k(context.getString(2131559072))
            .e(context.getString(2131559071))
            .b(
                BdAlertDialog.b(
                    context.getString(2131559073),
                    CancelClickListener()
                )
            )
            .b(
                BdAlertDialog.b(
                    context.getString(2131559074),
                    2131100566,
                    true,
                    2131363263,
                    DeleteClickListener(action)
                )
            )
            .a()
        dialog.show()
    }
}
