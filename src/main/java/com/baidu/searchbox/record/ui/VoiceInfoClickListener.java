/*
 * Finishes the owning fragment when its voice info is clicked, returning the draft's voice id,
 * name and image URL in a Bundle. It uses the same keys as SubmitCallback's success path but sends
 * no request and shows no toast.
 */
package com.baidu.searchbox.record.ui;

import android.os.Bundle;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import dalrelia.ui.ClickCallback;

public class VoiceInfoClickListener implements ClickCallback {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    /**
     * Fragment whose draft is read and which is finished on click.
     */
    public RecordEditFragment activity;

    public VoiceInfoClickListener(RecordEditFragment activity) {
        // A Titan patch may take over the constructor body.
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            context.initArgs = new Object[]{activity};
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
        // Skipped when the interceptor sets flag bit 1, leaving activity unassigned by this
        // constructor.
        this.activity = activity;
    }

    @Override
    public void onClick() {
        // A non-null result from an installed interceptor replaces the click handling entirely.
        if (this.$ic != null) {
            Interceptable interceptable = this.$ic;
            if (interceptable.invokeV(1048576, this) != null) {
                return;
            }
        }
        // The draft fields are read at click time, so any edits made before the click are
        // included; a null field is stored as null under its key.
        Bundle extras = new Bundle();
        extras.putString("voice_id", this.activity.draft.voiceId);
        extras.putString("voice_name", this.activity.draft.voiceName);
        extras.putString("voice_image_url", this.activity.draft.voiceImageUrl);
        this.activity.finishWithResult(extras);
    }
}
