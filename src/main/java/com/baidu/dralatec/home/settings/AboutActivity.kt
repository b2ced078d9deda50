/*
 * About screen. onCreate inflates the layout, wires the views through initView, then sets up the
 * base activity's title bar, sliding, tip widget and transitions. Most taps go through the shared
 * onClick dispatcher by view id. The version view instead counts taps in clickCount for a one-time
 * channel log. The extra entry row starts hidden and is shown only when FlagLocator reports
 * enabled.
 */
package com.baidu.dralatec.home.settings

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.baidu.android.util.devices.DeviceUtils.ScreenSizeUtils
import com.baidu.newapp.appframework.BaseActivity
import com.baidu.searchbox.config.AppConfig
import com.baidu.searchbox.widget.TipWidget
import com.baidu.searchbox.widget.TipWidget.Style.WidgetStyleBuilder
import com.wantalk.dralatec.R
import channel.ChannelConfig
import app.link.bridge.FlagLocator
import launcher.PrivacyLauncher
import app.chat.config.ChatHostConfig as SchemeUtils
import update.UpdateChecker
import app.chat3.UserCenterFragment

/**
 * Acts as its own click listener, so each tappable view in initView can pass this.
 */
class AboutActivity : BaseActivity(), View.OnClickListener {

    /**
     * Number of version taps so far; it climbs to 6 and then stays there, so the log in
     * onVersionClick cannot repeat.
     */
    private var clickCount = 0

    /**
     * Builds a filled white tip style with no border or shadow and hands the widget to the base
     * activity; onCreate calls this before setting tipWidgetEnabled.
     */
    fun setupTipStyle() {
        val color = ContextCompat.getColor(this, R.color.white)
        val tip = TipWidget(this).apply {
            WidgetStyleBuilder().setBorder(false).setShadow(false).setFilled(true)
                .setBackgroundColor(color).setStyle(1).let {
                    style = it.build()
                }
        }
        setTipWidget(tip)
    }

    fun initView() {
        findViewById<View>(R.id.version)?.setOnClickListener {
            onVersionClick()
        }
        // Pads the title bar down by the status bar height so its content sits below the status
        // bar.
        findViewById<View>(R.id.about_titlebar)?.setPadding(0, ScreenSizeUtils.getStatusBarHeight(), 0, 0)
        findViewById<View>(R.id.toolbar_back_tv)?.setOnClickListener(this)
        
        val drawable = GradientDrawable().apply {
            setColor(Color.parseColor("#ffffffff"))
            // The corner radius is 10dp in pixels, e.g. 30px at density 3.0.
            cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, resources.displayMetrics)
        }
        findViewById<View>(R.id.about_item_layout).background = drawable
        
        findViewById<TextView?>(R.id.about_version_code)?.text = resources.getString(R.string.about_version_num, AppConfig.AppInfo.getVersionName() ?: "")
        findViewById<View>(R.id.about_check_update_tv).setOnClickListener(this)
        findViewById<View>(R.id.filing_info_tv).setOnClickListener(this)
        findViewById<View>(R.id.privacy_layout).setOnClickListener(this)
        
        // Hidden by default; the flag check below is the only path that makes it visible.
        entryLayout = findViewById(R.id.about_entry_layout)
        entryLayout?.setOnClickListener(this)
        entryLayout?.setVisibility(View.GONE)
        if (FlagLocator.isEnabled()) {
            entryLayout?.setVisibility(View.VISIBLE)
        }
    }

    private var entryLayout: RelativeLayout? = null

    // Logs the channel info once, on the sixth click.
    fun onVersionClick() {
        if (clickCount < 5) {
            clickCount++
        } else if (clickCount == 5) {
            clickCount++
            Log.d("chl", ChannelConfig.getInstance().installChannel + "-" + ChannelConfig.getInstance().currentChannel)
        }
    }
    
    /**
     * Dispatches by view id; a null view or an unlisted id matches no branch and does nothing. The
     * version view never comes here because it has its own lambda.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.about_check_update_tv -> UpdateChecker.getInstance(applicationContext).checkUpdate(3)
            R.id.privacy_layout -> {
                com.baidu.android.util.android.ActivityUtils.startActivitySafely(
                    this, android.content.Intent(this, PrivacyActivity::class.java))
                UserCenterFragment.logClick("privacy")
            }
            R.id.filing_info_tv -> {
                // Routes a browse URL built around SchemeUtils.getBeianUrl() through the scheme
                // router.
                com.baidu.searchbox.unitedscheme.SchemeRouter.invoke(this,
                    SchemeUtils.buildBrowseUrl(
                        SchemeUtils.getBeianUrl(), "full", "back", false, 1, 0, ""))
            }
            R.id.about_entry_layout -> PrivacyLauncher.launch(this)
            R.id.toolbar_back_tv -> finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initView, since initView looks up views by id in it.
        setContentView(R.layout.about_activity)
        initView()
        useDefaultTitleBar = false
        setEnableSliding(true)
        setupTipStyle()
        tipWidgetEnabled = true
        setPendingTransition(
            R.anim.slide_in_from_right,
            R.anim.slide_out_to_left,
            R.anim.slide_in_from_left,
            R.anim.slide_out_to_right
        )
    }
}
