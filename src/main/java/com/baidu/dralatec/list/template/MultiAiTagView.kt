/*
 * A rounded-background row that shows two avatar images and a tag text. The layout is inflated and
 * its child views are looked up once in init. setData then fills them from the given urls and
 * text.
 */
package com.baidu.dralatec.list.template

import android.widget.TextView

class MultiAiTagView @kotlin.jvm.JvmOverloads constructor(context: android.content.Context, attrs: android.util.AttributeSet? = null, defStyle: Int = 0) : android.widget.RelativeLayout(context, attrs, defStyle) {

    var firstAvatarView: com.facebook.drawee.view.SimpleDraweeView? = null
    var secondAvatarView: com.facebook.drawee.view.SimpleDraweeView? = null
    var tagView: TextView? = null

    init {
        android.view.LayoutInflater.from(context).inflate(com.wantalk.dralatec.R.layout.view_multi_ai_tag, this)
        firstAvatarView = findViewById(com.wantalk.dralatec.R.id.wh_template_avatar_1)
        secondAvatarView = findViewById(com.wantalk.dralatec.R.id.wh_template_avatar_2)
        tagView = findViewById(com.wantalk.dralatec.R.id.wh_template_ai_tag_text)
        // This runs in init, after the superclass constructor has applied attrs, so this drawable
        // replaces any background given in XML.
        background = androidx.core.content.ContextCompat.getDrawable(context, com.wantalk.dralatec.R.drawable.wh_shape_roundrect_fff8f8fa_bgre8)
    }

    /**
     * Safe calls make setData skip any view that was not found in the inflated layout.
     */
    fun setData(firstAvatarUrl: String, secondAvatarUrl: String, tag: String) {
        firstAvatarView?.setImageURI(firstAvatarUrl)
        secondAvatarView?.setImageURI(secondAvatarUrl)
        tagView?.text = tag
    }

}
