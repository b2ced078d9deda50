/*
 * Fold step that adds one element after dropping any same-key entry, so newer elements replace
 * older ones and move last.
 */
package app.context

object CombineFunction : Function2<Context2, ContextElement2, Context2> {
  override fun invoke(acc: Context2, element: ContextElement2): Context2 {
    val rest = acc.minusKey(element.key)
    if (rest == EmptyContext) {
      return element
    } else {
      return CombinedContext(left = rest, element = element)
    }
  }
}
