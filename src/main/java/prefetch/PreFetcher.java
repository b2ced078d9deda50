/*
 * Keeps a name-to-class table of data fetchers and turns prefetch requests into fetcher instances
 * placed in a per-instance cache. Construction fills the table from the fetchers in a
 * PrefetchRegistrar's list holder, and register ignores names already present, so the first class
 * for a name wins. createFetcher looks a name up and instantiates its class by reflection, and
 * fetch and dispatch configure the results with the request info before handing them to the cache.
 * The table and debug flag are static and set in the static block, so all instances share one
 * registry while each has its own cache.
 */
package prefetch;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.config.AppConfig;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptable;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptorStorage;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cache.FetcherCache;
import cache.PreFetchInfo;
import fetcher.Fetcher;
import holder.ListHolder;

public class PreFetcher {

    /**
     * Read once from the app config in the static block; when true, register logs each class it
     * adds.
     */
    public static boolean debug;

    /**
     * Shared by every instance; keys are fetcher names and values are the classes that
     * createFetcher instantiates through their no-argument constructor.
     */
    public static Map<String, Class<? extends Fetcher>> registry;

    public static Interceptable $ic;
    public transient FieldHolder $fh;

    /**
     * Receives the fetchers built by fetch and dispatch; dispatch strategies 1 and 3 empty it.
     */
    public FetcherCache cache;

    static {
        ClassClinitInterceptable interceptable = ClassClinitInterceptorStorage.$ic;
        // A hot-fix patch may take over the static initialization
        clinit:
        {
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeClinit(-2007476710, "Lux/a;");
                if (result != null) {
                    Interceptable interceptor = result.interceptor;
                    if (interceptor != null) {
                        $ic = interceptor;
                    }
                    // With flag bit 1 set, the interceptor's post-init step runs and the
                    // assignments below are skipped, so debug and registry keep their defaults
                    // unless the interceptor sets them.
                    if ((result.flags & 1) != 0) {
                        interceptable.invokePostClinit(-2007476710, "Lux/a;");
                        break clinit;
                    }
                }
            }
            debug = AppConfig.isDebug();
            registry = new HashMap<>();
        }
    }

    /**
     * Called by SingletonHolder; the marker is ignored and construction proceeds exactly as in the
     * no-argument constructor.
     */
    public PreFetcher(ConstructorMarker marker) {
        this();
    }

    /**
     * Without an interceptor result, this returns the object SingletonHolder builds when that
     * class is first initialized, which is the first call that reaches this line.
     */
    public static PreFetcher getInstance() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65539, null);
            if (result != null) {
                return (PreFetcher) result.objValue;
            }
        }
        return SingletonHolder.INSTANCE;
    }

    public PreFetcher() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65537, context);
            int flag = context.flag;
            // With flag bit 1 set, the interceptor runs the constructor body for this object and
            // the cache and registry setup below never happens, leaving cache null.
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65537, context);
                return;
            }
        }
        cache = new FetcherCache();
        // The registrar builds its list holder inside its own constructor, so dispatcher can be
        // read right away; a null holder or a null or empty list leaves the registry unchanged.
        PrefetchRegistrar registrar = new PrefetchRegistrar();
        ListHolder dispatcher = registrar.dispatcher;
        if (dispatcher != null) {
            List<Fetcher> fetchers = dispatcher.getList();
            if (fetchers != null && !fetchers.isEmpty()) {
                for (Fetcher fetcher : fetchers) {
                    // Only the class is stored, keyed by the instance's own name, so this instance
                    // is dropped and each later lookup creates a fresh object.
                    register(fetcher.getName(), fetcher.getClass());
                }
            }
        }
    }

    /**
     * 根据注册表创建数据拉取对象
     */
    public final Fetcher createFetcher(String name) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(1048576, this, name);
            if (result != null) {
                return (Fetcher) result.objValue;
            }
        }
        // Stays null for an empty or unregistered name, and also when reflective construction
        // throws either caught exception, which is only printed.
        Fetcher fetcher = null;
        if (!TextUtils.isEmpty(name) && registry.containsKey(name)) {
            Class clazz = registry.get(name);
            try {
                fetcher = (Fetcher) clazz.newInstance();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return fetcher;
    }

    /**
     * 注册数据拉取对象
     */
    public void register(String name, Class<? extends Fetcher> target) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(1048578, this, name, target) != null) {
            return;
        }
        // A name already present keeps its first class, and the new class is dropped without
        // logging.
        if (registry.containsKey(name)) {
            return;
        }
        if (debug) {
            Log.d("PreFetcher", "register ing " + target.getSimpleName());
        }
        registry.put(name, target);
    }

    public void fetch(PreFetchInfo info) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(1048577, this, info) != null) {
            return;
        }
        // A null info or an empty name does nothing. Otherwise the result of createFetcher is
        // configured with the info when it is non-null, and it is passed to cache.put even when it
        // is null.
        if (info != null && !TextUtils.isEmpty(info.name)) {
            Fetcher fetcher = createFetcher(info.name);
            if (fetcher != null) {
                fetcher.setParams(new Fetcher.Builder().setInfo(info));
            }
            cache.put(fetcher);
        }
    }


    /**
     * 分发缓存策略
     */
    public void dispatch(int strategy, List<? extends PreFetchInfo> info) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeIL(1048579, this, strategy, info) != null) {
            return;
        }
        // The strategy picks the cache action: 0 builds all fetchers and adds them in one putAll,
        // 2 adds them one at a time, 1 only clears, and 3 clears and then adds each one with
        // non-cacheable params. Any other value does nothing.
        switch (strategy) {
            case 0:
                // 批量放入缓存
                List<Fetcher> fetchers = new ArrayList<>();
                for (PreFetchInfo preFetchInfo : info) {
                    // Null entries and names that createFetcher cannot resolve are skipped, so the
                    // batch handed to putAll holds only created fetchers.
                    if (preFetchInfo != null) {
                        Fetcher fetcher = PreFetcher.getInstance().createFetcher(preFetchInfo.name);
                        if (fetcher != null) {
                            fetcher.setParams(new Fetcher.Builder().setInfo(preFetchInfo));
                            fetchers.add(fetcher);
                        }
                    }
                }
                cache.putAll(fetchers);
                break;
            case 2:
                // 逐个放入缓存
                for (PreFetchInfo preFetchInfo : info) {
                    Fetcher fetcher = createFetcher(preFetchInfo.name);
                    if (fetcher != null) {
                        fetcher.setParams(new Fetcher.Builder().setInfo(preFetchInfo));
                    }
                    // Each result, null included, is passed to cache.put in list order.
                    cache.put(fetcher);
                }
                break;
            case 1:
                // 清空
                cache.clear();
                break;
            case 3:
                // 清空后逐个放入缓存
                cache.clear();
                for (PreFetchInfo preFetchInfo : info) {
                    Fetcher fetcher = createFetcher(preFetchInfo.name);
                    if (fetcher != null) {
                        // The params are built and then setCacheable(false) is applied before they
                        // reach the fetcher, unlike strategy 2, which passes the builder itself.
                        fetcher.setParams(new Fetcher.Builder().setInfo(preFetchInfo).build().setCacheable(false));
                    }
                    cache.put(fetcher);
                }
                break;
        }
    }
}
