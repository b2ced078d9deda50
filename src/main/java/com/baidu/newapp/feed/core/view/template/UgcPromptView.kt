/*
 * Builds a feed card by inflating a layout into this LinearLayout, keeping references to its child
 * views and colouring them through ThemeResourceHelper. The nested author bar gets its colours
 * again whenever this view's setUIResource runs.
 */
package com.baidu.newapp.feed.core.view.template

import com.wantalk.dralatec.R

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.baidu.newapp.feed.core.view.widget.TplAuthorBottomBar
import com.facebook.drawee.view.SimpleDraweeView
import da.DraweeBinder
import mc.FeedItemModel
import vr.ThemeResourceHelper

class UgcPromptView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {
    private val rootView: View
    private val coverImage: SimpleDraweeView
    private val titleView: TextView
    private val authorBottomBar: TplAuthorBottomBar
    private val resourceLabelContainer: View
    private val resourceLabelName: TextView
    private val checkingTag: TextView
    init {
        // Inflation has to come first, because every findViewById below searches the layout that
        // was just attached to this view.
        LayoutInflater.from(context).inflate(R.layout.feed_view_ugc_prompt, this)
        rootView = findViewById(R.id.root_view)
        coverImage = findViewById(R.id.cover_img)
        titleView = findViewById(R.id.title)
        authorBottomBar = findViewById(R.id.author_bottom_bar)
        resourceLabelContainer = findViewById(R.id.resource_label_container)
        resourceLabelName = findViewById(R.id.resource_label_name)
        checkingTag=findViewById(R.id.checking_tag)

        // The card's own background is set only here, from a day/night drawable. setUIResource
        // recolours the inner views and never touches this background.
        DraweeBinder.setBackground(this, ThemeResourceHelper.getDrawableDayNight(this, R.drawable.shape_rectangle))

        setUIResource()
    }

    /**
     * Sets colour resources on the root, the title and the cover placeholder, then hands the
     * author bar's text colours to its own setUIResource. Calling it again re-applies all of
     * these.
     */
    fun setUIResource() {
        ThemeResourceHelper.setBackgroundColor(rootView, R.color.C22)
        ThemeResourceHelper.setTextColor(titleView, R.color.C18)
        authorBottomBar.setUIResource()
        ThemeResourceHelper.setBackgroundColor(coverImage, R.color.C29)
    }


    fun getModel(): FeedItemModel? {
        return null
    }

    fun getViewModel(): FeedItemModel? {
        return null
    }

    fun setModel(model: FeedItemModel?) {
    }
}
