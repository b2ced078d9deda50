/*
 * Immutable left-nested chain of context elements: element is the newest entry and left holds
 * everything added before it. Lookups and removals walk from the newest element leftward, fold
 * visits the oldest first, and equality and hashing ignore order. For serialization the chain is
 * swapped for a flat array.
 */
package app.context

import java.io.Serializable
import kotlin.jvm.internal.Ref

internal class CombinedContext(val left: Context2, val element: ContextElement2) : Context2, Serializable {

  /**
   * Flattens the chain into an array in fold order, oldest first, and checks that the count
   * matches size().
   */
  private fun writeReplace(): Any {
    val count = size()
    val elments = arrayOfNulls<Context2>(count)
    val index = Ref.IntRef()
    this.fold(Unit) { _, element ->
      elments[index.element++] = element
    }
    check(index.element == count)
    return SerializedContext(elements = elments)
  }

  override fun get(key: Key): ContextElement2? {
    var current = this
    // Walks the chain in a loop instead of recursing; the final non-combined left answers the
    // remaining lookup.
    while (true) {
      val e = current.element.get(key)
      if (e != null) return e
      val nextL = current.left
      if (nextL is CombinedContext) {
        current = nextL
      } else {
        return nextL.get(key)
      }
    }
  }

  override fun minusKey(key: Key): Context2 {
    //当前元素就是要移除的，直接返回 left
    element.get(key)?.let { return left }
    //否则从 left 中移除
    val l = left.minusKey(key)
    return when {
      // Nothing was removed, so the same instance is returned and callers can detect "no change"
      // by identity.
      l === left -> {
        this
      }
      //如果l没有元素，
      l === EmptyContext -> {
        element
      }
      else -> {
        CombinedContext(l, element)
      }
    }
  }

  override fun plus(context: Context2): Context2 = ContextCompanion.combine(this,context)


  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // Equal sizes plus every element of this being found in other means the same set, whatever the
    // order.
    if (other is CombinedContext && other.size() == size() && other.containsAll(this)) {
      return true
    }
    return false
  }
   operator fun contains(element: ContextElement2): Boolean {
    return get(element.key) == element
  }

 override fun <R> fold(initial: R, operation: (R, ContextElement2) -> R): R {
    return operation(left.fold(initial, operation), element)
  }

   /**
    * 当前集合是否包含 other 的全部元素
    */
  fun containsAll(other: CombinedContext): Boolean {
    var current = other
    while (true) {
      if (!contains(current.element)) {
        return false
      }
      val next = current.left
      if (next is CombinedContext) {
        current = next
      } else {
        //表示链头上就是集合的最后一个元素了
        return contains(next as ContextElement2)
      }

    }
  }
  fun size(): Int {
    // Starts at two because the innermost node holds two elements; for a+b+c it counts 2, then 3
    // at the outer node, and returns 3.
    var size = 2
    var current = this
    while (true){
      val next = current.left
      if(next is CombinedContext){
        current = next
        size++
      }else{
        return size
      }
    }
  }

  override fun hashCode(): Int {
    return left.hashCode() + element.hashCode()
  }

  override fun toString(): String {
    return "[" + this.fold("",ElementName) +"]"
  }

}
