/*
 * Displays one theater entry as a card: the constructor inflates the item layout into itself, and
 * bind fills the avatar, texts, usage count, an optional multi-character tag and a tinted
 * operate-area background from a TheaterItem. Child views are found lazily on first use, after
 * init has inflated them. Each bind call resets the tag visibility and the operate background.
 */
package com.baidu.wanhua.theater_core.template

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.baidu.dralatec.list.template.MultiAiTagView
import com.wantalk.dralatec.R
import com.baidu.dralatec.theater_core.model.TheaterItem
import com.facebook.drawee.view.SimpleDraweeView

class TheaterItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private val avatarView: SimpleDraweeView by lazy { findViewById(R.id.channel_item_avatar) }
    private val avatarBorderView: ImageView by lazy { findViewById(R.id.channel_item_avatar_border) }
    private val titleView: TextView by lazy { findViewById(R.id.channel_item_title) }
    private val authorView: TextView by lazy { findViewById(R.id.channel_item_author) }
    private val systemView: TextView by lazy { findViewById(R.id.channel_item_system_content) }
    private val numView: TextView by lazy { findViewById(R.id.channel_item_play_num) }
    private val operateView: LinearLayout by lazy {findViewById(R.id.channel_item_operate)}
    private val multiAiTagView : MultiAiTagView by lazy {findViewById(R.id.multi_ai_tag_view)}

    init {
        // Passing this as root attaches the layout's views directly into this FrameLayout, which
        // is where the lazy lookups search.
        val layoutView = LayoutInflater.from(context).inflate(R.layout.template_theater_item_view, this)
        val mainContainer: ViewGroup = layoutView.findViewById(R.id.theater_item_avatar_container)
        val params = mainContainer.layoutParams
        // Forces the avatar container to fill this view's width, whatever width the layout file
        // gives it.
        params.width = LayoutParams.MATCH_PARENT
        mainContainer.layoutParams = params
    }

    fun bind(data: TheaterItem, bg: String?) {
        // An empty avatar skips setImageURI, so the image view keeps what it showed before.
        if (data.avatar.isNotEmpty()) {
            avatarView.setImageURI(data.avatar)
        }
        if (data.theaterType == 1 && !data.characters.isNullOrEmpty()) {
            multiAiTagView.visibility = VISIBLE
            val moreOp = resources.getString(R.string.theater_multi_tag_text)
            data.characters?.apply {
                // Only the first two characters' avatars are used; a missing one is passed as an
                // empty string.
                multiAiTagView.setData(getOrNull(0)?.avatar ?: "", getOrNull(1)?.avatar ?: "", moreOp)
            }
        }else{
            multiAiTagView.visibility = GONE
        }
        titleView.text = data.name
        systemView.text = data.systemContent
        val authorPrefix = resources.getString(R.string.theater_author_suffix)
        val authorName = abbreviateName(data.author?.name)
        val authorContent = String.format(authorPrefix, authorName)
        authorView.text = authorContent
        val useNum = resources.getString(R.string.theater_num_suffix)
        val numContent = String.format(useNum, data.useNum)
        numView.text = numContent

        // 设置赛博剧场竖版操作区背景
        val bgDrawable = ContextCompat.getDrawable(context, R.drawable.common_theater_bg)?.mutate() as? GradientDrawable
        try {
            // 设置背景颜色（修改本视图独立副本的颜色）
            if(null!=bg){
                // bg must be a string Color.parseColor accepts, such as #RRGGBB or #AARRGGBB.
                bgDrawable?.setColor(Color.parseColor(bg))
            }
        }catch (e: Throwable){
            // 颜色解析失败时忽略颜色设置
        }
        // bgDrawable is null when the resource is not a GradientDrawable, because the safe cast
        // fails; the background is then cleared.
        operateView.background = bgDrawable
    }

    /**
     * Names of at most six characters are returned whole; longer ones keep their first five, so
     * "ABCDEFG" becomes "ABCDE...".
     */
    fun abbreviateName(name: String?): String {
        if (name.isNullOrEmpty()) return ""
        if (name.length <= 6) {
            return name
        }

        val start = name.substring(0, 5) // 取前 5 个字符
        return "$start..."
    }
}
