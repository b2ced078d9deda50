/*
 * Empty type whose only use here is to select the SdkPrefs(ArgMarker) constructor.
 */
package oaid;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.Interceptable;

public class ArgMarker {
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public ArgMarker() {
    }
}
