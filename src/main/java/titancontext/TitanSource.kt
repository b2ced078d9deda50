package titancontext

import android.content.Context

/** What the hot-patch runtime asks the app for: its patch config and its placeholder values. */
interface TitanSource {
    fun readTnConfig(context: Context): String?

    fun getUnsetValue(context: Context?): String

    fun getBlankValue(context: Context?): String
}
