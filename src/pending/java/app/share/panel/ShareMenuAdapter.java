/*
 * Binds a list of share-platform entries to fixed-width tiles in a RecyclerView, giving each tile
 * an icon, a title, touch and click listeners, and at most one extra decoration. On each bind the
 * decoration is chosen in order: a "new" badge, then a mark icon for three menu items, and
 * otherwise a bounce animation when the entry's name matches the share title. The badge flag read
 * from config in the constructor gates every badge, and a cached margin keeps the mark icon's
 * offset from growing across rebinds.
 */
package app.share.panel;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.android.util.devices.DeviceUtils;
import com.baidu.searchbox.socialshare.bean.BaiduShareContent;
import com.baidu.searchbox.socialshare.bean.ShareMenuType;
import com.baidu.searchbox.ui.BdBaseImageView;
import com.baidu.searchbox.ui.i_2;
import com.baidu.searchbox.ui.view.BadgeView;
import com.baidu.share.core.bean.Theme;
import com.baidu.share.widget.MenuItem;
import com.wantalk.dralatec.R;

import java.util.List;

import app.share.report.ShareContentUtils;
import share.ShareConfig;
import app.share4.ShareHelper;
import app.share4.ShareLayoutUtils;
import z40.ShareMenuEntry;

public class ShareMenuAdapter extends RecyclerView.Adapter {

    public Context context;

    /**
     * Entries are cast to ShareMenuEntry when bound; a null list counts as empty in getItemCount.
     */
    public List items;

    public ShareMenuListener listener;

    public Theme theme;

    public BaiduShareContent content;

    /**
     * Width in pixels that is forced onto every inflated tile.
     */
    public int itemWidth = 0;

    /**
     * The value 5 moves the mark icon 3.3dp further from the right edge in updateItemVisibility.
     */
    public int shareType = 0;

    /**
     * Read once at construction; when false, no badge is shown, whatever each entry requests.
     */
    public boolean enabled;

    /**
     * Right margin the mark view had before the first shift, kept as a boxed Integer so that null
     * means not yet captured. Each rebind adds 3.3dp to this base instead of to the already
     * shifted value.
     */
    private Integer markRightMargin;

    public ShareMenuAdapter(Context context, List items, Theme theme, BaiduShareContent content, int itemWidth,
            int shareType) {
        this.context = context;
        this.items = items;
        // A null theme falls back to LIGHT.
        if (theme == null) {
            this.theme = Theme.LIGHT;
        } else {
            this.theme = theme;
        }
        this.itemWidth = itemWidth;
        this.shareType = shareType;
        this.content = content;
        enabled = ShareConfig.getSharePlatformShowTips();
    }

    @Override
    public int getItemViewType(int position) {
        // All tiles share one layout, so a single view type suffices.
        return 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The tile is inflated against the parent but not attached, so the RecyclerView can attach
        // it later.
        View contentView = LayoutInflater.from(context.getApplicationContext())
                .inflate(R.layout.share_layout_item_share_platform, parent, false);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();

        // The width is overridden in both branches; when inflation leaves no params, wrap-content
        // height is used.
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            layoutParams.width = itemWidth;
        }
        contentView.setLayoutParams(layoutParams);
        return new ShareMenuViewHolder(this, contentView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ShareMenuViewHolder) {
            ShareMenuViewHolder shareHolder = (ShareMenuViewHolder) holder;

            // The mark view gets the feed drawable on every bind, before updateItemVisibility
            // decides whether it is shown.
            if (context != null) {
                Drawable feedDrawable = ResourcesCompat.getDrawable(context.getResources(),
                        R.drawable.share4_icon_feed, null);
                shareHolder.markView.setImageDrawable(feedDrawable);
            }

            // Positions at or past the list end get no content or listeners.
            if (position < items.size()) {
                ShareMenuEntry entry = (ShareMenuEntry) items.get(position);

                bindItemContent(shareHolder.icon, shareHolder.label, entry);

                shareHolder.container.setOnTouchListener(new i_2());

                shareHolder.container.setOnClickListener(new ItemClickListener(this, shareHolder, position));
                // badge first, then the mark icon, otherwise animate the item
                entry.showBadge = entry.showBadge && enabled;
                // Each helper returns true only when it made its view visible, which makes the
                // branches exclusive; the animation runs only when neither a badge nor a mark is
                // shown.
                if (updateBadge(entry.showBadge, shareHolder.badgeView)) {

                } else if (updateItemVisibility(entry.menuItem, shareHolder.markView)) {

                } else {
                    playAnimation(context, shareHolder.animView, entry);
                }
            }
        }
    }

    public final void playAnimation(Context context, View animatedView, ShareMenuEntry entry) {
        // A null content skips animation, since the match needs its title.
        if (context == null || animatedView == null || entry == null || content == null) {
            return;
        }

        String shareTitle = ShareContentUtils.getShareTitle(content.e());
        String name = entry.menuItem.getName();
        // long bounce animation
        if (ShareLayoutUtils.matchesTitle(name, shareTitle)) {
            // The lift is 3dp upward, negated because negative translationY moves the view up.
            int step = DeviceUtils.ScreenInfo.dp2px(context, 3) * -1;
            // The 11 keyframes split the 4000ms into ten segments of 400ms each, giving two
            // pulses, a still middle stretch, and two more pulses, with the translation moving in
            // step with the scale.
            ObjectAnimator objectAnimatorx = ObjectAnimator
                    .ofFloat(animatedView, "scaleX", 1.0f, 1.1f, 1.0f, 1.1f, 1.0f, 1.0f, 1.0f, 1.1f, 1.0f, 1.1f, 1.0f);
            ObjectAnimator objectAnimatory = ObjectAnimator
                    .ofFloat(animatedView, "scaleY", 1.0f, 1.1f, 1.0f, 1.1f, 1.0f, 1.0f, 1.0f, 1.1f, 1.0f, 1.1f, 1.0f);
            ObjectAnimator objectAnimatorTranslation = ObjectAnimator.ofFloat(animatedView, "translationY", 0f, step, 0f,
                    step, 0f, 0f, 0f, step, 0f, step, 0f);

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.play(objectAnimatorx).with(objectAnimatory).with(objectAnimatorTranslation);

            animatorSet.setInterpolator(new LinearInterpolator());
            animatorSet.setDuration(4000);
            animatorSet.start();
        }
        // short bounce animation
        else if (ShareLayoutUtils.matchesTitleLoosely(name, shareTitle, true)) {
            // Six keyframes over 1500ms give segments of 300ms: a dip to 0.9, then two pops to
            // 1.15 that rise 4dp and then 3.3dp.
            ObjectAnimator objectAnimatorx = ObjectAnimator.ofFloat(animatedView, "scaleX", 1.0f, 0.9f, 1.15f, 1.0f, 1.15f, 1.0f);
            ObjectAnimator objectAnimatory = ObjectAnimator.ofFloat(animatedView, "scaleY", 1.0f, 0.9f, 1.15f, 1.0f, 1.15f, 1.0f);
            ObjectAnimator objectAnimatorTranslation = ObjectAnimator.ofFloat(animatedView, "translationY", 0f, 0f,
                    -DeviceUtils.ScreenInfo.dp2px(context, 4), 0f, -DeviceUtils.ScreenInfo.dp2px(context, 3.3f), 0f);

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.play(objectAnimatorx).with(objectAnimatory).with(objectAnimatorTranslation);
            animatorSet.setDuration(1500);
            animatorSet.start();
        }
    }

    /**
     * This only shows the badge when the flag is set; otherwise it hides the badge and returns
     * false, so the caller falls through to the mark check.
     */
    public final boolean updateBadge(boolean isEnabled, BadgeView badgeView) {
        if (badgeView == null) {
            return false;
        }
        if (isEnabled) {
            badgeView.setType(BadgeView.Type.SMALL_TEXT);
            badgeView.setBadgeText(context.getApplicationContext().getResources().getString(R.string.new_icon));
            badgeView.setVisibility(View.VISIBLE);
            return true;
        } else {
            badgeView.setVisibility(View.GONE);
            return false;
        }
    }

    public final boolean updateItemVisibility(MenuItem menuItem, BdBaseImageView imageView) {
        if (menuItem == null || imageView == null) {
            return false;
        }
        // When ShareHelper is disabled, this returns false without hiding the mark view, so the
        // view keeps its current visibility.
        if (!ShareHelper.isEnabled()) {
            return false;
        }
        if (menuItem == MenuItem.WXTIMELINE || menuItem == MenuItem.WXFRIEND || menuItem == MenuItem.QQFRIEND) {
            if (shareType == 5) {
                // This assumes the mark sits in a FrameLayout, because the cast fails otherwise.
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) imageView.getLayoutParams();
                if (markRightMargin == null) {
                    markRightMargin = params.rightMargin;
                }
                params.rightMargin = markRightMargin + ShareLayoutUtils.dp2px(3.3f);
                imageView.setLayoutParams(params);
            }
            imageView.setVisibility(View.VISIBLE);
            return true;
        }
        // Every other menu item has its mark hidden, and the animation is then tried.
        imageView.setVisibility(View.GONE);
        return false;
    }

    public final void bindItemContent(ImageView icon, TextView text, ShareMenuEntry entry) {
        Drawable drawable = ResourcesCompat
                .getDrawable(context.getApplicationContext().getResources(), entry.iconResId, null);
        icon.setImageDrawable(drawable);
        // The title colour depends only on whether the panel type is MENU_RIGHT_OUT.
        ShareMenuType menuType = content.d();
        if (menuType == ShareMenuType.MENU_RIGHT_OUT) {
            text.setTextColor(ContextCompat.getColor(context.getApplicationContext(), R.color.ch2));
        } else {
            text.setTextColor(ContextCompat.getColor(context.getApplicationContext(), R.color.GC1));
        }
        text.setText(entry.title);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
