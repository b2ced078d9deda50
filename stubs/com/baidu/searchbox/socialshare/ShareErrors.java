/* Stand-in for the social-share SDK's error table (com.baidu.searchbox.socialshare), which no registry serves. */
package com.baidu.searchbox.socialshare;

/** The message shown for a share's error code (the codes the app's share handlers report). */
public final class ShareErrors {
    private ShareErrors() {
    }

    public static String getErrorMessage(int errorCode) {
        switch (errorCode) {
            case 256:
            case 259:
                return "分享内容无效";
            case 262:
                return "图片保存失败";
            default:
                return "分享失败";
        }
    }
}
