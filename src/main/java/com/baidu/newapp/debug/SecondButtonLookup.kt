/*
 * Defers finding a second button in the debug activity until invoked.
 */
package com.baidu.newapp.debug

import com.wantalk.dralatec.R

import android.widget.Button
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class SecondButtonLookup(@JvmField val activity: WHDebugActivity) : Lambda<Button?>(0), Function0<Button?> {

    /**
     * Nothing is cached, so every call searches the view hierarchy again.
     */
    override fun invoke(): Button? {
        return this.activity.findViewById<Button>(R.id.select_cloudpwd_test)
    }
}
