/*
 * Defers finding one button in the debug activity until invoked.
 */
package com.baidu.newapp.debug

import com.wantalk.dralatec.R

import android.widget.Button
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * The 0 given to Lambda is its arity, matching Function0.
 */
class ButtonLookup(@JvmField val activity: WHDebugActivity) : Lambda<Button?>(0), Function0<Button?> {

    override fun invoke(): Button? {
        return this.activity.findViewById<Button>(R.id.third_wallet_test)
    }
}
