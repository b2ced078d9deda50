/*
 * Creates a new, empty AuthorInfo on every call, acting as a zero-argument factory.
 */
package app.search5

object AuthorFactory : Function0<AuthorInfo> {
    override fun invoke(): AuthorInfo {
        return AuthorInfo()
    }

}
