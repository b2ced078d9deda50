/*
 * Looks up resource identifiers by name at run time, one method per resource type (anim, color,
 * dimen, drawable, id, layout, raw, string, style). Each type-specific method forwards to
 * getIdentifier2 with its type string. getIdentifier2 then asks the context's Resources for that
 * name within the context's own package. Every method gives the interceptor $ic the first chance
 * to return the id.
 */
package app.display;

import android.content.Context;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;

public final class ResourceIds {
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    /**
     * Returns 0 when no anim resource has that name, as Resources.getIdentifier does for any
     * missing entry.
     */
    public static int getAnimId(Context ctx, String resName) {
        InterceptResult invokeLL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLL = interceptable.invokeLL(65536, null, ctx, resName)) != null) {
            return invokeLL.intValue;
        }
        return getIdentifier2(ctx, "anim", resName);
    }

    /**
     * Each getter returns an int, and 0 serves as the not-found value for every type.
     */
    public static int getColorId(Context ctx, String resName) {
        InterceptResult invokeLL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLL = interceptable.invokeLL(65537, null, ctx, resName)) != null) {
            return invokeLL.intValue;
        }
        return getIdentifier2(ctx, "color", resName);
    }

    public static int getDimenId(Context ctx, String resName) {
        InterceptResult invokeLL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLL = interceptable.invokeLL(65538, null, ctx, resName)) != null) {
            return invokeLL.intValue;
        }
        return getIdentifier2(ctx, "dimen", resName);
    }

    public static int getDrawableId(Context ctx, String resName) {
        InterceptResult invokeLL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLL = interceptable.invokeLL(65539, null, ctx, resName)) != null) {
            return invokeLL.intValue;
        }
        return getIdentifier2(ctx, "drawable", resName);
    }

    /**
     * Uses the type string "id", so this finds view ids declared in layouts, not ids of other
     * resource types.
     */
    public static int getViewId(Context ctx, String resName) {
        InterceptResult invokeLL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLL = interceptable.invokeLL(65540, null, ctx, resName)) != null) {
            return invokeLL.intValue;
        }
        return getIdentifier2(ctx, "id", resName);
    }

    public static int getLayoutId(Context ctx, String resName) {
        InterceptResult invokeLL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLL = interceptable.invokeLL(65541, null, ctx, resName)) != null) {
            return invokeLL.intValue;
        }
        return getIdentifier2(ctx, "layout", resName);
    }

    /**
     * A name with no raw resource gives 0, and passing 0 to Resources.openRawResource throws
     * NotFoundException.
     */
    public static int getRawId(Context ctx, String resName) {
        InterceptResult invokeLL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLL = interceptable.invokeLL(65542, null, ctx, resName)) != null) {
            return invokeLL.intValue;
        }
        return getIdentifier2(ctx, "raw", resName);
    }

    /**
     * The name is resolved on every call. The package searched is ctx.getPackageName(), so the
     * result depends on which context is passed in, and a name with no matching resource of the
     * given type gives 0.
     */
    public static int getIdentifier2(Context ctx, String type, String resName) {
        InterceptResult invokeLLL;
        Interceptable interceptable = $ic;
        // ctx must be non-null, since getResources and getPackageName are called on it directly.
        return (interceptable == null || (invokeLLL = interceptable.invokeLLL(65543, null, ctx, type, resName)) == null) ? ctx.getResources().getIdentifier(resName, type, ctx.getPackageName()) : invokeLLL.intValue;
    }

    public static int getStringId(Context ctx, String resName) {
        InterceptResult invokeLL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLL = interceptable.invokeLL(65544, null, ctx, resName)) != null) {
            return invokeLL.intValue;
        }
        return getIdentifier2(ctx, "string", resName);
    }

    public static int getStyleId(Context ctx, String resName) {
        InterceptResult invokeLL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLL = interceptable.invokeLL(65545, null, ctx, resName)) != null) {
            return invokeLL.intValue;
        }
        return getIdentifier2(ctx, "style", resName);
    }
}
