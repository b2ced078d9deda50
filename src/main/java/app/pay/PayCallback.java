/*
 * Delivers a payment outcome as a status code and output text, and errors raised in this package
 * use code 3.
 */
package app.pay;

public interface PayCallback {
    void onResult(int statusCode, String output);
}
