/*
 * Wraps the lookup of an output text view in the debug activity as a no-argument function.
 */
package com.baidu.newapp.debug

import com.wantalk.dralatec.R

import android.widget.TextView
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class SecondTextViewLookup(@JvmField val activity: WHDebugActivity) : Lambda<TextView?>(0), Function0<TextView?> {

    /**
     * Returns null when the id is missing.
     */
    override fun invoke(): TextView? {
        return this.activity.findViewById<TextView>(R.id.third_wallet_output)
    }
}
