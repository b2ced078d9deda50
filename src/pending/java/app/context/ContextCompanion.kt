/*
 * Adds each element of context onto acc, where later keys win.
 */
package app.context

object ContextCompanion {
  fun combine(acc:Context2,context: Context2) : Context2{
    return if (context != EmptyContext) {
      context.fold(acc, CombineFunction)
    } else acc
  }
}
