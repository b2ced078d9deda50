/*
 * Starts a recording by storing the caller's listener in RecordManager and then launching the
 * recording activity with the given JSON parameters.
 */
package zy;

import android.content.Context;

import com.baidu.searchbox.record.ui.speaker.TTSSpeakerRecordActivity;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import org.json.JSONObject;

public final class RecordServiceImpl implements RecordService {
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public RecordServiceImpl() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
    }

    @Override // zy.RecordService
    public void startRecord(Context context, JSONObject callback, AbstractRecordListener listener) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLLL(1048576, this, context, callback, listener) == null) {
            // With a null context nothing happens, and the previously stored listener stays in
            // place.
            if (context != null) {
                // The listener is stored before the launch, so it is already set when the activity
                // starts; the JSON object is passed straight to the launch.
                RecordManager.setListener(listener);
                TTSSpeakerRecordActivity.launch(context, callback);
            }
        }
    }
}
