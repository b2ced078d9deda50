/*
 * Holds an enabled flag and a payFrom string as private, read-only constructor properties.
 */
package pay.source

class PaySource(private val enabled: Boolean, private val payFrom: String)
