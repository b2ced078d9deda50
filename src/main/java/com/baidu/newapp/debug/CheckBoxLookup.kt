/*
 * Defers finding one checkbox in the debug activity until invoked.
 */
package com.baidu.newapp.debug

import com.wantalk.dralatec.R

import android.widget.CheckBox
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class CheckBoxLookup(@JvmField val activity: WHDebugActivity) : Lambda<CheckBox?>(0), Function0<CheckBox?> {

    /**
     * Looks the view up again on every call, with no caching, and returns null if it is absent.
     */
    override fun invoke(): CheckBox? {
        return this.activity.findViewById<CheckBox>(R.id.force_tipdialog_test)
    }
}
