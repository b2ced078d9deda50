package com.baidu.newapp.browser.landing

/**
 * The browser page that browser and create links open when their type is not a "full" one: the
 * same page as [BrowserActivity], under its own name.
 */
open class RaldaVanActivity : BrowserActivity()
