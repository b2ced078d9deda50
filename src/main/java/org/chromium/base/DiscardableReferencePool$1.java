/*
 * Empty class that carries only a static Interceptable and a per-instance transient FieldHolder.
 */
package org.chromium.base;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.Interceptable;

public class DiscardableReferencePool$1 {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
}
