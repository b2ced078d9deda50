/*
 * Lambda that reads isFeatureEnabled from ApsarasConfig.getInstance() each time it is invoked.
 */
package scheduler

import config.ApsarasConfig

internal val FeatureFlagProvider = { ApsarasConfig.getInstance().isFeatureEnabled }
