/*
 * Returns the tvTestTwo text view, found afresh in the activity's view hierarchy each time it is
 * invoked.
 */
package com.baidu.newapp.debug

import com.wantalk.dralatec.R

import android.widget.TextView

class TestTwoTextViewProvider(private val activity: WHDebugActivity) : Function0<TextView> {

    override fun invoke(): TextView {
        return activity.findViewById(R.id.tvTestTwo) as TextView;
    }
}
