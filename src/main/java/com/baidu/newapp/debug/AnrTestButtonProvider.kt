/*
 * Looks up the btnANRTest button in the activity's layout each time it is invoked, without
 * caching.
 */
package com.baidu.newapp.debug

import com.wantalk.dralatec.R

import android.widget.Button

class AnrTestButtonProvider(private val activity: WHDebugActivity) : Function0<Button> {

    override fun invoke(): Button {
        return activity.findViewById(R.id.btnANRTest) as Button
    }
}
