/*
 * Provides a ConstraintLayout base for a character card: child views are looked up by id on first
 * use, public setters bind text, images and visibility, and tag chips are fitted to the row during
 * measuring. The constructor runs initialize, which calls the subclass's initViews before
 * setupBackground touches the background, barrier and poster. Tag data flows from setTags into the
 * tags list, which requests a layout, and onMeasure then hands that list to layoutTags. That
 * method uses the container width measured in the same pass. The poster and suggest tag also serve
 * as the views for a transition.
 */
package com.baidu.dralatec.list.template

import app.transition.TransitionHost
import com.wantalk.dralatec.R

import android.content.Context
import android.graphics.drawable.Animatable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import com.baidu.searchbox.ui.UnifyTextView
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.generic.GenericDraweeHierarchy
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.image.ImageInfo
import da.DraweeBinder
import gc.ChildLayoutAttacher
import re.ImageLoader
import sg0.PeriodModel
import textutil.StringUtils
import w9.ClickUtils
import w9.ToastUtils
import xe.ScaleTypeProvider

abstract class BaseCharacterElement @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), TransitionHost {

    /**
     * Each child view is resolved through findViewById on first access and then cached, so the ids
     * must already be present in the hierarchy when a getter is first read. The poster also gets
     * its image scale type applied once, at that first lookup.
     */
    private val posterLazy: Lazy<SimpleDraweeView> = lazy {
        findViewById<SimpleDraweeView>(R.id.simple_cover).apply {
            (hierarchy as GenericDraweeHierarchy?)?.actualImageScaleType = ScaleTypeProvider.Companion.scaleType()
        }
    }

    private val backgroundLazy: Lazy<View> = lazy { findViewById(R.id.view_background) }

    private val suggestTagLazy: Lazy<SimpleDraweeView> = lazy {
        findViewById(R.id.simple_sug_tag)
    }

    private val theaterParentLazy: Lazy<View> = lazy { findViewById(R.id.theater_layout) }

    private val theaterCountLazy: Lazy<TextView> = lazy { findViewById(R.id.txt_theater_count) }

    private val nameViewLazy: Lazy<UnifyTextView> = lazy { findViewById(R.id.text_name) }

    private val genderIconLazy: Lazy<ImageView> = lazy { findViewById(R.id.iv_gender) }

    private val briefViewLazy: Lazy<UnifyTextView> = lazy { findViewById(R.id.text_brief) }

    private val chatNumViewLazy: Lazy<UnifyTextView> = lazy { findViewById(R.id.text_chat_num) }

    private val tagContainerLazy: Lazy<LinearLayout> = lazy { findViewById(R.id.tag_container) }

    private val barrierLazy: Lazy<Barrier> = lazy { findViewById(R.id.barrier) }

    private val authorViewLazy: Lazy<UnifyTextView> = lazy { findViewById(R.id.text_author) }

    private val privateTagContainerLazy: Lazy<LinearLayout> = lazy {
        findViewById(R.id.private_tag_layout)
    }

    private val privateTagTipsLazy: Lazy<UnifyTextView> = lazy {
        findViewById(R.id.private_tag_tips)
    }

    private val statusTipsLazy: Lazy<UnifyTextView> = lazy { findViewById(R.id.text_status_tips) }

    private val poster: SimpleDraweeView
        get() = posterLazy.value

    private val bg: View
        get() = backgroundLazy.value

    val suggestTag: SimpleDraweeView
        get() = suggestTagLazy.value

    private val theaterParentView: View
        get() = theaterParentLazy.value

    private val theaterCountView: TextView
        get() = theaterCountLazy.value

    private val nameView: UnifyTextView
        get() = nameViewLazy.value

    private val genderIcon: ImageView
        get() = genderIconLazy.value

    private val briefView: UnifyTextView
        get() = briefViewLazy.value

    private val chatNumView: UnifyTextView
        get() = chatNumViewLazy.value

    private val tagContainer: LinearLayout
        get() = tagContainerLazy.value

    private val barrier: Barrier
        get() = barrierLazy.value

    private val authorView: UnifyTextView
        get() = authorViewLazy.value

    private val privateTagContainer: LinearLayout
        get() = privateTagContainerLazy.value

    private val privateTagTips: UnifyTextView
        get() = privateTagTipsLazy.value

    private val statusTips: UnifyTextView
        get() = statusTipsLazy.value

    var itemClickListener: (() -> Unit)? = null

    private var tags: ArrayList<String> = arrayListOf()

    /**
     * Declared before the init block, so this and the tags list are already initialized when
     * initialize runs from the constructor.
     */
    private val suggestTagImageListener: SuggestTagImageListener = SuggestTagImageListener(this)

    init {
        initialize()
    }

    /**
     * initViews runs from the base constructor, so subclass property initializers have not run yet
     * when it is called; it goes first because the following steps look up views by id.
     */
    fun initialize() {
        initViews()
        setupBackground()
        ChildLayoutAttacher.setText(
            privateTagTips,
            resources.getString(R.string.private_label_tips)
        )
    }

    fun setupBackground() {
        DraweeBinder.setCornerRadius(
            bg,
            resources.getDimension(R.dimen.common_size_70dp).toInt()
        )
        // The barrier tracks only the poster's edge, so views constrained to the barrier move with
        // the poster's size.
        barrier.setReferencedIds(intArrayOf(poster.id))
    }

    // Adds tags in order until the next one no longer fits in the container's width
    fun layoutTags(tags: ArrayList<String>) {
        if (tags.isEmpty()) {
            return
        }
        // Every child except the last is removed. The last child is kept, and new tag views are
        // inserted ahead of it at indexes starting from 0.
        if (tagContainer.childCount > 1) {
            tagContainer.removeViews(0, tagContainer.childCount - 1)
        }
        var width = 0f
        val viewsToAdd: MutableList<TextView> = ArrayList()
        val margin = resources.getDimension(R.dimen.common_size_3_5dp)
        for (tag in tags) {
            if (!StringUtils.isBlank(tag)) {
                val tagView = createTagView(tag)
                tagView.layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // Both parent specs are 0, which means UNSPECIFIED, so each tag is measured at its
                // natural content width.
                measureChild(tagView, 0, 0)
                // A tag fits only if its width plus the running total is strictly less than the
                // container width measured in this pass. The margin is added after every accepted
                // tag. Example: container 300, margin 7, tags 100 wide: 100+0 fits (total 107),
                // 100+107 fits (total 214), 100+214=314 stops the loop.
                if (!(tagView.measuredWidth + width < tagContainer.measuredWidth)) {
                    break
                }
                viewsToAdd.add(tagView)
                width += tagView.measuredWidth + margin
            }
        }
        viewsToAdd.forEachIndexed { index, it ->
            val lp = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // The first tag gets no left margin, so gaps appear only between tags, matching the
            // margin counted during the width check.
            if (index > 0) {
                lp.leftMargin = margin.toInt()
            }
            tagContainer.addView(it, index, lp)
        }
        // Reverses the INVISIBLE state set by setTags once tags have been placed. With an empty
        // list the method returns early, so the old views stay and visibility is left as setTags
        // set it.
        tagContainer.visibility = View.VISIBLE
    }

    override fun getTransitionView(): SimpleDraweeView {
        return poster
    }

    open fun getTransitionOverlayView(): View {
        return suggestTag
    }

    abstract fun initViews()

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Runs after the super pass so that tagContainer.measuredWidth is known. The chips are
        // therefore rebuilt from the stored list on every measure.
        layoutTags(tags)
    }

    fun setAuthor(author: String) {
        if (author.isEmpty()) {
            authorView.visibility = View.GONE
        } else {
            authorView.visibility = View.VISIBLE
            // The author name is inserted into a format string, so the shown label carries
            // surrounding text from resources.
            val nameText = context.getString(R.string.item_character_author_txt, author)
            ChildLayoutAttacher.setText(authorView, nameText)
        }
    }

    fun setBrief(brief: String?) {
        ChildLayoutAttacher.setText(briefView, brief)
    }

    fun setChatNum(num: String?) {
        // Both null and blank values hide the count instead of showing an empty label.
        if (num == null || StringUtils.isBlank(num)) {
            chatNumView.visibility = View.GONE
        } else {
            chatNumView.visibility = View.VISIBLE
            val nameText = resources.getString(R.string.dralatec_item_character_chat_num_text)
            ChildLayoutAttacher.setText(chatNumView, String.format(nameText, num))
        }
    }

    fun setGenderIcon(gender: Int) {
        // 0 shows the female icon and 1 the male icon. Any other value hides the icon.
        when (gender) {
            0 -> {
                genderIcon.visibility = View.VISIBLE
                genderIcon.setImageResource(R.drawable.icon_female)
            }
            1 -> {
                genderIcon.visibility = View.VISIBLE
                genderIcon.setImageResource(R.drawable.icon_male)
            }
            else -> genderIcon.visibility = View.GONE
        }
    }

    fun setName(name: String?) {
        ChildLayoutAttacher.setText(nameView, name)
    }

    fun setPoster(url: String?) {
        ImageLoader.loadImage(poster, url)
    }

    fun setPrivateTagVisible(visible: Boolean) {
        if (visible) {
            privateTagContainer.visibility = View.VISIBLE
        } else {
            privateTagContainer.visibility = View.GONE
        }
    }

    fun setStatusTips(status: String?) {
        if (status == null || StringUtils.isBlank(status)) {
            statusTips.visibility = View.GONE
        } else {
            statusTips.visibility = View.VISIBLE
            ChildLayoutAttacher.setText(statusTips, status)
        }
    }

    fun setSuggestTag(period: Int?) {
        // Alpha is reset to 1 on each bind. The old controller is passed in so Fresco can reuse
        // it, and the listener resizes the view when the image arrives. A null period clears the
        // drawable.
        if (period != null) {
            suggestTag.alpha = 1f
            val controller = Fresco.newDraweeControllerBuilder()
                .setControllerListener(suggestTagImageListener)
                .setOldController(suggestTag.controller)
                .setUri(PeriodModel.tagUri(period))
                .build()
            suggestTag.controller = controller
        } else {
            suggestTag.setImageDrawable(null)
        }
    }

    fun setTags(tags: ArrayList<String>) {
        this.tags.clear()
        this.tags.addAll(tags)
        // INVISIBLE keeps the container's space while the new chips wait for the measure pass that
        // requestLayout triggers; GONE removes it for an empty list.
        if (tags.isEmpty()) {
            tagContainer.visibility = View.GONE
        } else {
            tagContainer.visibility = View.INVISIBLE
        }
        tagContainer.requestLayout()
    }

    fun createTagView(text: String): TextView {
        val tagText = LayoutInflater.from(context)
            .inflate(R.layout.layout_character_tag, tagContainer, false)
            .findViewById<TextView>(R.id.tag_tv)
        tagText.text = text
        return tagText
    }

    fun setTheaterCount(
        theaterCount: Int? = null,
        showTheater: Boolean = true,
        available: Boolean = false,
        onClick: (() -> Unit)? = null
    ) {
        // The row is hidden when the count is null, zero or negative, or when showTheater is
        // false. In those cases any earlier click listener is left as it was.
        if (theaterCount == null || theaterCount <= 0 || !showTheater) {
            theaterParentView.visibility = View.GONE
            return
        }
        theaterParentView.visibility = View.VISIBLE
        val text =
            String.format(resources.getString(R.string.dralatec_item_character_theater_num_text), theaterCount)
        theaterCountView.text = text
        // The listener is replaced on every call and captures that call's available flag and
        // onClick. When unavailable, a toast is shown and the callback is not invoked.
        ClickUtils.setThrottledClickListener(theaterParentView) {
            if (!available) {
                ToastUtils.showToast(
                    context,
                    resources.getString(R.string.theater_not_available)
                )
            } else {
                onClick?.invoke()
            }
        }
    }

    /**
     * Sizes the suggest tag view to the pixel width and height reported for the loaded image, so
     * the tag shows at the image's own dimensions.
     */
    private class SuggestTagImageListener(val element: BaseCharacterElement) :
        BaseControllerListener<Any?>() {

        fun onSuggestTagImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
            super.onFinalImageSet(id, imageInfo, animatable)
            if (null != imageInfo) {
                element.suggestTag.also { view ->
                    val lp = view.layoutParams
                    lp.width = imageInfo.width
                    lp.height = imageInfo.height
                    view.layoutParams = lp
                }
            }
        }

        override fun onFinalImageSet(id: String?, imageInfo: Any?, animatable: Animatable?) {
            // The listener is typed on Any?, so the image info is cast here to ImageInfo before it
            // is handled.
            onSuggestTagImageSet(id, imageInfo as ImageInfo?, animatable)
        }
    }
}
