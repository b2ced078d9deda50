/*
 * Stateless type; SimCardManager has a constructor that takes it and ignores the argument.
 */
package simcard;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.Interceptable;

public class ManagerMarker {
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public ManagerMarker() {
    }
}
