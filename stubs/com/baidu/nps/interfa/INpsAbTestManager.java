/* Stand-in for the plug-in runtime's A/B switch interface (com.baidu.nps.interfa, which no registry serves): whether
 * a plug-in package gets the runtime's Android 12 class-loader replacement and its protecting activity. */
package com.baidu.nps.interfa;

public interface INpsAbTestManager {
    boolean isReplaceClassLoaderForAndroid12(String packageName);

    boolean isUseProtectActivity(String packageName);
}
