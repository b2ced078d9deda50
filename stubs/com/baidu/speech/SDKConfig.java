/* Stand-in for the speech SDK's init settings, which no registry serves. */
package com.baidu.speech;

import com.baidu.speech.ota.framework.OtaEventCallback;

import java.util.Map;

public class SDKConfig {
    public Map otaParamMap;
    public Map otaAlgResMap;
    public Map otaExternalMap;
    public OtaEventCallback otaListener;
}
