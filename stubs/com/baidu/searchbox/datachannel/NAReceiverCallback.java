/* Stand-in for the data-channel SDK's native receiver (com.baidu.searchbox.datachannel), which no registry serves. */
package com.baidu.searchbox.datachannel;

/** Receives the broadcasts of the actions it was registered for. */
public abstract class NAReceiverCallback {
    public abstract void onReceive(String action, String data);
}
