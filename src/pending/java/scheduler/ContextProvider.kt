/*
 * Lambda that reads the context from ApsarasConfig.getInstance() each time it is invoked.
 */
package scheduler

import config.ApsarasConfig

internal val ContextProvider = { ApsarasConfig.getInstance().context }
