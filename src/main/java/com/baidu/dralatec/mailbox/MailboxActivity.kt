/*
 * Hosts a letter list fragment under a custom top bar and restyles that bar when the fragment
 * fires its callbacks. onCreate sets the layout and slide transitions, styles the popup tip, then
 * attaches or reuses the fragment and wires the back button. The fragment is found by tag first,
 * so after recreation the existing instance is reused rather than a second one added.
 */
package com.baidu.dralatec.mailbox

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.baidu.android.util.devices.DeviceUtils
import com.baidu.newapp.appframework.BaseActivity
import com.baidu.searchbox.widget.BubbleStyleBuilder
import com.baidu.searchbox.widget.PopupTip
import com.wantalk.dralatec.R
import app.letter.CharacterListFragment as LetterFragment

class MailboxActivity : BaseActivity() {

    private var letterFragment: LetterFragment? = null

    /**
     * Each view is looked up on first access, so none of these may be read before setContentView
     * runs in onCreate.
     */
    val topBar: ViewGroup by lazy { findViewById(com.wantalk.dralatec.R.id.top_bar) }
    val backBtn: ImageView by lazy { findViewById(com.wantalk.dralatec.R.id.back_btn) }
    val bgImg: ImageView by lazy { findViewById(com.wantalk.dralatec.R.id.bg_img) }
    val titleView: TextView by lazy { findViewById(com.wantalk.dralatec.R.id.title) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.wantalk.dralatec.R.layout.activity_mailbox)

        setTransitionAnimations(
            com.wantalk.dralatec.R.anim.slide_in_from_right,
            com.wantalk.dralatec.R.anim.slide_out_to_left,
            com.wantalk.dralatec.R.anim.slide_in_from_left,
            com.wantalk.dralatec.R.anim.slide_out_to_right
        )

        setupTopBar()
        setupLetterFragment()
    }

    fun setupTopBar() {
        setEnableSliding(true)
        allowEnterAnimation = true

        val context = this
        val iconColor = ContextCompat.getColor(context, R.color.icon_blue)
        val popupTip = PopupTip(context)
        val builder = BubbleStyleBuilder()
        builder.setShowArrow(false).setShowShadow(false).setAutoDismiss(true).setBackgroundColor(iconColor).setGravity(1)
        popupTip.style = builder.build()
        applyPopupTip(popupTip)
    }

    fun setupLetterFragment() {
        // The top bar is drawn below the status bar
        val params = topBar.layoutParams as? ViewGroup.MarginLayoutParams
        // If the params are not MarginLayoutParams the safe cast yields null and the margin stays
        // unchanged.
        params?.topMargin = DeviceUtils.ScreenInfo.getStatusBarHeight()
        backBtn.setOnClickListener(::onBackClick)

        // A fragment restored by the fragment manager is reused here; only when none carries the
        // tag is a new one created and added to root_view.
        val fragment = supportFragmentManager.findFragmentByTag(LETTER_FRAGMENT_TAG) as? LetterFragment
            ?: LetterFragment().apply {
                val transaction = supportFragmentManager.beginTransaction()
                if (!isAdded) {
                    transaction.add(com.wantalk.dralatec.R.id.root_view, this, LETTER_FRAGMENT_TAG)
                }
                // The commit happens only if the transaction holds an operation, and allowing
                // state loss lets it proceed even after state has been saved.
                if (!transaction.isEmpty) {
                    transaction.commitAllowingStateLoss()
                }
            }
        letterFragment = fragment
        letterFragment?.apply {
            // Retry hides the background and switches title and back icon to dark variants, while
            // refresh shows the background with white title and icon.
            retryAction = {
                bgImg.visibility = View.GONE
                titleView.setTextColor(Color.BLACK)
                backBtn.setImageResource(com.wantalk.dralatec.R.drawable.ic_arrow_back_ios_new_24px)
            }
            refreshAction = {
                bgImg.visibility = View.VISIBLE
                titleView.setTextColor(Color.WHITE)
                backBtn.setImageResource(com.wantalk.dralatec.R.drawable.ic_arrow_back_ios_new_24px_white)
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results reach the fragment after the base handling, and nothing is forwarded while no
        // fragment is set.
        letterFragment?.onActivityResult(requestCode, resultCode, data)
    }

    private fun onBackClick(view: View) {
        finish()
    }

    companion object {
        /**
         * Lookup and add share this tag, so changing it in only one place would add a duplicate
         * fragment after recreation.
         */
        private const val LETTER_FRAGMENT_TAG = "letter_fragment_tag"
    }
}
