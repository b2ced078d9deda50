/*
 * Callback that receives a location result and an integer code.
 */
package drarira;

public interface LocResultListener {
    public void onResult(int i, LocResult locResult);
}
