/*
 * Declares a callback that receives two strings as one pair.
 */
package app.common;

public interface PairListener {

    void handlePair(String first, String second);

}
