/*
 * Finds an output text view of the debug activity whenever invoked.
 */
package com.baidu.newapp.debug

import com.wantalk.dralatec.R

import android.widget.TextView
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * The 0 given to Lambda is the arity that Function0 requires.
 */
class TextViewLookup(@JvmField val activity: WHDebugActivity) : Lambda<TextView?>(0), Function0<TextView?> {

    override fun invoke(): TextView? {
        return this.activity.findViewById<TextView>(R.id.debug_output)
    }
}
