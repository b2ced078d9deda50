/*
 * Finds the btnWHTestedActivity button in the activity's layout on each call and casts it to
 * Button.
 */
package com.baidu.newapp.debug

import com.wantalk.dralatec.R

import android.widget.Button

class TestedActivityButtonProvider(private val activity: WHDebugActivity) : Function0<Button> {

    override fun invoke(): Button {
        return activity.findViewById(R.id.btnWHTestedActivity) as Button
    }
}
