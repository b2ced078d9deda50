/*
 * Resolves one output text view of the debug activity when called, not when constructed.
 */
package com.baidu.newapp.debug

import com.wantalk.dralatec.R

import android.widget.TextView
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * The arity 0 passed to Lambda matches Function0.
 */
class FifthTextViewLookup(@JvmField val activity: WHDebugActivity) : Lambda<TextView?>(0), Function0<TextView?> {

    override fun invoke(): TextView? {
        return this.activity.findViewById<TextView>(R.id.call_is_third_wallet_target_fractor_version_output)
    }
}
