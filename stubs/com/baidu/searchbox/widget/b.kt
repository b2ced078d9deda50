/* Stand-in for the framework's TipWidget under its short name (com.baidu.searchbox.widget.b), which no registry serves. */
package com.baidu.searchbox.widget

import android.app.Activity

/** A TipWidget whose style is the field d, built with b.a.a()...a(). */
class b(activity: Activity) : TipWidget(activity) {
    var d: TipWidget.WidgetStyle?
        get() = style
        set(value) {
            style = value
        }

    /** Short-named style builder: e full screen, d dark text, f immersive, b colour, c mode, a() builds. */
    class a private constructor(private val builder: WidgetStyleBuilder) {

        fun e(fullScreen: Boolean): a = apply { builder.setFullScreen(fullScreen) }

        fun d(darkText: Boolean): a = apply { builder.setDarkText(darkText) }

        fun f(immersive: Boolean): a = apply { builder.setImmersive(immersive) }

        fun b(color: Int): a = apply { builder.setStatusBarColor(color) }

        fun c(mode: Int): a = apply { builder.setMode(mode) }

        fun a(): TipWidget.WidgetStyle = builder.build()

        companion object {
            fun a(): a = a(WidgetStyleBuilder())
        }
    }
}
