/*
 * Inflates a title layout into this LinearLayout with side padding; setTitle and setUIResource
 * then write text and a themed color to its TextView, which is found lazily on first use.
 */
package com.baidu.newapp.search.template.title

import com.wantalk.dralatec.R

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import vr.ThemeResourceHelper

/**
 * 最外层的一个LinearLayout, 包含一个TextView.
 */
class SearchResultTitle @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
)
    : LinearLayout(context, attrs, defStyle) {

  init {

    // Passing this as root attaches the inflated views here, so the later findViewById lookup can
    // find the title.
    LayoutInflater.from(context).inflate(R.layout.search_result_aiapps_title_view_wraper, this)
    context.resources.getDimension(R.dimen.search_result_title_padding)
        .toInt()
        .apply {
          setPadding(this, 0, this, 0)
        }
  }

  /**
   * The first access comes after init has run, so the inflated view already exists.
   */
  private val title: TextView by lazy {
    findViewById<TextView>(R.id.tv_search_result_aiapp_title)
  }

  /**
   * 设置title
   */
  fun setTitle(title: String) {
    this.title.text = title
  }

  fun setUIResource() {
    ThemeResourceHelper.setTextColor(this.title, R.color.index_feeds_skin_txt_zbtn_txt_color)
  }
}
