/*
 * Answers every A/B switch query with false, whatever package name is asked about, so both
 * features stay off.
 */
package app.abtest;

import com.baidu.nps.interfa.INpsAbTestManager;

public class AbTestManagerImpl implements INpsAbTestManager {

    @Override
    public boolean isReplaceClassLoaderForAndroid12(String packageName) {
        return false;
    }

    @Override
    public boolean isUseProtectActivity(String packageName) {
        return false;
    }
}
