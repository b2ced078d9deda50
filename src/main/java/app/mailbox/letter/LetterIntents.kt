package app.mailbox.letter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.baidu.newapp.browser.landing.BrowserActivity

/** Builds the intent of a letter page: the letter's web page in the app's full-screen browser. */
class LetterIntents private constructor() {

    /** url is the letter page, bgUrl its background picture, title the page title ("" takes it from the page). */
    fun createIntent(context: Context, url: String, bgUrl: String, title: String): Intent {
        val params = Bundle().apply {
            putString("url", url)
            putString("bgUrl", bgUrl)
            putString("title", title)
        }
        return Intent(context, BrowserActivity::class.java).putExtra("params", params)
    }

    companion object {
        private val instance = LetterIntents()

        @JvmStatic
        fun getInstance(): LetterIntents = instance
    }
}
