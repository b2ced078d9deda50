/*
 * Reads a config-center flag on the first call and caches it as 1 or 0. The value -1 means not
 * read yet, so later calls skip the lookup.
 */
package app.splash;

import configcenter.ConfigCenter;

/**
 * 图谱查询结果页的启动方式选择
 */
public class SearchLaunchConfig {

    public static int launchMode = -1;

    public static boolean isGraphSearchLaunchMode() {

        // 首次调用时读取配置并缓存
        if (launchMode == -1) {
            launchMode = ConfigCenter.getInstance().getBoolean("graph_search_result_launch_mode", true) ? 1 : 0;
        }

        return launchMode == 1;
    }
}
