/* Stand-in for the UBC statistics SDK's service interface (com.baidu.ubc), which no registry serves; the app implements it. */
package com.baidu.ubc;

import java.util.List;

/** What the statistics SDK asks the app while recording: sampling, peak time, beta switch, white list. */
public interface UbcService {
    boolean isPeakTime();

    boolean isSampled(String sceneId);

    boolean isBetaSwitchOn();

    List getWhiteList();
}
