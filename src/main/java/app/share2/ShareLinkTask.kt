/*
 * Shares a link by running stages that flag their parent's label when they pass. requestPrimary
 * needs a delegate with either a label or an imageUrl, and fetchSecondary stores the chosen text
 * in linkUrl. fetchTertiary copies that text through AbstractStore, and fetchFinal clears it and
 * shows a success toast. fetchTertiary reads the value left by fetchSecondary, so the two share
 * state through linkUrl.
 */
package app.share2

import com.wantalk.dralatec.R

import android.content.Context
import appcontext.AppContextHolder
import app.device2.AbstractStore
import app.event.ConfigHolder
import app.label.Label
import app.label.toFlagged
import app.label.toPlainLabel
import app.ui.util.showToast as showToastByIdWithDuration

class ShareLinkTask(shareContext: ConfigHolder) : ShareProcessor(shareContext) {

    /**
     * Holds the text chosen by fetchSecondary until fetchTertiary copies it, and fetchFinal resets
     * it.
     */
    private var linkUrl: String = ""

    override suspend fun fetchFinal(): Label {
        linkUrl = ""
        val appContext: Context = AppContextHolder.getAppContext()
        showToastByIdWithDuration(appContext, R.string.video_succ_ret_content, true)
        return super.fetchFinal().toFlagged()
    }

    override suspend fun fetchSecondary(): Label {
        val materiel = shareContext.delegate!!
        val linkText = materiel.label

        // Prefer the link text, fall back to the link itself
        linkUrl = if (linkText.isNullOrBlank()) {
            materiel.imageUrl!!
        } else {
            linkText
        }

        val result: Label = super.fetchSecondary()
        return result.toFlagged()
    }

    override suspend fun fetchTertiary(): Label {
        AbstractStore.create(
            AppContextHolder.getAppContext()
        ).copyText(linkUrl)
        return super.fetchTertiary().toFlagged()
    }

    override fun requestPrimary(): Label {
        val result: Label = super.requestPrimary()
        val label: Label

        val materiel = shareContext.delegate
            ?: return result.toPlainLabel("materiel is null")
        val linkText = materiel.label
        val link = materiel.imageUrl

        // The check passes when either value is non-blank, so it fails only when both are null or
        // blank.
        label = if (linkText.isNullOrBlank() && link.isNullOrBlank()) {
            result.toPlainLabel("linkText=$linkText, link=${materiel.imageUrl}")
        } else {
            result.toFlagged()
        }
        return label
    }
}
