/*
 * Hosts a theater list screen. onCreate sets the layout, transitions and bar style, then copies
 * the "type" and "theaterId" extras into fields before calling initViews, which hands them to a
 * new TheaterListFragment. After recreation, the fragment already held under the tag is reused.
 * Each resume logs a display event.
 */
package com.baidu.dralatec.theater_core.list

import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.baidu.android.util.devices.DeviceUtils
import com.baidu.newapp.appframework.BaseActivity
import com.baidu.searchbox.widget.BubbleStyleBuilder
import com.baidu.searchbox.widget.PopupTip
import com.wantalk.dralatec.R
import app.stats.UbcEventLogger
import app.theater4.TheaterListFragment

class TheaterManagerActivity : BaseActivity() {

    /**
     * Stays -1 until onCreate reads the intent; getIntExtra also returns -1 when the extra is
     * missing.
     */
    private var intentType: Int = -1
    private var intentTheaterId: Int = -1

    private var theaterListFragment: TheaterListFragment? = null

    /**
     * Builds a cancelable bubble style with no arrow or shadow on the light background color and
     * passes it to applySystemBarStyle.
     */
    fun initStatusBar() {
        val popupTip = PopupTip(this)
        val builder = BubbleStyleBuilder()
        builder.hasArrow(false)
            .hasShadow(false)
            .isCancelablePopTip(true)
            .backgroundTipColor(ContextCompat.getColor(this, R.color.color_F7F8F9))
            .statusBarStyle(1)
        popupTip.styleConfig = builder.build()
        applySystemBarStyle(popupTip)
    }

    // Places the header below the status bar and attaches the theater list fragment.
    fun initViews() {
        val headLl = findViewById<ViewGroup>(R.id.ll_head_bg)
        (headLl.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            // If the header's params are not margin params, no offset is applied.
            it.topMargin = DeviceUtils.ScreenInfo.getStatusBarHeight()
        }

        findViewById<ImageView>(R.id.iv_back)?.setOnClickListener { finish() }

        val fm: FragmentManager = supportFragmentManager
        // A reused fragment keeps its earlier type and theaterId, since only a fresh instance is
        // given the fields.
        val fragment = fm.findFragmentByTag("my_theater_list_fragment")
        if (fragment is TheaterListFragment) {
            theaterListFragment = fragment
        } else {
            val listFragment = TheaterListFragment()
            val ft: FragmentTransaction = fm.beginTransaction()
            listFragment.apply {
                this.type = intentType
                this.theaterId = intentTheaterId
            }
            if (!listFragment.isAdded) {
                ft.add(R.id.fl_my_theater_list_container, listFragment, "my_theater_list_fragment")
            }
            if (!ft.isEmpty) {
                // Commits even after the activity state was saved, so the change can be lost on
                // restore.
                ft.commitAllowingStateLoss()
            }
            theaterListFragment = listFragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_theater_list_layout)
        // enter/exit anim
        setPendingTransition(
            R.anim.slide_in_from_right,
            R.anim.slide_out_to_left,
            R.anim.slide_in_from_left,
            R.anim.slide_out_to_right
        )
        setEnableSliding(true)
        initStatusBar()
        allowEnterAnimation = true
        // Read before initViews so the new fragment gets these values, not the -1 defaults.
        intentType = intent.getIntExtra("type", -1)
        intentTheaterId = intent.getIntExtra("theaterId", -1)
        initViews()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including returns from other screens.
        UbcEventLogger.sendDisplayEvent(
            source = "my_theater_list",
            page = "my_theater_list",
            ext = UbcEventLogger.buildBaseParams()
        )
    }
}
