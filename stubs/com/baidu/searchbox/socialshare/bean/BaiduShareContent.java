/* Stand-in for the social-share SDK's share content (com.baidu.searchbox.socialshare.bean), which no registry serves. */
package com.baidu.searchbox.socialshare.bean;

import android.graphics.Bitmap;

import com.baidu.searchbox.socialshare.statistics.SharePageEnum;

import sharemodel.ShareImage;

/**
 * What one share carries. contentType is the share type the builder was given (3: an image);
 * an image share with a bitmap or an image URL carries it as shareContentObject.
 */
public class BaiduShareContent {
    public int contentType;
    public String title;
    public String imageUrl;
    public Bitmap imageBitmap;
    public String mediaType;
    public SharePageEnum sharePage;
    public String shareExtPage;
    public String shareEntrance;
    public ShareImage shareContentObject;
    public String linkUrl;
    public String source;
    public String extend;
    public String strategyInfo;
    public SourceInfo sourceInfo;
    public PageInfo pageInfo = new PageInfo();
    public PlatformInfo platformInfo = new PlatformInfo();

    /** The data that a share sends back to the server for the page it came from. */
    public static class SourceInfo {
        public String data;
    }

    /** The kind of page that shared. */
    public static class PageInfo {
        public String pageType;

        public String getPageType() {
            return pageType;
        }
    }

    /** The platform that the content went to. */
    public static class PlatformInfo {
        public String platform;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getSource() {
        return source;
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public PlatformInfo getPlatformInfo() {
        return platformInfo;
    }

    public static class Builder {
        private final BaiduShareContent content = new BaiduShareContent();

        public Builder setTitle(String title) {
            content.title = title;
            return this;
        }

        public Builder setImageUrl(String imageUrl) {
            content.imageUrl = imageUrl;
            return this;
        }

        /** copy: keep a copy of the bitmap, so that the caller may recycle its own. */
        public Builder setImageBitmap(Bitmap bitmap, boolean copy) {
            content.imageBitmap = bitmap != null && copy && !bitmap.isRecycled()
                    ? bitmap.copy(bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888, false)
                    : bitmap;
            return this;
        }

        public Builder setShareType(int shareType) {
            content.contentType = shareType;
            return this;
        }

        public Builder setSharePage(SharePageEnum page) {
            content.sharePage = page;
            return this;
        }

        public Builder setMediaType(String mediaType) {
            content.mediaType = mediaType;
            return this;
        }

        public Builder setShareExtPage(String shareExtPage) {
            content.shareExtPage = shareExtPage;
            return this;
        }

        public Builder setShareEntrance(String shareEntrance) {
            content.shareEntrance = shareEntrance;
            return this;
        }

        public BaiduShareContent build() {
            if (content.contentType == 3) {
                ShareImage image = new ShareImage();
                if (content.imageBitmap != null) {
                    image.type = 2;
                    image.bitmap = content.imageBitmap;
                } else if (content.imageUrl != null && !content.imageUrl.isEmpty()) {
                    image.type = 0;
                    image.path = content.imageUrl;
                }
                content.shareContentObject = image;
            }
            return content;
        }
    }
}
