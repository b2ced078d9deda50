/* Stand-in for the social-share SDK's result callback (com.baidu.searchbox.socialshare), which no registry serves. */
package com.baidu.searchbox.socialshare;

/** Handed to the host's share launcher with a share that the host starts. */
public interface ShareResultCallback {
}
