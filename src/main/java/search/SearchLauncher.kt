/*
 * Opens the search screen for a SearchParams request. It builds an explicit intent for
 * SearchActivity from the application context, adds the priority tab as an extra, and starts it
 * through ActivityUtils.startActivitySafely.
 */
package search

import android.content.Context
import android.content.Intent
import app.service.SearchHandler
import app.service.SearchParams
import appcontext.AppContextHolder
import com.baidu.android.util.android.ActivityUtils
import com.baidu.newapp.search.container.SearchActivity

class SearchLauncher : SearchHandler {
    override fun launch(params: SearchParams) {
        val context = AppContextHolder.getAppContext()
        val intent = Intent(AppContextHolder.getAppContext(), SearchActivity::class.java)
        intent.putExtra("params_priority_tab", params.priorityTab)
        ActivityUtils.startActivitySafely(context, intent)
    }
}
