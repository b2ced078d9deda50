/* Stand-in for the united-scheme framework's UnitedSchemeBaseDispatcher, which no registry serves. */
package com.baidu.searchbox.unitedscheme;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.searchbox.unitedscheme.utils.UnitedSchemeUtility;

import java.util.HashMap;
import java.util.Map;

/**
 * Dispatches an entity by its next path segment: to a dispatcher added under that name, then to
 * the class that getSubDispatcher names, else to invoke. A dispatcher without a name is a root:
 * modules it was not given come from the app-wide table (BaseRouter).
 */
public class UnitedSchemeBaseDispatcher extends UnitedSchemeAbsDispatcher {
    private final Map<String, UnitedSchemeAbsDispatcher> dispatchers = new HashMap<>();

    @Override
    public String getDispatcherName() {
        return "";
    }

    public void addDispatcher(String name, UnitedSchemeAbsDispatcher dispatcher) {
        if (!TextUtils.isEmpty(name) && dispatcher != null) {
            dispatchers.put(name, dispatcher);
        }
    }

    public void removeDispatcher(String name) {
        dispatchers.remove(name);
    }

    protected UnitedSchemeAbsDispatcher findDispatcher(String name) {
        UnitedSchemeAbsDispatcher dispatcher = dispatchers.get(name);
        if (dispatcher == null && TextUtils.isEmpty(getDispatcherName())) {
            dispatcher = BaseRouter.findModule(name);
        }
        if (dispatcher == null) {
            Object sub = getSubDispatcher(name);
            if (sub instanceof Class && UnitedSchemeAbsDispatcher.class.isAssignableFrom((Class<?>) sub)) {
                try {
                    dispatcher = (UnitedSchemeAbsDispatcher) ((Class<?>) sub).newInstance();
                } catch (ReflectiveOperationException | RuntimeException e) {
                    dispatcher = null;
                }
            }
        }
        return dispatcher;
    }

    @Override
    public boolean dispatch(Context context, UnitedSchemeEntity entity, CallbackHandler handler) {
        if (entity == null) {
            return false;
        }
        String name = entity.getPath(false);
        UnitedSchemeAbsDispatcher next = TextUtils.isEmpty(name) ? null : findDispatcher(name);
        if (next != null && next != this) {
            entity.getPath(true);
            if (next.dispatch(context, entity, handler)) {
                return true;
            }
            // A page's own dispatcher for a module hands an action it does not know (302) to the
            // app-wide dispatcher of that module.
            UnitedSchemeAbsDispatcher module = TextUtils.isEmpty(getDispatcherName()) ? BaseRouter.findModule(name) : null;
            if (module != null && module != next && entity.result != null
                    && "302".equals(entity.result.optString("status"))) {
                entity.result = null;
                return module.dispatch(context, entity, handler);
            }
            return false;
        }
        return invoke(context, entity, handler);
    }

    /** Reached when nothing here answers the path: a root knows no such module. */
    @Override
    public boolean invoke(Context context, UnitedSchemeEntity entity, CallbackHandler handler) {
        if (entity != null) {
            UnitedSchemeStatisticUtil.doUBCForInvalidScheme(entity.getUri(), "no dispatcher");
            entity.result = UnitedSchemeUtility.wrapCallbackParams(301);
        }
        return false;
    }
}
