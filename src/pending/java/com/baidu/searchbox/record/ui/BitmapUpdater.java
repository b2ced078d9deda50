/*
 * Runnable that delivers one bitmap to the fragment's showCover, reaching the fragment through the
 * BitmapLoadCallback that created it. BitmapLoadCallback makes one per loaded bitmap and posts it
 * to the cover view.
 */
package com.baidu.searchbox.record.ui;

import android.graphics.Bitmap;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class BitmapUpdater implements Runnable {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    /**
     * Posting callback; only its activity field is used, and it is read when run executes, not at
     * construction.
     */
    public BitmapLoadCallback owner;
    /**
     * Bitmap captured at construction and passed to showCover as is.
     */
    public Bitmap bitmap;

    public BitmapUpdater(BitmapLoadCallback owner, Bitmap bitmap) {
        // A Titan patch may take over the constructor body.
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            context.initArgs = new Object[]{owner, bitmap};
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
        this.owner = owner;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        if (this.$ic != null) {
            Interceptable interceptable = this.$ic;
            if (interceptable.invokeV(1048576, this) != null) {
                return;
            }
        }
        // Runs on whatever thread processes the post; the fragment is looked up through owner at
        // this moment.
        this.owner.activity.showCover(this.bitmap);
    }
}
