package app.context

class Priority {
  companion object {
    /**
     * getFirst gives ZERO and getSecond gives ONE.
     */
    fun getFirst() = ZERO
    fun getSecond() = ONE
  }
}
