/*
 * Receives a loaded bitmap and hands it to the fragment's cover view by posting a BitmapUpdater,
 * which later calls showCover with that same bitmap. View.post queues the runnable on the UI
 * thread, so showCover runs there rather than on the thread that called onBitmapLoaded.
 */
package com.baidu.searchbox.record.ui;

import android.graphics.Bitmap;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import imageloader.BitmapLoadListener;

public class BitmapLoadCallback implements BitmapLoadListener {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    /**
     * Fragment whose coverView queues the update; BitmapUpdater also reads this field when it
     * runs.
     */
    public RecordEditFragment activity;

    public BitmapLoadCallback(RecordEditFragment activity) {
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
        this.activity = activity;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        if (this.$ic != null) {
            Interceptable interceptable = this.$ic;
            // A non-null interceptor result skips posting, so showCover is not called for this
            // bitmap.
            if (interceptable.invokeL(1048576, this, bitmap) != null) {
                return;
            }
        }
        // The bitmap is passed through unchanged, including null, and one runnable is posted per
        // callback.
        this.activity.coverView.post(new BitmapUpdater(this, bitmap));
    }
}
