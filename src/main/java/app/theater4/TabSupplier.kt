/*
 * Supplies a new TheaterPageRequest built around TheaterItemSupplier on each invocation.
 */
package app.theater4

object TabSupplier: () -> TheaterPageRequest {
  override fun invoke(): TheaterPageRequest {
    return TheaterPageRequest(TheaterItemSupplier)
  }

}
