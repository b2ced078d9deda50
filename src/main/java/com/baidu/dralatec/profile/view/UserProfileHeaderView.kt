/*
 * Builds a profile header with an avatar, a stroked nickname and an offline label. The constructor
 * inflates the layout into this view and looks up the children. It hides the offline label and
 * sets the nickname stroke. setUserOffline then swaps the nickname for the label.
 */
package com.baidu.dralatec.profile.view

import com.wantalk.dralatec.R

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.baidu.dralatec.widget.StrokePaddingTextView
import com.facebook.drawee.view.SimpleDraweeView

class UserProfileHeaderView : RelativeLayout {
    var root: ViewGroup? = null
    var avatar: SimpleDraweeView? = null
    var nickname: StrokePaddingTextView? = null
    private var offlineView: TextView? = null

    /**
     * Passes null attrs so that both constructors share one inflation path.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.user_profile_header, this)

        root = findViewById(R.id.container)
        avatar = findViewById(R.id.user_profile_header_avatar)
        nickname = findViewById(R.id.user_profile_header_nickname)

        // Any of these lookups gives null if its id is absent, so every use is null-safe. The
        // offline label starts hidden.
        offlineView = findViewById<TextView?>(R.id.user_profile_header_offline)?.apply {
            visibility = View.GONE
        }
        nickname?.setStrokeWidth(2f)
    }

    fun setUserOffline() {
        // Nothing in this class shows the nickname again once it is hidden.
        nickname?.visibility = View.GONE
        offlineView?.visibility = View.VISIBLE
    }

}
