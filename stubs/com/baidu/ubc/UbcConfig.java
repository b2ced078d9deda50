/* Stand-in for the UBC statistics SDK's config interface (com.baidu.ubc), which no registry serves; the app implements it. */
package com.baidu.ubc;

/** Settings the statistics SDK reads from the app. */
public interface UbcConfig {
    int getNonRealTimeTimeout();

    boolean isFlowWithoutEndDisabled();

    boolean isH2Enabled();

    String getConfigText();

    boolean isCommonParamEnabled();

    boolean isRuntimeSaveToYalog();

    int getNonRealTimeMaxSize();

    boolean isNonRealTimeDisabled();

    boolean isClearInvalidBeforeFirstUpload();

    boolean isSubProcessUploadDisabled();
}
