/* Stand-in for the picture-browser SDK's launch parameters: the images to show, which one first, and who opened it. */
package com.baidu.searchbox.picture.params;

import java.util.ArrayList;
import java.util.List;

public class LaunchParams {
    public final List<String> uris;
    public final List pictureInfoList;
    public final int index;
    public final String source;
    public final String from;
    public final String myHead;
    public final String slog;
    public final String extLog;
    public final boolean copyright;
    public final boolean showPageIndex;
    public final List animaData;
    public final boolean showDownloadPic;
    public final boolean downloadEnabled;
    /** Whether the browser offers to search by the picture. */
    public final boolean showImgSearch;

    private LaunchParams(Builder builder) {
        uris = builder.uris;
        pictureInfoList = builder.pictureInfoList;
        index = builder.index;
        source = builder.source;
        from = builder.from;
        myHead = builder.myHead;
        slog = builder.slog;
        extLog = builder.extLog;
        copyright = builder.copyright;
        showPageIndex = builder.showPageIndex;
        animaData = builder.animaData;
        showDownloadPic = builder.showDownloadPic;
        downloadEnabled = builder.downloadEnabled;
        showImgSearch = builder.showImgSearch;
    }

    public static class Builder {
        private List<String> uris = new ArrayList<>();
        private List pictureInfoList = new ArrayList();
        private int index;
        private String source;
        private String from;
        private String myHead;
        private String slog;
        private String extLog;
        private boolean copyright;
        private boolean showPageIndex = true;
        private List animaData = new ArrayList();
        private boolean showDownloadPic = true;
        private boolean downloadEnabled = true;
        private boolean showImgSearch;

        public Builder setUris(List<String> uris) {
            this.uris = uris;
            return this;
        }

        public Builder setPictureInfoList(List pictureInfoList) {
            this.pictureInfoList = pictureInfoList;
            return this;
        }

        public Builder setIndex(int index) {
            this.index = index;
            return this;
        }

        public Builder setSource(String source) {
            this.source = source;
            return this;
        }

        public Builder setFrom(String from) {
            this.from = from;
            return this;
        }

        public Builder setMyHead(String myHead) {
            this.myHead = myHead;
            return this;
        }

        public Builder setSlog(String slog) {
            this.slog = slog;
            return this;
        }

        public Builder setExtLog(String extLog) {
            this.extLog = extLog;
            return this;
        }

        public Builder setCopyright(boolean copyright) {
            this.copyright = copyright;
            return this;
        }

        public Builder setIsShowPageIndex(boolean showPageIndex) {
            this.showPageIndex = showPageIndex;
            return this;
        }

        public Builder setAnimaData(List animaData) {
            this.animaData = animaData;
            return this;
        }

        public Builder setShowDownloadPic(boolean showDownloadPic) {
            this.showDownloadPic = showDownloadPic;
            return this;
        }

        public Builder setDownloadEnabled(boolean downloadEnabled) {
            this.downloadEnabled = downloadEnabled;
            return this;
        }

        public Builder setShowImgSearch(boolean showImgSearch) {
            this.showImgSearch = showImgSearch;
            return this;
        }

        public LaunchParams build() {
            return new LaunchParams(this);
        }
    }
}
