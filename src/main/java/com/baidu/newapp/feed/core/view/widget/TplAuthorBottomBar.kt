/*
 * Shows an author avatar, an author name and a comment-count row below a feed card. The layout is
 * inflated in init, and the child views are looked up lazily on first use. Each setter passes its
 * value straight to the matching view, while setUIResource recolours both texts and reloads the
 * comment icon.
 */
package com.baidu.newapp.feed.core.view.widget

import com.wantalk.dralatec.R

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.facebook.drawee.view.SimpleDraweeView
import vr.ThemeResourceHelper

class TplAuthorBottomBar(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {

  /**
   * The lazy lookups run only after init has inflated the layout. The first access is
   * setUIResource, called at the end of init, so the views exist by then.
   */
  private val authorIcon: SimpleDraweeView by lazy { findViewById<SimpleDraweeView>(R.id.icon_author_avatar) }
  private val authorName: TextView by lazy { findViewById<TextView>(R.id.text_author_name) }
  private val chatNumContainer: RelativeLayout by lazy { findViewById<RelativeLayout>(R.id.frame_comment_num) }
  private val chatNum: TextView by lazy { findViewById<TextView>(R.id.text_comment_num) }
  private val chatIcon: ImageView by lazy { findViewById<ImageView>(R.id.icon_comment_logo) }

  init {
    LayoutInflater.from(context).inflate(R.layout.feed_view_item_author, this)
    setUIResource()
  }

  fun setAuthorIcon(url: String?) {
    authorIcon.setImageURI(url)
  }

  fun setAuthorName(name: String?) {
    authorName.setText(name)
  }

  fun setChatNum(num: String?) {
    chatNum.setText(num)
  }

  fun setChatVisible(visible: Boolean) {
    // GONE rather than INVISIBLE, so the hidden count row takes up no space in the bar.
    chatNumContainer.visibility = if (visible) View.VISIBLE else View.GONE
  }

  fun setUIResource() {
    ThemeResourceHelper.setTextColor(authorName, R.color.C19)
    ThemeResourceHelper.setTextColor(chatNum, R.color.C19)
    chatIcon.setImageDrawable(
        ResourcesCompat.getDrawable(resources, R.drawable.feed_author_comment_logo, null))
  }

}
