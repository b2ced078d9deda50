/* Stand-in for the social-share SDK's share-action listener (com.baidu.searchbox.socialshare), which no registry serves. */
package com.baidu.searchbox.socialshare;

/** Listens to the share panel's actions; the host hands one to its share callback. */
public interface ShareActionListener {
}
