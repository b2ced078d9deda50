/*
 * Adapts a kotlin.random.Random to the java.util.Random type, forwarding each overridden generator
 * to impl.
 */
package util.random

import java.util.Random

/**
 * A [Random] implementation that delegates
 * value generation to a [kotlin.random.Random] instance.
 */
internal class DelegatingRandom(val impl: kotlin.random.Random) : Random() {

    /**
     * The java.util.Random constructor calls setSeed once, so the first call is accepted and
     * ignored, and any later call throws.
     */
    private var seeded = false

    override fun setSeed(seed: Long) {
        if (seeded) {
            throw UnsupportedOperationException("Setting seed is not supported.")
        } else {
            seeded = true
        }
    }

    /**
     * Inherited methods that call next, nextInt or nextDouble also draw from impl.
     */
    override fun next(bits: Int): Int = impl.nextBits(bits)
    override fun nextBoolean(): Boolean = impl.nextBoolean()
    override fun nextBytes(bytes: ByteArray) {
        impl.nextBytes(bytes)
    }
    override fun nextDouble(): Double = impl.nextDouble()
    override fun nextFloat(): Float = impl.nextFloat()
    override fun nextInt(): Int = impl.nextInt()
    override fun nextInt(bound: Int): Int = impl.nextInt(bound)
    override fun nextLong(): Long = impl.nextLong()

    companion object {
        private const val serialVersionUID: Long = 0L
    }
}
