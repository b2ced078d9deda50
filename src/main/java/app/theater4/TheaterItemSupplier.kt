/*
 * Returns a new default TheaterItem per call, for TabSupplier's page requests.
 */
package app.theater4

import com.baidu.dralatec.theater_core.model.TheaterItem

object TheaterItemSupplier : () -> TheaterItem {
  override fun invoke(): TheaterItem {
    return TheaterItem()
  }
}
