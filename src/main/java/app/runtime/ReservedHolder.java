/*
 * Declares only the Titan hook field and instance field holder, with no behavior.
 */
package app.runtime;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.Interceptable;

public final class ReservedHolder {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
}
