/* Stand-in for the social-share SDK's share container (com.baidu.searchbox.socialshare), which no registry serves. */
package com.baidu.searchbox.socialshare;

/** The SDK's share panel host, handed to the app's share handler. */
public interface ShareContainer {
}
