/*
 * Embeds the view from createContainer into the flWebView container and loads the forgot-password
 * URL in onCreate. Pause, resume and destroy are passed on to that container.
 */
package ui.page

import com.wantalk.dralatec.R

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import presenter.BasePresenter as BasePage
import ralvatec.createContainer

/**
 * The forgot password page.
 */
class ForgotPasswordPage(private val context: Context, private val rootView: View): BasePage(context, rootView) {
    /**
     * Lazy, so it is first built in onCreate, but a lifecycle callback that runs before onCreate
     * would build it there instead.
     */
    val presenter by lazy { createContainer(context) }

    override fun onCreate(intent: Intent?) {
        super.onCreate(intent)
        showForgotPasswordPage()
    }

    override fun onDestroy2() {
        super.onDestroy2()
        presenter.onDestroy()
    }

    override fun onPause2() {
        super.onPause2()
        presenter.onPause()
    }

    override fun onResume2() {
        super.onResume2()
        presenter.onResume()
    }

    fun showForgotPasswordPage() {
        // If flWebView is absent, the view is not attached but the URL still loads.
        rootView.findViewById<ViewGroup>(R.id.flWebView)?.addView(presenter.view,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))

        // The address is fixed, and nothing from the intent affects it.
        presenter.loadUrl("https://app.example/app/youngsters-forgetpwd")
    }
}
