package app.context

/**
 * The companion that Priority's static initializer creates once; the marker it is given is unused.
 */
class PriorityCompanion(marker: Any?) {
  /**
   * getFirst gives ZERO and getSecond gives ONE.
   */
  fun getFirst() = Priority.ZERO
  fun getSecond() = Priority.ONE
}
