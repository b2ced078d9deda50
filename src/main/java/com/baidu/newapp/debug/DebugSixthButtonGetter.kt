/*
 * Fetches button6 from the held activity on each call, with no caching; the cast throws if that
 * view is absent or not a Button.
 */
package com.baidu.newapp.debug

import com.wantalk.dralatec.R

import android.widget.Button

class DebugSixthButtonGetter(activity: WHDebugActivity) : () -> Button {
    val activity: WHDebugActivity

    init {
        this.activity = activity
    }

    override operator fun invoke(): Button {
        return activity.findViewById(R.id.button6) as Button
    }
}
