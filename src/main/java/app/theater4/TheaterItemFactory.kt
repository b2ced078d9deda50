/*
 * Creates a fresh default TheaterItem each time it is invoked.
 */
package app.theater4

import com.baidu.dralatec.theater_core.model.TheaterItem

object TheaterItemFactory : () -> TheaterItem {
  override fun invoke(): TheaterItem {
    return TheaterItem()
  }
}
