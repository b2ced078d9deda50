/*
 * Watches the avatar view's Fresco image loads. When a final image arrives, it copies the bitmap
 * into that view's placeholder, so the last shown portrait stays visible while a later request for
 * a new URL is loading. The failure, release and submit callbacks are empty overrides.
 */
package com.baidu.searchbox.account.userinfo.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.imagepipeline.image.ImageInfo;

import com.facebook.imagepipeline.image.CloseableBitmap;

public class PortraitControllerListener extends BaseControllerListener {

    public UserInfoCompleteActivity activity;

    public PortraitControllerListener(UserInfoCompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(String id, Throwable throwable) {
    }

    @Override
    public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
        // Fresco hands the image info over as an Object, so it is cast to ImageInfo before use.
        applyBitmapPlaceholder(id, (ImageInfo) imageInfo, animatable);
    }

    public void applyBitmapPlaceholder(String id, ImageInfo imageInfo, Animatable animatable) {
        super.onFinalImageSet(id, imageInfo, animatable);
        // Only static bitmaps are copied. Other image types leave the placeholder as it was.
        if (imageInfo != null
                && imageInfo instanceof CloseableBitmap) {
            Bitmap bitmap = ((CloseableBitmap) imageInfo).getUnderlyingBitmap();
            // A recycled bitmap can no longer be copied, so it is skipped.
            if (bitmap != null
                    && !bitmap.isRecycled()) {

                // The bitmap is copied rather than wrapped directly, because the pipeline owns the
                // original and can release it. A null config, which Bitmap reports for formats it
                // cannot name, falls back to ARGB_8888.
                if (bitmap.getConfig() == null) {
                    ((GenericDraweeHierarchy) this.activity.avatarView.getHierarchy()).setPlaceholderImage
                            (new BitmapDrawable(bitmap.copy(Bitmap.Config.ARGB_8888, true)));
                } else {
                    ((GenericDraweeHierarchy) this.activity.avatarView.getHierarchy()).setPlaceholderImage
                            (new BitmapDrawable(bitmap.copy(bitmap.getConfig(), true)));
                }
            }
        }
    }

    @Override
    public void onRelease(String id) {
    }

    @Override
    public void onSubmit(String id, Object callerContext) {
    }
}
