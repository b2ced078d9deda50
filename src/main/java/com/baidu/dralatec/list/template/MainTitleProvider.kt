/*
 * Finds the main title TextView in the owner, which must already hold its inflated layout.
 */
package com.baidu.dralatec.list.template

import com.wantalk.dralatec.R

import android.widget.TextView

class MainTitleProvider(
    private val owner: BiserialRecommendItemView
) : () -> TextView {
    override fun invoke(): TextView {
        return owner.findViewById<TextView>(R.id.tv_main_title)
    }
}
