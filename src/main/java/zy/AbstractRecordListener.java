/*
 * Base RecordListener whose callbacks do nothing by default, so subclasses override only the
 * events they need. Each of the four recording callbacks first hands the call to this class's
 * interceptor, if one is installed, and a non-null result means the interceptor handled it. The
 * two notify methods never consult the interceptor and are plain empty bodies.
 */
package zy;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public abstract class AbstractRecordListener implements RecordListener {
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public AbstractRecordListener() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            // When bit 1 of the flag is set, the interceptor runs the constructor body itself with
            // this instance as receiver, and the constructor returns early.
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
    }

    @Override // zy.RecordListener
    public void onStart() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048576, this) == null) {
            return;
        }
    }

    @Override // zy.RecordListener
    public void onStop() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048577, this) == null) {
            return;
        }
    }

    @Override // zy.RecordListener
    public void onFinish(String text, String jsonArrayString, String pinyin, String audioPath) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLLLL(1048578, this, text, jsonArrayString, pinyin, audioPath) == null) {
            return;
        }
    }

    @Override // zy.RecordListener
    public void onCancel() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048579, this) == null) {
            return;
        }
    }

    @Override // zy.RecordListener
    public void notifyRecordFinish() {
    }

    @Override // zy.RecordListener
    public void notifyPageFinish(String id, String message, int status, String extra) {
    }
}
