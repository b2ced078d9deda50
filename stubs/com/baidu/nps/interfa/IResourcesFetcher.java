/* Stand-in for the NPS plug-in framework's resources interface (com.baidu.nps), which no registry serves; the app implements it. */
package com.baidu.nps.interfa;

import android.content.res.Resources;

/** The host's resources that plug-ins are given. */
public interface IResourcesFetcher {
    Resources getBaseContextResources();

    Resources getGlobalResources();

    Resources[] getWrapperResources();
}
