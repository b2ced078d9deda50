/*
 * Supplies resources for the IResourcesFetcher contract from the application held by
 * AppContextHolder. The base and global lookups share one type branch, while the wrapper lookup
 * uses the app context's resources.
 */
package app.singleton

import android.content.res.Resources
import com.baidu.nps.interfa.IResourcesFetcher
import com.baidu.dralatec.application.DralaTecAppApplication
import appcontext.AppContextHolder

class ResourcesFetcherImpl : IResourcesFetcher {
    /**
     * A DralaTecAppApplication supplies resources2; any other application falls back to its standard
     * resources. getGlobalResources applies the same rule.
     */
    override fun getBaseContextResources(): Resources {
        val baseContext = AppContextHolder.getApplication()
        return if (baseContext is DralaTecAppApplication) baseContext.resources2 else baseContext.resources
    }

    override fun getGlobalResources(): Resources {
        val context = AppContextHolder.getApplication()
        return if (context is DralaTecAppApplication) context.resources2 else context.resources
    }

    /**
     * The array always has exactly one entry, and this lookup skips the resources2 check the other
     * two methods make.
     */
    override fun getWrapperResources(): Array<Resources> {
        return arrayOf(AppContextHolder.getAppContext().resources)
    }
}
