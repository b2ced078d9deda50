/*
 * Adds a floating feedback button to a browser page and builds scheme links that open pages in the
 * in-app browser. When the flag allows it, the button sits in the bottom-end corner of the content
 * frame. A tap shakes the button and hides it once the shake ends. For the links, page options are
 * packed into JSON, percent-encoded and appended as the params value of a newbrowse/open link.
 */
package app.callback5

import com.wantalk.dralatec.R

import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import appcontext.AppContextHolder
import com.baidu.android.util.devices.DeviceUtils.ScreenInfo
import com.baidu.newapp.browser.landing.BrowserDetailActivity
import com.baidu.searchbox.unitedscheme.SchemeConfig
import com.baidu.searchbox.util.BaiduIdentityManager
import org.json.JSONObject
import app.link.bridge.FlagLocator

object FeedbackButtonHelper {

    fun onButtonClick(button: Button, buttonContainer: View) {
        shake(button, HideButtonAction(button))
    }

    fun BrowserDetailActivity.addFeedbackButton() {
        // With the flag off, no button is added.
        if (!FlagLocator.isEnabled()) {
            return
        }

        val dp40px = ScreenInfo.dp2px(this, 40f)

        // These values go straight to LayoutParams, so they are raw pixels, not dp.
        val buttonSize = 60
        val rawWidth = buttonSize
        val rawHeight = buttonSize

        val layoutParams = FrameLayout.LayoutParams(rawWidth, rawHeight)
        val dp80px = dp40px * 2
        // The bottom margin is 40dp plus 80dp: if 40dp is 120 px, the bottom margin is 360 px and
        // the right margin is 120 px.
        val bottomMargin = dp40px + dp80px
        layoutParams.bottomMargin = bottomMargin
        layoutParams.rightMargin = dp40px
        layoutParams.gravity = Gravity.BOTTOM or Gravity.END

        val button = Button(this).apply {
            background = ContextCompat.getDrawable(context, R.drawable.bottom_feedback)
            text = context.getText(R.string.feedback2)
            setTextSize(4.0f)
            setTextColor(ContextCompat.getColor(context, R.color.white))
            setOnClickListener(ContainerClickListener(this))
        }

        // If the content frame is not found, no button is added.
        val contentView = findViewById<ViewGroup>(android.R.id.content)
        contentView?.addView(button, layoutParams)
    }

    fun shake(view: View, callback: () -> Unit) {
        // Offsets alternate between -15 and +15 px and return to 0; over 500 ms, the 0.1 keyframe
        // falls at 50 ms.
        val keyframes = PropertyValuesHolder.ofKeyframe(
            View.TRANSLATION_X,
            Keyframe.ofFloat(0f, 0f),
            Keyframe.ofFloat(0.1f, -15f),
            Keyframe.ofFloat(0.26f, 15f),
            Keyframe.ofFloat(0.42f, -15f),
            Keyframe.ofFloat(0.58f, 15f),
            Keyframe.ofFloat(0.74f, -15f),
            Keyframe.ofFloat(0.9f, 15f),
            Keyframe.ofFloat(1f, 0f)
        )
        ObjectAnimator.ofPropertyValuesHolder(view, keyframes).apply {
            duration = 500L
            addListener(AnimatorEndListener(callback))
            start()
        }
    }

    public fun buildOpenUrl(
        url: String,
        type: String,
        topLeftBtnType: String?,
        share: Boolean?,
        topbar: Int?,
        bottomBar: Int?,
        title: String?
    ): String {
        // Any exception while building the link yields an empty string instead of propagating.
        return try {
            val params = JSONObject()
            params.put("url", url)
            params.put("type", type)
            // In org.json, put with a null value removes the key, so a null share, topbar or
            // bottomBar is left out.
            params.put("share", share)
            params.put("topbar", topbar)
            params.put("bottomBar", bottomBar)
            topLeftBtnType?.let { params.put("topLeftBtnType", it) }
            title?.let { params.put("title", it) }
            SchemeConfig.getSchemeHead() + "://newbrowse/open?params=" + Uri.encode(params.toString())
        } catch (e: Exception) {
            ""
        }
    }

    fun buildFeedbackUrl(feedbackId: String?): String {
        val baseUrl = "https://feedback.example/ufosdk/report/YOUR_PRODUCT_KEY/YOUR_PRODUCT_ID?appvn=${BaiduIdentityManager.getInstance().i}&resource_id=$feedbackId&channelid=${36833}"
        // Opens a full-screen page with a back button, sharing off, topbar 1, bottomBar 0 and a
        // title from string resources.
        return buildOpenUrl(baseUrl, "full", "back", false, 1, 0, AppContextHolder.getAppContext().resources.getString(R.string.feed_feedback_page_title))
    }
}
