/*
 * Sends a player operation result as a local broadcast through DataChannel, unless an installed
 * interceptor handles the call by returning non-null.
 */
package player.command;

import android.content.Context;

import com.baidu.searchbox.datachannel.DataChannel;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.Interceptable;

public final class OperationResultSender {
   public static Interceptable $ic;
   public transient FieldHolder $fh;

   public static final void sendResult(Context context, String result) {
      Interceptable interceptable;
      if ((interceptable = $ic) == null || interceptable.invokeLL(65536, null, context, result) == null) {
         // A null context, or a null or empty result, sends nothing and throws nothing.
         if (context != null) {
            boolean isEmpty = result == null || result.length() == 0;
            if (!isEmpty) {
               DataChannel.Sender.sendBroadcastLocal(context, "com.baidu.videoplayer.operationresult", result);
            }

         }
      }
   }
}
