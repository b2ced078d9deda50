package player.property

import app.player.config.LimitConfig

/**
 * Supplies a new LimitConfig built with 5 on every invocation.
 */
object SettingsProvider : () -> LimitConfig {
    override fun invoke(): LimitConfig = LimitConfig(5)
}
