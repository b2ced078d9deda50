/*
 * Builds the character card shown in search results, with a cover, a corner tag icon, name, ID,
 * author, chat count and theater. The init block inflates the layout first, because every child
 * view is looked up lazily on first access. It then sets padding, margins, background and round
 * corners. Callers fill the card through the setters. The tag icon loads through Fresco, and its
 * listener resizes the tag view to the size of the decoded image.
 */
package com.baidu.dralatec.search.template.character

import com.wantalk.dralatec.R

import android.content.Context
import android.graphics.drawable.Animatable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.image.ImageInfo
import re.ImageLoader
import app.roundcorner.RoundCornerController as DefaultRoundCornerHost
import app.roundcorner.ExposableView as RoundCornerHost
import app.roundcorner.CornerModel as RoundCornerModel
import suggesttag.SuggestTagIcons
import app.highlight.setHighLightText
import vr.ThemeResourceHelper

/**
 * Delegates every RoundCornerHost member to viewRoundCorner. Unless one is passed in, each view
 * creates its own DefaultRoundCornerHost.
 */
class SearchCharacterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    private val viewRoundCorner: RoundCornerHost = DefaultRoundCornerHost()
) : ConstraintLayout(context, attrs, defStyleAttr), RoundCornerHost by viewRoundCorner {
    // 封面图
    private val characterCover: SimpleDraweeView by lazy { findViewById(R.id.character_cover) }

    // 角标图
    val characterTarget: SimpleDraweeView by lazy { findViewById(R.id.character_target) }

    // 角色名
    private val characterName: TextView by lazy { findViewById(R.id.character_name) }

    // ID
    private val characterId: TextView by lazy { findViewById(R.id.character_id) }

    // 作者
    private val characterAuthor: TextView by lazy { findViewById(R.id.character_author) }

    // 聊天数
    private val characterChatNum: TextView by lazy { findViewById(R.id.character_chat_num) }

    // 剧场
    private val characterTheater: TextView by lazy { findViewById(R.id.character_theater) }

    // 图片屏障
    private val characterCoverBarrier: Barrier by lazy { findViewById(R.id.character_cover_barrier) }

    // 图片加载成功监听
    private val imageListener = FinalImageListener(this)

    init {
        // Must run before any lazy view is read, since findViewById only finds children after
        // inflation.
        LayoutInflater.from(context).inflate(R.layout.item_search_template_character, this)

        // The barrier tracks only the cover, so views constrained to it follow the cover's edge.
        characterCoverBarrier.setReferencedIds(intArrayOf(characterCover.id))
        var paddingHori = context.resources.getDimensionPixelSize(R.dimen.dralatec_padding_common_3)
        setPadding(paddingHori, 0, paddingHori,
            context.resources.getDimensionPixelSize(R.dimen.dralatec_spacing_common_4))

        paddingHori = context.resources.getDimensionPixelSize(R.dimen.dralatec_padding_common_3)
        // Replaces any layout params set so far, so the horizontal margin matches the
        // padding_common_3 side padding.
        val params =
            MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        params.leftMargin = paddingHori
        params.rightMargin = paddingHori
        layoutParams = params

        ThemeResourceHelper.applyBackgroundColor(this, R.color.dralatec_background_common_2)
        // Hands this view to the delegate so the corner handling acts on the card itself.
        viewRoundCorner.setRoundCornerView(this)
    }

    /**
     * Resizes characterTarget to the pixel width and height of the final image, so the tag keeps
     * the icon's own size.
     */
    private class FinalImageListener(private val view: SearchCharacterView) : BaseControllerListener<ImageInfo?>() {
        override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
            super.onFinalImageSet(id, imageInfo, animatable)
            imageInfo?.let {
                val lp = view.characterTarget.layoutParams
                lp.width = it.width
                lp.height = it.height
                view.characterTarget.layoutParams = lp
                // Exits onFinalImageSet after the resize. When imageInfo is null, the tag's size
                // stays as it was.
                return
            }
        }
    }

    /**
     * 设置头像
     */
    fun setCover(cover: String) {
        ImageLoader.loadImage(characterCover, cover)
    }

    /**
     * 设置角标
     */
    fun setSuggestTag(suggestTagCode: Int?) {
        // A null code clears the tag image. Otherwise alpha is reset to 1 and a new controller is
        // built, reusing the old one and reporting to imageListener.
        suggestTagCode?.let {
            characterTarget.alpha = 1f
            val uri = SuggestTagIcons.iconUri(it)
            characterTarget.controller = Fresco.newDraweeControllerBuilder()
                .setControllerListener(imageListener)
                .setOldController(characterTarget.controller).setUri(uri).build()
        } ?: characterTarget.setImageDrawable(null)

    }

    /**
     * 设置名称
     */
    fun setName(name: String) {
        characterName.setHighLightText(name, R.color.dralatec_font_title_1, R.color.dralatec_background_common_3)
    }


    /**
     * 设置ID
     */
    fun setID(id: String) {
        // Puts the id into the prefix format string, so the highlighted text includes the prefix.
        val idText = String.format(context.resources.getString(R.string.search_character_id_prefix), id)
        characterId.setHighLightText(idText, R.color.dralatec_font_title_1, R.color.dralatec_font_tertiary_3)
    }

    /**
     * 设置作者
     */
    fun setAuthor(author: String) {
        val authorText = context.getString(R.string.search_character_author_prefix, author)
        characterAuthor.text = authorText
        // 作者文本超出最大宽度时调整聊天数的左边距
        val params = characterChatNum.layoutParams as MarginLayoutParams
        // True when the full author text is wider than maxWidth. For example, text measuring 300px
        // with a maxWidth of 240 gives true and selects spacing_common_2. Text measuring 200px
        // selects padding_common_3.
        val hasAuthor = characterAuthor.paint.measureText(authorText) > characterAuthor.maxWidth
        val paddingHori = context.resources.getDimensionPixelSize(
            if (hasAuthor) R.dimen.dralatec_spacing_common_2
            else R.dimen.dralatec_padding_common_3
        )
        params.leftMargin = paddingHori
        characterChatNum.layoutParams = params
    }

    /**
     * 设置聊天数
     */
    fun setChatNum(chatNum: String) {
        // Hides the count only for an empty string or exactly "0". Values like "00" are still
        // shown, and "12" is shown through the suffix format.
        if (chatNum.isNotEmpty() && chatNum != "0") {
            characterChatNum.visibility = VISIBLE
            val chatNumText = String.format(context.resources.getString(R.string.search_character_chat_num_suffix), chatNum)
            characterChatNum.text = chatNumText
        } else characterChatNum.visibility = GONE
    }

    /**
     * 设置剧场
     */
    fun setTheater(theater: String) {
        // Same rule as the chat count: an empty string or "0" hides the theater line, and any
        // other value is formatted and shown.
        if (theater.isNotEmpty() && theater != "0") {
            characterTheater.visibility = VISIBLE
            val theaterText = String.format(context.resources.getString(R.string.search_character_theater), theater)
            characterTheater.text = theaterText
        } else characterTheater.visibility = GONE
    }

}
