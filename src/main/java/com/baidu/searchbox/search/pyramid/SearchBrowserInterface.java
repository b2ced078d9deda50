/*
 * Search browser service contract: its service reference and a switch for the container's WebView
 * pause optimization.
 */
package com.baidu.searchbox.search.pyramid;

import ui.StatEvent;

public interface SearchBrowserInterface {

    StatEvent SERVICE_REFERENCE = new StatEvent("search", "lib_browser_interface");

    void setContainerUseWebViewPauseOpt(boolean useOpt);
}
