/*
 * A FrameLayout grid cell that shows an account avatar. Each constructor inflates a layout holding
 * a rounded avatar container, an animated avatar view and an edit badge, then styles them. setData
 * stores an AccountDialogItem and lets it bind itself to the view. setIcon loads the picture, and
 * setViewPressed switches between the pressed and normal look.
 */
package com.baidu.android.app.account;

import com.wantalk.dralatec.R;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import appcontext.AppContextHolder;

import com.baidu.android.app.account.utils.AccountAvatarUtils;
import com.baidu.android.util.devices.DeviceUtils.ScreenSizeUtils;
import com.baidu.searchbox.account.manager.AccountDialogItem;
import com.baidu.searchbox.dynamicavatar.RoundDynamicAvatarLayout;
import com.baidu.searchbox.dynamicavatar.VipDynamicAvatarView;
import com.baidu.searchbox.skin.NightModeHelper;
import com.facebook.drawee.generic.GenericDraweeHierarchy;

public class PortraitGridImageView extends FrameLayout {

    public RoundDynamicAvatarLayout avatarLayout;

    public ImageView badgeView;

    public VipDynamicAvatarView vipAvatarView;

    public AccountDialogItem iconInfo;

    public Context context;

    public PortraitGridImageView(Context context) {
        super(context);
        initViews(context);
    }

    public PortraitGridImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public PortraitGridImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    /**
     * Inflates straight into this view, so the findViewById lookups below resolve inside the
     * inflated layout.
     */
    public final void initViews(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.grid_item_portrait_dynamic, this);
        avatarLayout = (RoundDynamicAvatarLayout) findViewById(R.id.matrix_item_avatar_container_id);
        vipAvatarView = (VipDynamicAvatarView) findViewById(R.id.matrix_item_avatar_id);
        badgeView  = (ImageView) findViewById(R.id.grid_item_face_edit_icon);

        avatarLayout.setBgColor(getResources().getColor(R.color.baidu_account_center_main_bg));
        // The corner radius and stroke width are converted from dp to pixels with the application
        // context.
        avatarLayout.setCorner(ScreenSizeUtils.dpToPx(AppContextHolder.getAppContext(), 31.5f));
        avatarLayout.setStrokeWidth(ScreenSizeUtils.dpToPx(AppContextHolder.getAppContext(), 0.22f));
        avatarLayout.setStrokeColor(getResources().getColor(R.color.color_F7));

        if (this.context != null) {
            GenericDraweeHierarchy hierarchy = (GenericDraweeHierarchy) vipAvatarView.getHierarchy();
            Drawable placeHolderDraw = this.context.getResources().getDrawable(R.drawable.nsdk_icon_avatar_roundfill);
            hierarchy.setPlaceholderImage(placeHolderDraw);
        }

    }

    public void showPlaceholder() {
        badgeView.setImageDrawable(getResources().getDrawable(R.drawable.item_portrait_dynamic_avatar_edit_icon));
    }

    public AccountDialogItem getIconInfo() {
        return iconInfo;
    }

    /**
     * The item is stored before bindView runs, so getIconInfo already returns it during binding.
     */
    public void setData(AccountDialogItem iconInfo) {
        this.iconInfo = iconInfo;
        iconInfo.bindView(this);
    }

    /**
     * An empty iconUrl returns before anything changes, even when vipIconUrl is set. Otherwise the
     * VIP URL is used when it is present and the plain icon URL when it is not.
     */
    public void setIcon(final String iconUrl, String vipIconUrl) {
        if (TextUtils.isEmpty(iconUrl)) {
            return;
        }
        if (!TextUtils.isEmpty(vipIconUrl)) {
            vipAvatarView.setPicUri(Uri.parse(vipIconUrl));
        } else {
            vipAvatarView.setPicUri(Uri.parse(iconUrl));
        }
        // Either the animation loops without end or it plays the configured number of times.
        if (AccountAvatarUtils.isLoopPlay()) {
            vipAvatarView.setLoopPlay(true);
        } else {
            vipAvatarView.setLoopPlay(false);
            vipAvatarView.setPlayCount(AccountAvatarUtils.getPlayCount());
        }
        vipAvatarView.setPicStartPlay(true);
    }

    /**
     * Pressed shows the badge, tints the avatar and sets a circular background. Released hides the
     * badge, removes the background and applies the night-mode filter only in night mode.
     */
    public void setViewPressed(boolean isPressed) {
        if (isPressed) {
            badgeView.setVisibility(View.VISIBLE);
            vipAvatarView.setColorFilter(getResources().getColor(R.color.lock_screen_bg_color));
            setBackground(getResources().getDrawable(R.drawable.bd_account_portait_circle));
        } else {
            badgeView.setVisibility(View.GONE);
            vipAvatarView.setColorFilter(NightModeHelper.isNightMode() ? AccountAvatarUtils.getNightColorFilter() : null);
            setBackground(null);
        }
    }
}
