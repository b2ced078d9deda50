/*
 * Empty type that resolveTag in ViewTracker accepts and returns unchanged.
 */
package app.view;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.Interceptable;

public class ViewTag {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
}
