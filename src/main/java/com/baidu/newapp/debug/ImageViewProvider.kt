/*
 * Finds the ivTest image view in the activity's layout on each invocation and casts it.
 */
package com.baidu.newapp.debug

import com.wantalk.dralatec.R

import android.widget.ImageView

class ImageViewProvider(private val activity: WHDebugActivity) : Function0<ImageView> {

    override fun invoke(): ImageView {
        return activity.findViewById(R.id.ivTest) as ImageView
    }
}
