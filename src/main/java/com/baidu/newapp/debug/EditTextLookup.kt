/*
 * Supplies an edit field from the debug activity lazily, as a zero-argument function.
 */
package com.baidu.newapp.debug

import com.wantalk.dralatec.R

import android.widget.EditText
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class EditTextLookup(@JvmField val activity: WHDebugActivity) : Lambda<EditText?>(0), Function0<EditText?> {

    /**
     * Returns null when no view has this id.
     */
    override fun invoke(): EditText? {
        return this.activity.findViewById<EditText>(R.id.call_thirdwallet_edit)
    }
}
