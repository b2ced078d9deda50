/*
 * Supplies a compact follow-button style and new NormalFollowButton views through the
 * FollowButtonFactory interface. getButtonData reads sizes, two background drawables and a corner
 * radius from the _compact resources on its first call, builds one FollowButtonStyle and caches
 * it. Later calls return that cached object and ignore their context. createButton returns a fresh
 * view on each call and does not apply the style itself.
 */
package app.follow.state

import com.wantalk.dralatec.R

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.res.ResourcesCompat
import com.baidu.newapp.widget.follow.button.NormalFollowButton

class CompactFollowButtonFactory : FollowButtonFactory {
    private lateinit var buttonData: FollowButtonStyle

    override fun getButtonData(context: Context): FollowButtonStyle {
        // Runs once per factory instance; a later call with another context or configuration still
        // gets the style built from the first one.
        if (!::buttonData.isInitialized) {
            //set data
            val minWidth =
                context.resources.getDimensionPixelSize(R.dimen.newapp_widget_follow_btn_follow_icon_min_width_compact)
            val normalMinSizeStart: Int = context.resources.getDimensionPixelSize(R.dimen.newapp_widget_follow_btn_follow_size_min_width_compact)
            val normalIconSizeStart: Int = context.resources.getDimensionPixelSize(R.dimen.newapp_widget_follow_btn_follow_icon_height_compact)
            val normalMinSizeEnd: Int = context.resources.getDimensionPixelSize(R.dimen.newapp_widget_follow_btn_followed_icon_min_width_compact)
            val normalIconSizeEnd: Int = context.resources.getDimensionPixelSize(R.dimen.newapp_widget_follow_btn_followed_icon_height_compact)
            val negateMinSizeEnd: Int = context.resources.getDimensionPixelSize(R.dimen.newapp_widget_follow_btn_followed_size_min_width_compact)
            // ResourcesCompat.getDrawable can return null; the !! in setStateIcons then throws
            // NullPointerException before buttonData is assigned, so the next call tries again.
            val normalBackground: Drawable? =
                ResourcesCompat.getDrawable(
                    context.resources, R.drawable
                        .newapp_widget_follow_item_btn_follow_bg_compact, null
                )
            val negateBackground: Drawable? =
                ResourcesCompat.getDrawable(
                    context.resources, R.drawable
                        .newapp_widget_follow_item_btn_followed_bg_compact, null
                )

            // getDimension keeps the fraction, e.g. 1.5dp at density 3 gives 4.5f, whereas the
            // pixel-size reads above round to an int such as 5.
            val normalCorner: Float = context.resources.getDimension(R.dimen.dd_sdk_dp003)
            // Go by the resource each value reads: min size gets the follow and followed size min
            // widths, icon size gets the follow icon min width and followed icon height, margin
            // gets the followed icon min width and follow icon height; padding here is 2, 2.
            this.buttonData = FollowButtonStyle.FollowButtonBuilder()
                .setExtraParams(FollowButtonFactory.getExtraParams())
                .setShadowOffset(11f, 11f)
                .setMinSize(normalMinSizeStart, negateMinSizeEnd)
                .setIconSize(minWidth!!, normalIconSizeEnd!!)
                .setFlagState(false, true)
                .setCornerRadius(normalCorner, normalCorner)
                .setPadding(2, 2)
                .setMargin(normalMinSizeEnd, normalIconSizeStart)
                .setStateIcons(normalBackground!!, negateBackground!!)
                .build()
        }
        return buttonData;
    }

    override fun createButton(context: Context): FollowButtonView {
        return NormalFollowButton(context);
    }
}
