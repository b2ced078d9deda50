/*
 * Fetches the mytext view from the held activity on each call; the cast throws if it is absent or
 * not a TextView.
 */
package com.baidu.newapp.debug

import com.wantalk.dralatec.R

import android.widget.TextView

class DebugTextViewGetter(activity: WHDebugActivity) : () -> TextView {
    val activity: WHDebugActivity

    init {
        this.activity = activity
    }

    override operator fun invoke(): TextView {
        return activity.findViewById(R.id.mytext) as TextView
    }
}
