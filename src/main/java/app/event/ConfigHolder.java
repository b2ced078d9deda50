/*
 * Wraps a ShareContent given at construction and returns that same reference from getShareContent.
 */
package app.event;

import app.share.ShareContent;

public class ConfigHolder {

    public ConfigHolder(ShareContent cfg) {
        this.delegate = cfg;
    }

    public ShareContent delegate;

    public ShareContent getShareContent() {
        return delegate;
    }
}
