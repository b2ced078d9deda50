/*
 * Shows a user's homepage fragment in its own screen, keyed by the "uk" string from the launching
 * intent. onCreate sets the layout, registers with the router, sets up immersive mode and a white
 * title bar with a back button, then attaches the fragment. attachFragment reuses a fragment
 * already held by the fragment manager under the tag, or else creates one. It then hooks the
 * fragment's close event to finishing this activity. The activity joins ActivityQueue in onCreate
 * and leaves it in onDestroy.
 */
package com.baidu.dralatec.profile

import com.wantalk.dralatec.R

import android.os.Bundle
import androidx.core.content.ContextCompat
import com.baidu.newapp.appframework.BaseActivity
import com.baidu.searchbox.widget.TipWidget
import com.baidu.searchbox.widget.WidgetStyleBuilder
import app.activity.ActivityQueue
import app.profile.homepage.PersonalHomepageFragment
import app.profile.homepage.RouterHolder
import homepagelistener.ProfileListener as ViewCallback

class UserProfileActivity : BaseActivity() {

    /**
     * Turns the fragment's close event into finishing the activity that owns it.
     */
    private class FragmentCallback(val activity: UserProfileActivity) : ViewCallback {
        override fun onClose() {
            activity.finish()
        }
    }

    /**
     * Null when the launching intent has no "uk" extra; profile then creates the fragment with an
     * empty string instead.
     */
    private val ukStrFromIntent by lazy {
        intent.getStringExtra(BUNDLE_KEY_UK)
    }

    /**
     * The tag lookup runs first, so a fragment the manager restored after recreation is reused
     * rather than added twice. It is lazy, so it first resolves in attachFragment, after
     * setContentView.
     */
    private val profile by lazy {
        supportFragmentManager.findFragmentByTag("profile_act_fragment") as? PersonalHomepageFragment
            ?: PersonalHomepageFragment.create(ukStrFromIntent ?: "")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.user_profile_act)

        RouterHolder.INSTANCE.getRouter().register(this)
        setImmersive(true)
        setupTitleBar()
        autoHandleInsets = true

        // Needs the layout from setContentView, since the fragment goes into R.id.container.
        attachFragment()
        ActivityQueue.addActivity(this)
    }

    override fun onDestroy() {
        ActivityQueue.removeActivity(this)
        super.onDestroy()
    }

    private fun setupTitleBar() {
        val color = ContextCompat.getColor(this, R.color.white)
        setTitleBarWidget(TipWidget(this).apply {
            val styleBuilder = WidgetStyleBuilder()
            styleBuilder.showDivider(false).showShadow(false)
                .showBackButton(true)
                .backgroundColor(color)
                .backIconType(1)
            style = styleBuilder.build()
        })
    }

    private fun attachFragment() {
        supportFragmentManager.beginTransaction().apply {
            // For a reused fragment that is already added, nothing is queued, and the empty
            // transaction is skipped below.
            if (!profile.isAdded) {
                add(R.id.container, profile, "profile_act_fragment")
            }

            if (!isEmpty) {
                // Unlike commit(), this does not throw if the activity's state has already been
                // saved.
                commitAllowingStateLoss()
            }
        }

        // Set on every onCreate, reused fragment included, so closing always reaches the current
        // activity instance.
        profile.setListener(FragmentCallback(this))
    }

    companion object {
        /** The user whose page this is: the "uk" of the userprofile/open scheme's params. */
        const val BUNDLE_KEY_UK = "uk"
    }
}
