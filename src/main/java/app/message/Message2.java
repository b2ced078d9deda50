/*
 * Plain message record whose toString lets the interceptor answer first and otherwise prints id
 * and content.
 */
package app.message;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;

public class Message2 {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public int messageId;
    public Object content;

    @Override
    public String toString() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // A null result falls through to the default text, e.g. id 7 and content hi give
            // messageId=7 messageContent=hi.
            InterceptResult result = interceptable.invokeV(1048576, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        // content may be null here; it is then shown as "null".
        return "messageId=" + messageId + " messageContent=" + content;
    }
}
