/* Stand-in for the united-scheme framework's UnitedSchemeAbsDispatcher, which no registry serves. */
package com.baidu.searchbox.unitedscheme;

import android.content.Context;

/** A node of the scheme dispatch tree: it answers one module name and may hand on to sub-dispatchers. */
public abstract class UnitedSchemeAbsDispatcher {
    public abstract String getDispatcherName();

    /** The class that handles the sub path name, or null when this dispatcher answers it itself. */
    public Object getSubDispatcher(String name) {
        return null;
    }

    public abstract boolean invoke(Context context, UnitedSchemeEntity entity, CallbackHandler handler);

    public boolean dispatch(Context context, UnitedSchemeEntity entity) {
        return dispatch(context, entity, null);
    }

    public abstract boolean dispatch(Context context, UnitedSchemeEntity entity, CallbackHandler handler);
}
