/* Stand-in for the voice-record (Lyrebird) SDK's page settings, which no registry serves. */
package com.baidu.searchbox.record.api;

import android.os.Parcel;
import android.os.Parcelable;

/** What the record SDK's page is opened with: the page kind, the signed-in user and the voice. */
public final class LyrebirdConfig implements Parcelable {
    public enum PageType { Record, Edit }

    public final PageType pageType;
    public final String uid;
    public final String bduss;
    public final int pid;
    public final int ttsEngineVersion;
    public final String fileProviderAuthority;
    public final String recordKey;
    public final String labelVersion;
    public final String coverUrl;
    public final String voiceName;
    public final String modelId;
    public final String recordUrl;
    public final String labelUrl;
    public final String commitUrl;
    public final boolean showBackView;
    /** The device id the SDK signs its requests with: the user's id here. */
    public final String cuid;
    public final boolean showTitleBar;
    /** Space the pages leave below their content, in pixels. */
    public final int bottomPadding;

    private LyrebirdConfig(Builder b) {
        pageType = b.pageType;
        uid = b.uid;
        bduss = b.bduss;
        pid = b.pid;
        ttsEngineVersion = b.ttsEngineVersion;
        fileProviderAuthority = b.fileProviderAuthority;
        recordKey = b.recordKey;
        labelVersion = b.labelVersion;
        coverUrl = b.coverUrl;
        voiceName = b.voiceName;
        modelId = b.modelId;
        recordUrl = b.recordUrl;
        labelUrl = b.labelUrl;
        commitUrl = b.commitUrl;
        showBackView = b.showBackView;
        cuid = b.uid;
        showTitleBar = b.showTitleBar;
        bottomPadding = b.bottomPadding;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(pageType.name());
        out.writeStringArray(new String[]{uid, bduss, fileProviderAuthority, recordKey, labelVersion, coverUrl,
                voiceName, modelId, recordUrl, labelUrl, commitUrl});
        out.writeIntArray(new int[]{pid, ttsEngineVersion, showBackView ? 1 : 0, showTitleBar ? 1 : 0, bottomPadding});
    }

    public static final Creator<LyrebirdConfig> CREATOR = new Creator<LyrebirdConfig>() {
        @Override
        public LyrebirdConfig createFromParcel(Parcel in) {
            Builder b = new Builder().setPageType(PageType.valueOf(in.readString()));
            String[] s = in.createStringArray();
            int[] n = in.createIntArray();
            b.setUid(s[0]).setBduss(s[1]).setFileProviderAuthority(s[2]).setRecordKey(s[3]).setLabelVersion(s[4])
                    .setCoverUrl(s[5]).setVoiceName(s[6]).setModelId(s[7]).setRecordUrl(s[8]).setLabelUrl(s[9])
                    .setCommitUrl(s[10]).setPid(n[0]).setTtsEngineVersion(n[1]).setShowBackView(n[2] == 1);
            b.showTitleBar = n[3] == 1;
            b.bottomPadding = n[4];
            return b.build();
        }

        @Override
        public LyrebirdConfig[] newArray(int size) {
            return new LyrebirdConfig[size];
        }
    };

    @Override
    public String toString() {
        return "LyrebirdConfig(" + pageType + ", pid=" + pid + ", voice=" + voiceName + ")";
    }

    public static final class Builder {
        private PageType pageType = PageType.Record;
        private String uid;
        private String bduss;
        private int pid = -1;
        private int ttsEngineVersion = -1;
        private String fileProviderAuthority;
        private String recordKey;
        private String labelVersion;
        private String coverUrl;
        private String voiceName;
        private String modelId;
        private String recordUrl;
        private String labelUrl;
        private String commitUrl;
        private boolean showBackView = true;
        private boolean showTitleBar = true;
        private int bottomPadding;

        public Builder setPageType(PageType v) { pageType = v; return this; }
        public Builder setUid(String v) { uid = v; return this; }
        public Builder setBduss(String v) { bduss = v; return this; }
        public Builder setPid(int v) { pid = v; return this; }
        public Builder setTtsEngineVersion(int v) { ttsEngineVersion = v; return this; }
        public Builder setFileProviderAuthority(String v) { fileProviderAuthority = v; return this; }
        public Builder setRecordKey(String v) { recordKey = v; return this; }
        public Builder setLabelVersion(String v) { labelVersion = v; return this; }
        public Builder setCoverUrl(String v) { coverUrl = v; return this; }
        public Builder setVoiceName(String v) { voiceName = v; return this; }
        public Builder setModelId(String v) { modelId = v; return this; }
        public Builder setRecordUrl(String v) { recordUrl = v; return this; }
        public Builder setLabelUrl(String v) { labelUrl = v; return this; }
        public Builder setCommitUrl(String v) { commitUrl = v; return this; }
        public Builder setShowBackView(boolean v) { showBackView = v; return this; }

        public LyrebirdConfig build() {
            return new LyrebirdConfig(this);
        }
    }
}
