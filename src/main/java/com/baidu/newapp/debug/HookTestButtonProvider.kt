/*
 * Returns the btnHookTest button, looked up freshly in the activity's layout each time it is
 * invoked.
 */
package com.baidu.newapp.debug

import com.wantalk.dralatec.R

import android.widget.Button

class HookTestButtonProvider(private val activity: WHDebugActivity) : Function0<Button> {

    override fun invoke(): Button {
        return activity.findViewById(R.id.btnHookTest) as Button
    }
}
