/*
 * A composite view whose cover image and opacity follow one of three states set through setState,
 * with an optional red dot driven by a stored preference flag. Cover clicks are sent to
 * functionClickListener with the current state and sendEnable.
 */
package com.baidu.dralatec.input.view

import com.wantalk.dralatec.R

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.preference.PreferenceManager
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

/**
 * Input function view
 */
class InputFunctionView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RelativeLayout(context, attrs) {

    interface FunctionClickListener {
        fun onFunctionItemClick(function: Int, isSelected: Boolean)
    }

    /**
     * The opacity is applied here only while IDLE. PLAYING and PAUSE keep opacity 1, and a later
     * setState(IDLE) reapplies it from this value.
     */
    var sendEnable = true
        set(value) {
            field = value
            if (state == IDLE) {
                alpha = if (field) 1f else 0.4f
            }
        }

    var updateDotEnabled = false

    var functionClickListener: FunctionClickListener? = null

    val items: MutableMap<Any, Any> = mutableMapOf()

    /**
     * Being lazy, the dot is looked up and given its red oval background only on first access,
     * which comes after init has inflated the layout.
     */
    private val dotViewLazy = lazy {
        findViewById<View>(R.id.dot).apply {
            val drawable = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(resources.getColor(R.color.dot_red))
            }
            setBackgroundDrawable(drawable)
        }
    }

    private val dotView: View by dotViewLazy

    var coverView: ImageView? = null

    /**
     * Because this starts at IDLE, a first setState(IDLE) returns early and leaves the opacity and
     * icon untouched.
     */
    private var state: Int = IDLE

    val isStateActive: Boolean
        get() = state == PLAYING || state == PAUSE

    init {
        val rootView = View.inflate(context, R.layout.v_input_function, this) as RelativeLayout
        coverView = rootView.findViewById(R.id.view_function_cover)
        // Clicks go through the companion's dispatchClick rather than calling the listener
        // directly.
        coverView?.setOnClickListener { dispatchClick(this, it) }
        coverView?.setImageResource(R.drawable.ic_function_cover_more)
    }

    /**
     * No-op unless updateDotEnabled. The dot shows only when asked and
     * "IxvaTraMoreTheaterClicked" is still false. INVISIBLE keeps its layout space.
     */
    fun updateDotVisibility(showDotForFirstEnter: Boolean) {
        if (!updateDotEnabled) {
            return
        }
        if (showDotForFirstEnter && !PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("IxvaTraMoreTheaterClicked", false)
        ) {
            dotView.visibility = View.VISIBLE
        } else {
            dotView.visibility = View.INVISIBLE
        }
    }

    /**
     * Repeating the current state does nothing. Values other than the three constants are stored
     * but change nothing visible.
     */
    fun setState(newState: Int) {
        if (newState == state) {
            return
        }
        state = newState
        when (state) {
            IDLE -> {
                alpha = if (sendEnable) 1f else 0.4f
                coverView?.setImageResource(R.drawable.ic_function_cover_more)
                // IDLE passes false, so the dot is hidden (if dot updates are enabled), while
                // PLAYING and PAUSE may show it.
                updateDotVisibility(false)
            }
            PLAYING -> {
                alpha = 1f
                coverView?.setImageResource(R.drawable.ic_function_cover_pause)
                updateDotVisibility(true)
            }
            PAUSE -> {
                alpha = 1f
                coverView?.setImageResource(R.drawable.ic_function_cover_play)
                updateDotVisibility(true)
            }
        }
    }

    companion object {
        const val IDLE = 1
        const val PLAYING = 2
        const val PAUSE = 3

        fun dispatchClick(view: InputFunctionView, clickView: View) {
            notifyFunctionClick(view, clickView)
        }

        private fun notifyFunctionClick(view: InputFunctionView, clickView: View) {
            // The current state is passed as function, and sendEnable as isSelected. With no
            // listener set, the click is dropped.
            view.functionClickListener?.onFunctionItemClick(view.state, view.sendEnable)
        }

    }
}
