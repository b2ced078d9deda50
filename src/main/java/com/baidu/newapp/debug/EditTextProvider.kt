/*
 * Looks up the etTest edit field in the activity's layout on each call, without caching it.
 */
package com.baidu.newapp.debug

import com.wantalk.dralatec.R

import android.widget.EditText

class EditTextProvider(private val activity: WHDebugActivity) : Function0<EditText> {

    override fun invoke(): EditText {
        return activity.findViewById(R.id.etTest) as EditText;
    }
}
