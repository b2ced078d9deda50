/*
 * Wraps a full-width, wrap-content popup around an inflated hint layout with a transparent window
 * background and a fixed animation style. The title, content and layout views are looked up once
 * at construction and then themed, and setTitle and setContent only change their text. The show
 * overrides ignore a null anchor. showAtLocation shifts top-aligned popups below the status bar
 * and catches failures instead of throwing.
 */
package app.landing.popup

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.baidu.android.ext.widget.PopupWindow
import com.baidu.android.util.devices.DeviceUtils
import com.baidu.searchbox.config.AppConfig
import provider.ResourceProviderHolder

/**
 * 提示弹窗
 */
class HintPopupWindow(context: Context) : PopupWindow(context) {
    private var titleView: TextView? = null
    private var contentView: TextView? = null
    private var contentLayout: LinearLayout? = null

    init {
        initView(context)
    }

    /**
     * 初始化视图
     */
    private fun initView(context: Context?) {
        if (context == null) return

        val view = LayoutInflater.from(context).inflate(com.wantalk.dralatec.R.layout.popup_hint, null)
        setContentView(view)

        // 设置基本属性
        mWidth = ViewGroup.LayoutParams.MATCH_PARENT
        mHeight = ViewGroup.LayoutParams.WRAP_CONTENT
        // The window itself is transparent; the visible background comes from the hint drawable
        // that applyTheme sets on contentLayout.
        mBackground = ColorDrawable(Color.TRANSPARENT)
        mAnimationStyle = com.wantalk.dralatec.R.style.popup_hint_animation_style

        // Views are kept nullable, so setTitle and setContent do nothing if an id is missing from
        // the layout.
        titleView = view.findViewById(com.wantalk.dralatec.R.id.hint_title)
        contentView = view.findViewById(com.wantalk.dralatec.R.id.hint_content)
        contentLayout = view.findViewById(com.wantalk.dralatec.R.id.hint_layout)

        // 应用主题颜色
        applyTheme(context)
    }

    /**
     * 设置标题
     */
    fun setTitle(title: String) {
        titleView?.text = title
    }

    /**
     * 设置内容
     */
    fun setContent(content: String) {
        contentView?.text = content
    }

    /**
     * 应用主题颜色
     */
    private fun applyTheme(context: Context) {
        val resourceProvider = ResourceProviderHolder.provider()
        // Resources from the provider take priority, and the context's resources are used only
        // when the provider or its resources are null.
        val resources = resourceProvider?.getResources() ?: context.resources
        if (resources == null) return

        // 设置文字颜色
        titleView?.let { view ->
            val textColor = ResourcesCompat.getColor(resources, com.wantalk.dralatec.R.color.GC84, null)
            view.setTextColor(textColor)
        }
        contentView?.let { view ->
            val textColor = ResourcesCompat.getColor(resources, com.wantalk.dralatec.R.color.GC84, null)
            view.setTextColor(textColor)
        }
        contentLayout?.let { view ->
            val background = ResourcesCompat.getDrawable(resources, com.wantalk.dralatec.R.drawable.hint_bg, null)
            view.setBackground(background)
        }
    }

    /**
     * 显示PopupWindow
     * @param anchorView 锚点视图
     */
    override fun showAsDropDown(anchorView: View?) {
        // A null anchor makes the call a no-op rather than reaching the base class.
        if (anchorView == null) return

        super.showAsDropDown(anchorView)
    }

    /**
     * 显示PopupWindow（指定偏移）
     * @param anchorView 锚点视图
     * @param xOff X轴偏移
     * @param yOff Y轴偏移
     */
    override fun showAsDropDown(anchorView: View?, xOff: Int, yOff: Int) {
        if (anchorView == null) return

        super.showAsDropDown(anchorView, xOff, yOff)
    }

    /**
     * 在指定位置显示
     * 
     * @param view 锚点视图
     * @param gravity 对齐方式
     * @param x X坐标
     * @param y Y坐标
     */
    override fun showAtLocation(view: View?, gravity: Int, x: Int, y: Int) {
        if (view == null) return

        // 顶部对齐时,手动加上状态栏高度
        val adjustedY = adjustYOffset(gravity, y)

        try {
            // Exceptions from showing the window are swallowed, and the stack trace is printed
            // only in debug builds.
            super.showAtLocation(view, gravity, x, adjustedY)
        } catch (e: Exception) {
            if (AppConfig.isDebug()) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 计算调整后的Y偏移
     * 
     * @param gravity 对齐方式
     * @param y 原始Y坐标
     * @return 调整后的Y坐标
     */
    private fun adjustYOffset(gravity: Int, y: Int): Int {
        var offsetTop = y
        // Only an exact Gravity.TOP matches, so Gravity.TOP combined with Gravity.START is not
        // shifted; for example, y 20 with a status bar height of 60 becomes 80.
        if (gravity == Gravity.TOP) {
            // 顶部对齐时,手动加上状态栏高度
            offsetTop += DeviceUtils.ScreenInfo.getStatusBarHeight()
        }
        return offsetTop
    }
}
