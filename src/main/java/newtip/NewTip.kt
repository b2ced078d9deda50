/*
 * Attaches badge tips to title TextViews. Each path creates a BadgeView, optionally swaps its
 * background, stores it in the title view's tag and in the caller's map under the tip id, and
 * marks the tip shown. The legacy path binds a dot badge to the title itself. The root path adds
 * the badge to the window's content view at an absolute position beside the title. The posting
 * variants defer the work until the title view has been laid out.
 */
package newtip

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.baidu.searchbox.ui.view.BadgeView
import com.baidu.searchbox.ui.view.BadgeViewFactory
import app.lottie.LottieSource

@Suppress("DeprecatedCallableAddReplaceWith")
@Deprecated("使用showNewTipInRoot方法")
fun showNewTipLegacy(
    info: LottieSource,
    titleView: TextView,
    newTipMap: HashMap<String, BadgeView>,
    context: Context,
    newTipBackground: Drawable?
) {
    // Posted so that measuredWidth is set before the badge is positioned.
    titleView.post { createNewTipView(titleView, context, newTipBackground, newTipMap, info) }
}

fun createNewTipView(
    titleView: TextView,
    context: Context,
    newTipBackground: Drawable?,
    newTipMap: HashMap<String, BadgeView>,
    info: LottieSource
) {
    val measuredWidth = titleView.measuredWidth
    // 53 即 Gravity.TOP | Gravity.RIGHT
    val newTipView = BadgeViewFactory.createPositionedBadge(context, BadgeView.Type.DOT, 53, measuredWidth, 0, 0, 0)
    newTipView.bindTarget(titleView)

    if (newTipBackground != null) {
        newTipView.background = newTipBackground
    }

    titleView.tag = newTipView

    // An existing entry with the same id is overwritten.
    newTipMap[info.mId] = newTipView
    info.shown = true
}

fun postNewTip(
    info: LottieSource,
    titleView: TextView,
    newTipMap: HashMap<String, BadgeView>,
    context: Context,
    newTipBackground: Drawable?,
    newTipStyle: BadgeView.Type,
    marginTop: Int,
    marginRight: Int
) {
    // Deferred so that the title's screen position and width are final.
    titleView.post {
        showNewTipInRoot(
            context,
            newTipStyle,
            info,
            titleView,
            marginTop,
            marginRight,
            newTipBackground,
            newTipMap
        )
    }
}


fun showNewTipInRoot(
    context: Context,
    newTipStyle: BadgeView.Type,
    info: LottieSource,
    titleView: TextView,
    marginTop: Int,
    marginRight: Int,
    newTipBackground: Drawable?,
    newTipMap: HashMap<String, BadgeView>
) {
    val newTipView = BadgeViewFactory.createBadge(context, newTipStyle)
    // Only the text styles show the tip's badge text.
    if (newTipStyle == BadgeView.Type.SMALL_TEXT || newTipStyle == BadgeView.Type.BIG_TEXT) {
        newTipView.setBadgeText(info.badgeText)
    }
    // marginRight is negated because it pulls the badge left from the title's right edge.
    attachBadge(context, newTipView, titleView, -marginRight, marginTop)

    if (newTipBackground != null) {
        newTipView.background = newTipBackground
    }

    titleView.tag = newTipView

    newTipMap[info.mId] = newTipView
    info.shown = true
}

/**
 * The anchor's screen coordinates become the badge's x and y within the parent.
 */
fun attachBadge(
    context: Context,
    newTipView: BadgeView,
    anchor: View,
    dx: Int,
    dy: Int
) {
    // 优先使用anchor.rootView的id_content，其次添加到Activity根容器(默认)
    val parentView = anchor.rootView.findViewById<View>(android.R.id.content)
        ?: (context as? Activity)?.window?.decorView?.findViewById<ViewGroup>(android.R.id.content)

    // With no content view the badge is not added, though the callers still record it and mark the
    // tip shown.
    val parent = parentView as? ViewGroup ?: return

    // 强制设置左对齐
    (newTipView.layoutParams as? FrameLayout.LayoutParams)?.gravity = Gravity.LEFT
    parent.addView(newTipView)

    // 计算目标位置
    val location = IntArray(2)
    anchor.getLocationOnScreen(location)
    // For example, a title at screen x 100 with width 80 and dx -10 gives x 170.
    val x = location[0] + anchor.measuredWidth + dx
    val y = location[1] + dy

    // 直接设置绝对位置
    newTipView.x = x.toFloat()
    newTipView.y = y.toFloat()
}

/**
 * Alias for showNewTipInRoot with the same argument order.
 */
fun showNewTip(
    context: Context,
    newTipStyle: BadgeView.Type,
    info: LottieSource,
    titleView: TextView,
    marginTop: Int,
    marginRight: Int,
    newTipBackground: Drawable?,
    newTipMap: HashMap<String, BadgeView>
) = showNewTipInRoot(
    context,
    newTipStyle,
    info,
    titleView,
    marginTop,
    marginRight,
    newTipBackground,
    newTipMap
)

/**
 * Alias for createNewTipView.
 */
fun createNewTip(
    titleView: TextView,
    context: Context,
    newTipBackground: Drawable?,
    newTipMap: HashMap<String, BadgeView>,
    info: LottieSource
) = createNewTipView(titleView, context, newTipBackground, newTipMap, info)
