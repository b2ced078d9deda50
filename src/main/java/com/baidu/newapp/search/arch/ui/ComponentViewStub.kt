package com.baidu.newapp.search.arch.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

/**
 * Marks in a page layout where a component's view goes: [inflate] puts [view] in the stub's place, with the stub's
 * id and layout params.
 */
class ComponentViewStub @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {

    var view: View? = null

    init {
        visibility = GONE
        setWillNotDraw(true)
    }

    fun inflate(): View {
        val target = checkNotNull(view) { "ComponentViewStub: no view set before inflate()" }
        val parent = parent as ViewGroup
        val index = parent.indexOfChild(this)
        parent.removeViewAt(index)
        if (target.id == NO_ID) target.id = id
        parent.addView(target, index, layoutParams)
        return target
    }
}
