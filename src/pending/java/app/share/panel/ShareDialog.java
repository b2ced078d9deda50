/*
 * Builds the share panel. createContentView inflates the layout, then bindViews looks up the
 * views, fills both horizontal lists through setupRecyclerViews, styles them with applyTheme and
 * wires the click and Back-key handlers. setupRecyclerViews splits the inherited menuItems into a
 * primary row and a secondary row, and both rows share one item width and count so their columns
 * line up. bannerType, read from the banner view's tag, picks the background and title colours and
 * the divider behaviour. updateLoadingState later swaps the header for a loading row or a hint
 * row.
 */
package app.share.panel;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.android.util.devices.DeviceUtils;
import com.baidu.searchbox.socialshare.bean.BaiduShareContent;
import com.baidu.searchbox.socialshare.view.ImageSharePreviewView;
import com.baidu.searchbox.socialshare.widget.banner.BannerType;
import com.baidu.searchbox.ui.BdBaseImageView;
import com.baidu.share.widget.MenuItem;
import com.wantalk.dralatec.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.share4.ShareHelper;
import app.share4.ShareLayoutUtils;
import app.share4.ShareMenuBuilder;
import sharebase.BaseShareDialog;
import sharebase.ShareEvent;
import sharebase.ShareMenuEntry;

/**
 * 分享弹出框 - 自定义样式
 */
public class ShareDialog extends BaseShareDialog {
    public LinearLayout rootView;



    // 加载状态相关字段
    public LinearLayout headerContainer;
    public LinearLayout loadingContainer;
    public BdBaseImageView loadingIcon;
    public ProgressBar loadingSpinner;
    public TextView loadingText;

    public LinearLayout primaryContainer;


    /**
     * Width divisor used when a row may hold more than five items, so five and a half items fit in
     * view.
     */
    public static Float columnRatio = 5.5f;
    /**
     * Width divisor used when no row exceeds five items, so exactly five fill the screen width.
     */
    public static Float fullRowRatio = 5f;
    /**
     * Set equal to fullRowRatio, so the list's left inset and the width subtracted in
     * setupRecyclerViews are both 5 dp.
     */
    public static Float edgePaddingDp = fullRowRatio;

    public List primaryItems;
    public List secondaryItems;

    public ShareMenuAdapter primaryAdapter;
    public ShareMenuAdapter secondaryAdapter;

    public RecyclerView primaryList;
    public RecyclerView secondaryList;
    public TextView cancelView;
    public LinearLayout cancelButton;
    public TextView titleView;
    public BannerType bannerType;
    public BaiduShareContent shareContent;

    /**
     * handled starts false and is set true by any item click or cancel.
     */
    public ShareDialog(Context context, BaiduShareContent shareContent) {
        super(context, shareContent.h());
        this.shareContent = shareContent;
        this.handled = false;
    }


    @Override
    public void dismiss(boolean executeCloseAnim) {
        // If the content is an ImageSharePreviewView, its e() runs before the base dismiss.
        if (this.contentView instanceof ImageSharePreviewView) {
            ((ImageSharePreviewView) contentView).e();
        }
        super.dismiss(executeCloseAnim);
    }

    @Override
    public void applyBannerView(View bannerView) {
        super.applyBannerView(bannerView);

        if (bannerView != null) {
            // A tag that is not a BannerType makes this cast throw. A null tag leaves bannerType
            // null, which the theme treats as a normal banner.
            bannerType = (BannerType) bannerView.getTag();
        }
    }


    @Override
    public List buildMenuItems() {
        List allItems = ShareHelper.getMenuItems(this.context, false);
        return ShareMenuBuilder.buildItems(this.context, this.items, allItems);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The base dialog handles every click first. Only the two cancel views also send a CANCEL
        // event.
        if (v == cancelView || v == cancelButton) {
            onCancelClicked(v);
        }
    }


    @Override
    public View createContentView() {
        // rootView has to be assigned before bindViews, because every lookup there goes through
        // it.
        rootView = (LinearLayout) View.inflate(context, R.layout.layout_sharesdk_share_dialog_kt_style, null);
        bindViews();
        return rootView;
    }

    // 应用主题
    public final void applyTheme() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) titleView.getLayoutParams();

        // Advertisement and command banners get a flat GC10 colour. Any other banner, or none,
        // gets the normal_share_main_bg drawable.
        if (bannerType != null
                && (bannerType == BannerType.BANNER_ADVERTISEMENT
                || bannerType == BannerType.BANNER_COMMAND)) {

            // 广告、口令样式使用本组件颜色
            primaryContainer.setBackgroundColor(context.getApplicationContext().getResources().getColor(R.color.GC10));
        } else {

            // 组件背景
            primaryContainer.setBackground(ResourcesCompat.getDrawable(
                    context.getApplicationContext().getResources(),
                    R.drawable.normal_share_main_bg,
                    null));
        }

        // The title is hidden only for command banners. Otherwise it keeps its visibility and
        // takes the GC1 colour.
        if (bannerType != null && bannerType == BannerType.BANNER_COMMAND) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setTextColor(context.getApplicationContext().getResources().getColor(R.color.GC1));
        }

        // 底部 button 背景及文字色
        cancelView.setBackgroundColor(context.getApplicationContext().getResources().getColor(R.color.GC10));
        cancelView.setTextColor(context.getApplicationContext().getResources().getColorStateList(R.color.color_of_btn_text));
        loadingText.setTextColor(context.getApplicationContext().getResources().getColor(R.color.GC1));
    }

    public final void onCancelClicked(View v) {
        // The dialog is dismissed with animation before the listener hears of it. The listener's
        // return value is ignored, unlike for item clicks.
        dismiss(true);
        this.handled = true;
        if (this.listener != null) {
            ShareEvent event = new ShareEvent();
            event.type = ShareEvent.CANCEL;
            this.listener.onShareEvent(v, event);
        }
    }

    public final void splitMenuItems(List menuItems) {
        primaryItems = new ArrayList();
        secondaryItems = new ArrayList();
        // Maps a menu name to a flag. For a name present in the map, "1" enables the entry and any
        // other value disables it. An entry whose name is absent keeps its current enabled state.
        Map map = this.shareContent.D;

        for (Iterator iterator = menuItems.iterator(); iterator.hasNext(); ) {
            ShareMenuEntry item = (ShareMenuEntry) iterator.next();
            if (map.containsKey(item.menuItem.getName())) {
                item.enabled = TextUtils.equals((CharSequence) map.get(item.menuItem.getName()), "1");
            }

            // OTHER, COPYLINK, SCREENSHOT, CUSTOM and SAVE_IMAGE go to the secondary row and all
            // other entries go to the primary row, each row keeping the input order.
            if (item.menuItem != MenuItem.OTHER
                    && item.menuItem != MenuItem.COPYLINK
                    && item.menuItem != MenuItem.SCREENSHOT
                    && item.menuItem != MenuItem.CUSTOM
                    && item.menuItem != MenuItem.SAVE_IMAGE) {
                primaryItems.add(item);
            } else {
                secondaryItems.add(item);
            }
        }
    }

    public final void setupRecyclerViews() {
        primaryList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        secondaryList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        splitMenuItems(menuItems);
        int containerWidth = ShareLayoutUtils.getScreenWidth(context);
        LinearLayout.LayoutParams containerParams = (LinearLayout.LayoutParams) primaryContainer.getLayoutParams();
        containerParams.width = containerWidth;
        primaryContainer.setLayoutParams(containerParams);
        // The count is never below 5. Example: 3 primary and 7 secondary entries give 7, which is
        // passed to both adapters and both decorations.
        int maxItemsPerTime = Math.max(
                Math.max(primaryItems.size(), secondaryItems.size()),
                5);

        // Example: a 1080 px screen at density 3 with a count of 7 gives (1080 − 15) / 5.5,
        // truncated to 193 px. A count of 5 gives 1080 / 5 = 216 px, and the decoration then adds
        // no inset.
        int itemWidth = maxItemsPerTime == 5 ? (int) (containerWidth * 1.0F / fullRowRatio) : (int) ((containerWidth - DeviceUtils.ScreenInfo.dp2px(context, edgePaddingDp)) * 1.0F / columnRatio);
        primaryAdapter = new ShareMenuAdapter(context, primaryItems, items, shareContent, itemWidth, maxItemsPerTime);
        ItemSpacingDecoration dividerItemDecoration1 = new ItemSpacingDecoration(this, maxItemsPerTime);
        primaryList.addItemDecoration(dividerItemDecoration1);
        primaryList.setAdapter(primaryAdapter);
        secondaryAdapter = new ShareMenuAdapter(context, secondaryItems, items, shareContent, itemWidth, maxItemsPerTime);
        ItemSpacingDecoration dividerItemDecoration2 = new ItemSpacingDecoration(this, maxItemsPerTime);
        secondaryList.addItemDecoration(dividerItemDecoration2);
        secondaryList.setAdapter(secondaryAdapter);
        primaryAdapter.listener = new PrimaryItemClickListener(this);
        secondaryAdapter.listener = new SecondaryItemClickListener(this);
        // An empty row still gets its adapter and decoration but takes no space.
        if (primaryItems.isEmpty()) primaryList.setVisibility(View.GONE);
        if (secondaryItems.isEmpty()) secondaryList.setVisibility(View.GONE);

    }

    public final void bindViews() {
        // The views are looked up before setupRecyclerViews and applyTheme use them. A missing id
        // would leave a null field and fail there.
        cancelView = rootView.findViewById(R.id.cancel);
        primaryList = rootView.findViewById(R.id.share_primary_list);
        secondaryList = rootView.findViewById(R.id.share_secondary_list);
        primaryContainer = rootView.findViewById(R.id.primary_menu_container);
        cancelButton = rootView.findViewById(R.id.cancel_shareout);

        // 绑定加载相关视图
        headerContainer = rootView.findViewById(R.id.share_header_container);
        titleView = rootView.findViewById(R.id.share_title);
        loadingContainer = rootView.findViewById(R.id.loading_content_container);
        loadingIcon = rootView.findViewById(R.id.loading_icon);
        loadingSpinner = rootView.findViewById(R.id.loading_spinner);
        loadingText = rootView.findViewById(R.id.loading_text);
        // 设置RecyclerView
        setupRecyclerViews();
        // bannerType is read only at this moment, so a banner applied after content creation does
        // not restyle the panel.
        applyTheme();
        // 设置点击事件
        cancelButton.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        this.rootView.setOnClickListener(this);
        // Back on the root view dismisses the dialog with animation while it is showing.
        this.rootView.setOnKeyListener(new ShareDialogBackKeyListener(this));

    }

    public void updateLoadingState(boolean isImageLoading, boolean isLongPic) {
        // 获取头部容器实际高度
        int headerHeight = headerContainer.getHeight();

        // 设置加载容器的高度
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) loadingContainer.getLayoutParams();
        // getHeight is 0 until the header has been laid out, so a call before layout gives the
        // loading row zero height.
        params.height = headerHeight;
        loadingContainer.setLayoutParams(params);


        // 口令样式隐藏分割线
        if (bannerType != null && bannerType == BannerType.BANNER_COMMAND) {
            View loadingLayout = this.contentView;
            // The divider is looked up inside contentView and is skipped when there is no content
            // view.
            if (null != loadingLayout) {
                View loadingDivider = loadingLayout.findViewById(R.id.loading_divider);
                loadingDivider.setVisibility(View.GONE);
            }
        }

        // The loaded branch does not restore headerContainer or change loadingContainer. After a
        // loading call, the loading row stays in place of the header and shows a hint instead of
        // progress.
        if (isImageLoading) {
            // 图片加载中：隐藏标题和分享图标，显示进度条和文字
            headerContainer.setVisibility(View.GONE);
            loadingIcon.setVisibility(View.GONE);
            loadingSpinner.setVisibility(View.VISIBLE);
            loadingText.setVisibility(View.VISIBLE);

            // 根据类型设置文案
            if (isLongPic) {
                // isLongPic picks between the long-picture text and the QR-code text, both while
                // loading and after loading.
                loadingText.setText(R.string.loading_long_picture);
            } else {
                loadingText.setText(R.string.loading_qrcode);
            }
            loadingContainer.setVisibility(View.VISIBLE);
        } else {
            // 图片加载完成：显示图标，隐藏进度条，保持文字
            loadingIcon.setVisibility(View.VISIBLE);
            loadingSpinner.setVisibility(View.GONE);
            loadingText.setVisibility(View.VISIBLE);

            // 根据类型设置完成文案
            if (isLongPic) {
                loadingText.setText(R.string.long_picture_share_hint);
            } else {
                loadingText.setText(R.string.qrcode_short_share_hint);
            }
        }
    }
}
