/*
 * Constructs a new EditableCharacterView for the given context on every call.
 */
package app.character.list

import android.content.Context
import com.baidu.dralatec.list.template.EditableCharacterView

fun createView(context: Context): EditableCharacterView {
    return EditableCharacterView(context)
}
