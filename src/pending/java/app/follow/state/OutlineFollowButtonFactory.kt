/*
 * Supplies an outline variant of the follow-button style and new NormalFollowButton views through
 * the FollowButtonFactory interface. getButtonData reads sizes from dimensions ending in 1, reuses
 * the standard follow and followed backgrounds and one corner radius, then builds one
 * FollowButtonStyle and caches it. Every later call returns that cached object and ignores its
 * context. createButton makes a fresh view per call and does not apply the style.
 */
package app.follow.state

import com.wantalk.dralatec.R

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.res.ResourcesCompat
import com.baidu.newapp.widget.follow.button.NormalFollowButton

class OutlineFollowButtonFactory : FollowButtonFactory {
    private lateinit var buttonData: FollowButtonStyle

    override fun getButtonData(context: Context): FollowButtonStyle {
        // Builds only while buttonData is unset, so the first context used decides the cached
        // pixel values.
        if (!::buttonData.isInitialized) {
            //set data
            val minWidth =
                context.resources.getDimensionPixelSize(R.dimen.newapp_widget_follow_btn_follow_icon_min_width1)
            // getDimensionPixelSize rounds to whole pixels, e.g. 20dp at density 2.75 yields 55.
            val normalMinSizeStart: Int = context.resources.getDimensionPixelSize(R.dimen.newapp_widget_follow_btn_follow_size_min_width1)
            val normalIconSizeStart: Int = context.resources.getDimensionPixelSize(R.dimen.newapp_widget_follow_btn_follow_icon_height1)
            val normalMinSizeEnd: Int = context.resources.getDimensionPixelSize(R.dimen.newapp_widget_follow_btn_followed_icon_min_width1)
            val normalIconSizeEnd: Int = context.resources.getDimensionPixelSize(R.dimen.newapp_widget_follow_btn_followed_icon_height1)
            val negateMinSizeEnd: Int = context.resources.getDimensionPixelSize(R.dimen.newapp_widget_follow_btn_followed_size_min_width1)
            // Same drawable resource as the default factory; only sizes and padding set this
            // variant apart.
            val normalBackground: Drawable? =
                ResourcesCompat.getDrawable(
                    context.resources, R.drawable
                        .newapp_widget_follow_item_btn_follow_bg, null
                )
            val negateBackground: Drawable? =
                ResourcesCompat.getDrawable(
                    context.resources, R.drawable
                        .newapp_widget_follow_item_btn_followed_bg, null
                )

            // 两个圆角值相同，共用一个变量
            val normalCorner: Float = context.resources.getDimension(R.dimen.dd_sdk_dp003)
            // Values go by resource: min size from the follow and followed size min widths, icon
            // size from the follow icon min width and followed icon height, margin from the
            // followed icon min width and follow icon height; padding is 1, 1.
            this.buttonData = FollowButtonStyle.FollowButtonBuilder()
                .setExtraParams(FollowButtonFactory.getExtraParams())
                .setShadowOffset(11f, 11f)
                .setMinSize(normalMinSizeStart, negateMinSizeEnd)
                .setIconSize(minWidth!!, normalIconSizeEnd!!)
                .setCornerRadius(normalCorner, normalCorner)
                .setPadding(1, 1)
                .setFlagState(false, true)
                .setMargin(normalMinSizeEnd, normalIconSizeStart)
                .setStateIcons(normalBackground!!, negateBackground!!)
                .build()
        }
        return buttonData
    }

    override fun createButton(context: Context): FollowButtonView {
        return NormalFollowButton(context)
    }
}
