/*
 * Supplies a new, empty EditReplaceMessageModel on each invocation.
 */
package app.status2

internal object DisplayMessageFactory : () -> EditReplaceMessageModel {
    override fun invoke(): EditReplaceMessageModel {
        return EditReplaceMessageModel()
    }
}
