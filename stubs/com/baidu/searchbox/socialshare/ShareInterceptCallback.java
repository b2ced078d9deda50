/* Stand-in for the social-share SDK's intercept callback (com.baidu.searchbox.socialshare), which no registry serves. */
package com.baidu.searchbox.socialshare;

/** Handed to the host's share interceptor with a share that the host may take over. */
public interface ShareInterceptCallback {
}
