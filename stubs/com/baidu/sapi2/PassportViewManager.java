/* Stand-in for the Baidu passport (SAPI) sign-in SDK's page-style settings, which no registry serves. */
package com.baidu.sapi2;

/** Keeps the title-bar style that the SDK's login pages would use. */
public final class PassportViewManager {
    private static final PassportViewManager INSTANCE = new PassportViewManager();

    private TitleViewModule titleViewModule;

    public static PassportViewManager getInstance() {
        return INSTANCE;
    }

    public void configTitle(TitleViewModule module) {
        titleViewModule = module;
    }

    public static class TitleViewModule {
        public int titleTextSize;
        public int titleTextColor;
        public boolean titleTextBold;
        public int bgHeight;
    }
}
