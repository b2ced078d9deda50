/*
 * Context with no elements: lookups return null, removal and fold return their input unchanged,
 * and adding returns the other context.
 */
package app.context

import java.io.Serializable

internal object EmptyContext : Context2, Serializable {
  private const val serialVersionUID: Long = 0

  /**
   * Deserialization returns the single instance, so identity checks against EmptyContext keep
   * working.
   */
  private fun readResolve(): Any = EmptyContext

  override fun get(key: Key): ContextElement2? = null

  override fun minusKey(key: Key): Context2 {
     return this
  }

  override fun plus(context: Context2): Context2 {
     return context
  }

  override fun <R> fold(initial: R, operation: (R, ContextElement2) -> R): R {
     return initial
  }
  override fun hashCode(): Int = 0

  override fun toString(): String = "EmptyElrilioContext"
}
