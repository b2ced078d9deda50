/*
 * Returns a new empty ContentPayload on each call and serves as the list item factory.
 */
package api.polish

import app.inspiration.ContentPayload

class EmptyResultFactory : (() -> ContentPayload) {
    override fun invoke(): ContentPayload = ContentPayload()

    companion object {
        val instance = EmptyResultFactory()
    }
}
