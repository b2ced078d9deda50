/*
 * A ConstraintLayout row holds a name label and a square profile image, both built lazily by
 * nested factory objects and added in the constructor. The label is pinned to the parent's left
 * edge and centered vertically. The image is placed to the label's right by referring to the
 * label's id, so the label must exist with its id set before the image is constrained. setData
 * only replaces the label text.
 */
package com.baidu.dralatec.chat.landing.topbar

import com.wantalk.dralatec.R

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.baidu.dralatec.widget.StrokePaddingTextView
import drawables.BackgroundFactory
import app.ui.view.addViewSafely

class IxvaTraTopbarMenuView : ConstraintLayout {

    /**
     * This value is both the label height and the image's width and height.
     */
    private val buttonHeight = resources.getDimensionPixelSize(R.dimen.chat_landing_share_top_button_height)

    private val nameViewLazy = lazy(NameViewFactory(context))
    private val nameView by nameViewLazy
    private val profileViewLazy = lazy(ProfileViewFactory(context))
    private val profileView by profileViewLazy

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attr: AttributeSet?) : super(context, attr) {
        // The name view is added first because the profile view's constraint refers to the name
        // view's id.
        addNameView()
        addProfileView()
    }

    fun addNameView() {
        val params = LayoutParams(LayoutParams.WRAP_CONTENT, buttonHeight).apply {
            topToTop = LayoutParams.PARENT_ID
            bottomToBottom = LayoutParams.PARENT_ID
            leftToLeft = LayoutParams.PARENT_ID
        }
        addViewSafely(nameView, params = params)
    }

    fun addProfileView() {
        // Equal width and height make the image square.
        val params = LayoutParams(buttonHeight, buttonHeight).apply {
            topToTop = LayoutParams.PARENT_ID
            bottomToBottom = LayoutParams.PARENT_ID
            // Reading nameView.id creates the label if it does not exist yet; the id comes from
            // NameViewFactory, and leftToRight needs it.
            leftToRight = nameView.id
        }
        addViewSafely(profileView, params = params)
    }

    /**
     * Only the text changes, and the image is left as it is.
     */
    fun setData(name: String) {
        nameView.text = name
    }

    class NameViewFactory(private val context: Context) : () -> StrokePaddingTextView {
        override fun invoke(): StrokePaddingTextView {
            return StrokePaddingTextView(context).apply {
                // The profile image's constraint refers to this id.
                id = R.id.chat_landing_top_name
                ellipsize = TextUtils.TruncateAt.END
                gravity = Gravity.CENTER
                maxLines = 1
                resources.getDimensionPixelOffset(R.dimen.chat_landing_share_top_exit_padding).let {
                    setPadding(it, 0, it, 0)
                }
                setBackgroundDrawable(BackgroundFactory.create(context))
                setTextColor(resources.getColor(R.color.chat_landing_share_top_exit_color))
                setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimensionPixelOffset(R.dimen.chat_landing_share_top_exit_font_size).toFloat()
                )
            }
        }
    }

    /**
     * The image gets no id, so nothing in this layout can be constrained against it.
     */
    class ProfileViewFactory(private val context: Context) : () -> ImageView {
        override fun invoke(): ImageView {
            return ImageView(context).apply {
                setBackgroundDrawable(BackgroundFactory.create(context))
                setImageResource(R.drawable.chat_landing_profile)
            }
        }
    }
}
