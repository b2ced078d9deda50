/*
 * Takes over the paste menu actions of the search box. It writes the first clipboard item's text
 * itself, with line breaks removed, over the current selection. Other menu actions, and pastes
 * with an empty clipboard, go to the default handling.
 */
package com.baidu.newapp.search.component.searchbox

import android.content.ClipboardManager
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * The search input: a paste puts in the clipboard's plain text, with its line breaks dropped, since a query is one line.
 */
class PasteHandleEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.editTextStyle) :
    AppCompatEditText(context, attrs, defStyleAttr) {

    override fun onTextContextMenuItem(id: Int): Boolean {
        if (id == android.R.id.paste || id == android.R.id.pasteAsPlainText) {
            val clip = (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip
            if (clip != null && clip.itemCount > 0) {
                // Only "\n" is removed, so "a\r\nb" becomes "a\rb"; the item is coerced to text,
                // so a URI or intent item gives its text form.
                val pasted = clip.getItemAt(0).coerceToText(context).toString().replace("\n", "")
                val editable = text ?: return false
                // A selection of -1 (no cursor) is clamped to 0, and min/max order the bounds
                // because a selection can run backwards: start 5, end 2 replaces 2..5.
                val start = selectionStart.coerceAtLeast(0)
                val end = selectionEnd.coerceAtLeast(0)
                editable.replace(minOf(start, end), maxOf(start, end), pasted)
                // Returning true marks the paste handled, so the superclass paste does not also
                // run.
                return true
            }
        }
        return super.onTextContextMenuItem(id)
    }
}
