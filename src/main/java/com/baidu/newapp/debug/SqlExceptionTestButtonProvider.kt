/*
 * Looks up btnSQLExceptionTest in the activity's layout per call; a missing view makes the cast
 * throw.
 */
package com.baidu.newapp.debug

import com.wantalk.dralatec.R

import android.widget.Button

class SqlExceptionTestButtonProvider(private val activity: WHDebugActivity) : Function0<Button> {

    override fun invoke(): Button {
        return activity.findViewById(R.id.btnSQLExceptionTest) as Button
    }
}
