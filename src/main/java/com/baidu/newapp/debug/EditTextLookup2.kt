/*
 * Supplies a second edit field from the debug activity through a zero-argument function.
 */
package com.baidu.newapp.debug

import com.wantalk.dralatec.R

import android.widget.EditText
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class EditTextLookup2(@JvmField val activity: WHDebugActivity) : Lambda<EditText?>(0), Function0<EditText?> {

    /**
     * Each call repeats the lookup.
     */
    override fun invoke(): EditText? {
        return this.activity.findViewById<EditText>(R.id.third_wallet_edit)
    }
}
