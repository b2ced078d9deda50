/*
 * Fetches the edittext view from the held activity on each call; the cast throws if it is absent
 * or not an EditText.
 */
package com.baidu.newapp.debug

import com.wantalk.dralatec.R

import android.widget.EditText

class DebugEditTextGetter(activity: WHDebugActivity) : () -> EditText {
    val activity: WHDebugActivity

    init {
        this.activity = activity
    }

    override operator fun invoke(): EditText {
        return activity.findViewById(R.id.edittext) as EditText
    }
}
