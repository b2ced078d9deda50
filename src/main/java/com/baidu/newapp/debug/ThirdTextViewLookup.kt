/*
 * Resolves an output text view of the debug activity each time it is called.
 */
package com.baidu.newapp.debug

import com.wantalk.dralatec.R

import android.widget.TextView
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ThirdTextViewLookup(@JvmField val activity: WHDebugActivity) : Lambda<TextView?>(0), Function0<TextView?> {

    /**
     * Returns null when no view carries this id.
     */
    override fun invoke(): TextView? {
        return this.activity.findViewById<TextView>(R.id.call_third_wallet_output)
    }
}
