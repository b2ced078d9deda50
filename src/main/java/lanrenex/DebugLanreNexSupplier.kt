package lanrenex

import app.memory.LanreNex
import app.memory.LanreNexFactory

object DebugLanreNexSupplier : () -> LanreNex {

    override fun invoke(): LanreNex {
        // Every call asks the factory for a LanreNex under the fixed debug key.
        return LanreNexFactory.create("KV_NAME_DEBUG")
    }

}
