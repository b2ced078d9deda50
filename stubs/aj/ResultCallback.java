/* Stand-in for the account SDK's result callback (aj, an obfuscated package), which no registry serves. */
package aj;

/** Told how an account request ended: code 0 is success, with the server's message. */
public interface ResultCallback {
    void onResult(int code, String msg);
}
