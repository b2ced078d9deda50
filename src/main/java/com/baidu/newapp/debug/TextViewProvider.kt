/*
 * Looks up the tvTest text view in the activity's layout on each call, with no caching.
 */
package com.baidu.newapp.debug

import com.wantalk.dralatec.R

import android.widget.TextView

class TextViewProvider(private val activity: WHDebugActivity) : Function0<TextView> {

    override fun invoke(): TextView {
        return activity.findViewById(R.id.tvTest) as TextView;
    }
}
