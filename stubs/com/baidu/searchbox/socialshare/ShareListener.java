/* Stand-in for the social-share SDK's share listener (com.baidu.searchbox.socialshare), which no registry serves. */
package com.baidu.searchbox.socialshare;

/** The result listener that a host hands to a share it starts. */
public interface ShareListener extends ShareResultListener {
}
