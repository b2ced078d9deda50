package com.baidu.newapp.browser.container.ui

import android.content.Context
import android.widget.FrameLayout
import app.view2.BrowserContainer

/** The browser container's root: the web view with the loading/error overlay above it. */
class BrowserRootView(context: Context) : FrameLayout(context) {
    var browserContainer: BrowserContainer? = null
}
