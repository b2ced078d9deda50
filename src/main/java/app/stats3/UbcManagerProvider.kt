/*
 * Fetches the UBC manager from ServiceLocator and serves as the lazy initializer in EditPageStats.
 */
package app.stats3

import com.baidu.ubc.UBCManager
import ui.ServiceLocator

object UbcManagerProvider : () -> UBCManager {
    override fun invoke(): UBCManager = ServiceLocator.get(UBCManager.SERVICE_REFERENCE)
}
