/*
 * Defers finding a third button in the debug activity until invoked.
 */
package com.baidu.newapp.debug

import com.wantalk.dralatec.R

import android.widget.Button
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ThirdButtonLookup(@JvmField val activity: WHDebugActivity) : Lambda<Button?>(0), Function0<Button?> {

    /**
     * Repeats the search on each call and returns null if the view is absent.
     */
    override fun invoke(): Button? {
        return this.activity.findViewById<Button>(R.id.call_third_wallet_test)
    }
}
