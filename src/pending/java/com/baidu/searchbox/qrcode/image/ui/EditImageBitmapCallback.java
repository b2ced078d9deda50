/*
 * Receives the result of an asynchronous bitmap load for an EditImageView and decides what the
 * screen does next. It first stops the loading indicator and removes every child of the view. It
 * then passes a usable bitmap to setupWithBitmap, offers a retry dialog when neither tip text nor
 * a URI is set but an image URL is, or shows a long toast and finishes the page. It holds no state
 * of its own beyond the view. It reads the view through the view's public fields and static
 * accessors, and hands itself to the retry and cancel button listeners.
 */
package com.baidu.searchbox.qrcode.image.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.Toast;

import com.baidu.searchbox.qrcode.ui.widget.BarcodeLoadingView;

import imageload.OnBitmapLoadedListener;

import app.dialog3.AlertBuilder;

import app.display.ResourceIds;

public class EditImageBitmapCallback implements OnBitmapLoadedListener {
    public EditImageView editView;

    public EditImageBitmapCallback(EditImageView editImageView) {
        this.editView = editImageView;
    }

    @Override // imageload.OnBitmapLoadedListener
    public void onBitmapLoaded(Bitmap bitmap) {
        BarcodeLoadingView barcodeLoadingView = this.editView.loadingView;
        if (barcodeLoadingView != null) {
            barcodeLoadingView.stopLoading();
            ViewGroup viewgroup = (ViewGroup) this.editView.loadingView.getParent();
            if (viewgroup != null) {
                viewgroup.removeView(this.editView.loadingView);
            }
            // Clearing all children also drops any previously inflated edit layout, so
            // setupWithBitmap can inflate it again from an empty view.
            this.editView.removeAllViews();
        }
        Context context = this.editView.getContext();
        if (bitmap == null) {
            EditImageView editImageView = this.editView;
            // With no tip text and no URI, the failure is silent unless an image URL exists, in
            // which case the retry dialog appears; with tip text or a URI set, the page reports
            // the missing image and closes.
            if (editImageView.tipText == null && EditImageView.getImageUri(editImageView) == null) {
                if (EditImageView.getImageUrl(this.editView) != null) {
                    AlertBuilder alertBuilder = new AlertBuilder(this.editView.getContext());
                    alertBuilder.setTitle(ResourceIds.getStringId(this.editView.getContext(), "edit_image_net_timeout"));
                    alertBuilder.setMessage(ResourceIds.getStringId(this.editView.getContext(), "edit_image_ask_retry"));
                    alertBuilder.setPositiveButton(ResourceIds.getStringId(this.editView.getContext(), "edit_image_retry"), new RetryClickListener(this));
                    alertBuilder.setNeutralButton(ResourceIds.getStringId(this.editView.getContext(), "edit_image_cancel"), new CancelRetryClickListener(this));
                    alertBuilder.showWithTheme(true);
                    return;
                }
                return;
            }
            // Toast duration 1 is LENGTH_LONG.
            Toast.makeText(context, ResourceIds.getStringId(context, "edit_image_src_null"), 1).show();
            this.editView.finish();
        } else if (bitmap.isRecycled()) {
            Toast.makeText(context, ResourceIds.getStringId(context, "edit_image_src_null"), 1).show();
            this.editView.finish();
        } else {
            this.editView.setupWithBitmap(bitmap);
        }
    }
}
