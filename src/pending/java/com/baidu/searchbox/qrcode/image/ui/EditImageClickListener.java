/*
 * Routes clicks from the edit screen's buttons to EditImageView by comparing the clicked view's id
 * with ids looked up by resource name on every click.
 */
package com.baidu.searchbox.qrcode.image.ui;

import android.content.Context;
import android.view.View;

import app.display.ResourceIds;

public class EditImageClickListener implements View.OnClickListener {
    public EditImageView editView;

    public EditImageClickListener(EditImageView editImageView) {
        this.editView = editImageView;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view2) {
        Context context = view2.getContext();
        int viewId = view2.getId();
        // Help, rotate, close and confirm map to EditImageView methods; identify, cancel and any
        // other id do nothing, including the retake button that findViews also registers.
        if (viewId == ResourceIds.getViewId(context, "edit_image_help")) {
            this.editView.showHelpView(view2);
        } else if (viewId == ResourceIds.getViewId(context, "edit_image_rotate")) {
            this.editView.rotateImage(view2);
        } else if (viewId == ResourceIds.getViewId(context, "edit_image_close")) {
            this.editView.onCloseClicked(view2);
        } else if (viewId == ResourceIds.getViewId(context, "edit_image_identify")) {
            // identify has no action here
        } else {
            if (viewId == ResourceIds.getViewId(context, "edit_confirm_btn")) {
                this.editView.onConfirmCrop();
            } else {
                // cancel has no action here
                ResourceIds.getViewId(context, "edit_image_cancel");
            }
        }
    }
}
