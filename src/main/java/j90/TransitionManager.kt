package j90

import android.view.View
import com.baidu.searchbox.unitedscheme.SchemeRouter
import java.util.concurrent.ConcurrentHashMap

/**
 * Opens a character's page by the character's id. Models register each id's scheme when they are
 * read from the server.
 */
class TransitionManager private constructor() {
    private val schemes = ConcurrentHashMap<String, String>()

    fun register(id: String, scheme: String) {
        if (id.isNotEmpty() && scheme.isNotEmpty()) {
            schemes[id] = scheme
        }
    }

    fun schemeOf(id: String): String? = schemes[id]

    /** Returns false when the id has no scheme or there is no view to open it from. */
    fun transition(id: String, transitionView: View?, overlayView: View? = null, showList: Boolean = false): Boolean {
        val scheme = schemes[id] ?: return false
        val view = transitionView ?: overlayView ?: return false
        return SchemeRouter.open(view.context, scheme)
    }

    /** Opens the scheme from the view an item transition starts at; false without a scheme or view. */
    fun open(scheme: String, transitionView: View?): Boolean {
        val view = transitionView ?: return false
        return scheme.isNotEmpty() && SchemeRouter.open(view.context, scheme)
    }

    companion object {
        @JvmStatic
        val instance: TransitionManager by lazy { TransitionManager() }
    }
}
