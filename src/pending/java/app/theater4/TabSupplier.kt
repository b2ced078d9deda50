package app.theater4

object TabSupplier: () -> TheaterItemProvider {
  /**
   * Each call builds a new provider backed by TheaterItemSupplier.
   */
  override fun invoke(): TheaterItemProvider {
    return TheaterItemProvider(TheaterItemSupplier)
  }

}
