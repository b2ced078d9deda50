/* Stand-in for the account SDK's portrait event (com.baidu.searchbox.account.event), which no registry serves. */
package com.baidu.searchbox.account.event;

/** Tells the account's screens how a portrait upload ended, and its animated portrait if any. */
public class ImageResultEvent {
    public int state;
    public String dynamicAvatar;

    public void setState(int state) {
        this.state = state;
    }

    public void setDynamicAvatar(String dynamicAvatar) {
        this.dynamicAvatar = dynamicAvatar;
    }
}
