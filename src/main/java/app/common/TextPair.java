/*
 * Holds two mutable strings that travel together as event payloads.
 */
package app.common;

public final class TextPair {

    public String first;

    public String second;

}
