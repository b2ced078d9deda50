/*
 * Carries a code, type and optional data, and passes materiel to ConfigHolder.
 */
package app.event

import app.share.ShareContent

class TypedEvent(val code: Int, val type: String, val data: String?, materiel: ShareContent) : ConfigHolder(materiel)
