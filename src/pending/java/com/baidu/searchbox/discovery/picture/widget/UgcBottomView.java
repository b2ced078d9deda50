/*
 * Builds and drives the bar beneath a picture that shows user content, star, comment and praise
 * counts, and download and share buttons. The constructor inflates the layout into the given
 * parent, then creates a UgcStarHelper and a StoragePermissionHelper whose DownloadCallback points
 * back at this view. setData stores the UgcDataProvider and PictureInfo, then refreshData looks up
 * the UgcData by ugcKey and renders text, counts, the simple or expanded state and theme colours.
 * Clicks toggle praise, route schemes, start the permission-gated download and report statistics,
 * and each click ends by notifying a static weakly held listener and calling refreshData again.
 * The host must forward onActivityResult and onRequestPermissionsResult here, because only those
 * calls pass its results on to the downloader.
 */
package com.baidu.searchbox.discovery.picture.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.android.ext.widget.toast.UniversalToast;
import com.baidu.searchbox.discovery.picture.utils.ExposureReporter;
import com.baidu.searchbox.discovery.picture.utils.PictureUtils;
import com.baidu.searchbox.picture.params.LaunchParams;
import com.facebook.drawee.view.SimpleDraweeView;

import java.lang.ref.WeakReference;

import app.permission4.StoragePermissionHelper;
import app.permission4.UgcStatistics;
import model.PictureInfo;
import model.UgcData;
import app.splash.SchemeRouter2;
import runtime.AppRuntime;
import ugc.UgcDataProvider;
import ugc.UgcStarHelper;

public class UgcBottomView extends FrameLayout implements View.OnClickListener, View.OnTouchListener {
    public static final boolean DEBUG = AppRuntime.GLOBAL_DEBUG;
    public static final String TAG = "UgcBottomView";
    public EllipsizeTextView contentText;
    public TextView praiseCountView;
    public TextView praiseView;
    public View rootView;
    /**
     * Static, so every instance shares one listener and the most recent setUgcOnClickListener call
     * wins; the weak reference means this class does not keep the listener alive.
     */
    public static WeakReference<OnUgcActionListener> listener = null;
    /**
     * Written in onClick just before the storage permission request and read later by
     * DownloadCallback, so it always names the image that was current at the last download click.
     */
    public String downloadUrl;
    public View extraDividerView;
    public TextView starView;
    /**
     * Replaced on every refreshData from the provider and shared with starHelper, so both work on
     * the same object.
     */
    public UgcData data;
    public UgcStarHelper starHelper = null;
    public SimpleDraweeView avatarView = null;
    public View dividerView = null;
    public RelativeLayout ugcContainer = null;
    public ImageView downloadButton = null;
    public ImageView shareButton = null;
    public TextView commentView = null;
    public ViewGroup normalContainer = null;
    public ViewGroup loadedContainer = null;
    public ViewGroup parentContainer = null;
    public LaunchParams launchParams = null;
    public StoragePermissionHelper downloader = null;
    public PictureInfo feedItem = null;
    public UgcDataProvider dataProvider = null;

    /**
     * A null argument is ignored, which leaves any earlier listener in place rather than clearing
     * it.
     */
    public static void setUgcOnClickListener(OnUgcActionListener articleFeedActionListener) {
        if (articleFeedActionListener != null) {
            listener = new WeakReference<>(articleFeedActionListener);
        }
    }

    /**
     * initViews must run first because UgcStarHelper is given starView, which only exists after
     * inflation; launchParams is assigned afterwards, so initViews cannot read it.
     */
    public UgcBottomView(Context context, ViewGroup parent, LaunchParams launchParams) {
        super(context);
        this.parentContainer = parent;
        initViews();
        this.launchParams = launchParams;
        this.starHelper = new UgcStarHelper(context, this.starView, launchParams);
        this.downloader = new StoragePermissionHelper(context, new DownloadCallback(this, context));
    }

    /**
     * Used when data.praised is true: the background becomes a fully transparent ColorDrawable,
     * avatar and content are set GONE (8), and normalContainer replaces loadedContainer. data must
     * be non-null here.
     */
    public final void showSimpleState() {
        this.ugcContainer.setBackground(new ColorDrawable(0));
        this.avatarView.setVisibility(8);
        this.contentText.setVisibility(8);
        this.praiseView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131362059, 0);
        this.normalContainer.setVisibility(0);
        this.loadedContainer.setVisibility(8);
        // With no content text, the praise count is also hidden, leaving only the compact
        // controls.
        if (TextUtils.isEmpty(this.data.content)) {
            this.praiseCountView.setVisibility(8);
        }
    }

    /**
     * Every view is null-checked, so this can run before all views exist, but data must be
     * non-null whenever starView is set; refreshData only calls it after checking that.
     */
    public final void applyTheme() {
        int drawable;
        if (this.contentText != null) {
            this.contentText.setTextColor(getResources().getColor(2131101726));
        }
        if (this.starView != null) {
            // The colour has three cases: starred and highlighted, starred only, and not starred
            // (highlight ignored). The icon below has four, one for each starred and highlight
            // pair, e.g. highlighted but not starred gives 2131362051.
            this.starView.setTextColor(getResources().getColor(this.data.starred ? this.data.highlight ? 2131100353 : 2131101526 : 2131101726));
            if (this.data.highlight) {
                if (this.data.starred) {
                    drawable = 2131362052;
                } else {
                    drawable = 2131362051;
                }
            } else if (this.data.starred) {
                drawable = 2131362057;
            } else {
                drawable = 2131362056;
            }
            this.starView.setCompoundDrawablesWithIntrinsicBounds(drawable, 0, 0, 0);
        }
        if (this.commentView != null) {
            this.commentView.setTextColor(getResources().getColor(2131099807));
            this.commentView.setCompoundDrawablesWithIntrinsicBounds(2131362050, 0, 0, 0);
        }
        if (this.dividerView != null) {
            this.dividerView.setBackground(getResources().getDrawable(2131363302));
        }
        if (this.praiseView != null) {
            this.praiseView.setTextColor(getResources().getColor(2131099807));
            this.praiseView.setBackground(getResources().getDrawable(2131363302));
            this.praiseView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131362059, 0);
        }
        if (this.praiseCountView != null) {
            this.praiseCountView.setTextColor(getResources().getColor(2131099807));
            this.praiseCountView.setBackground(getResources().getDrawable(2131363302));
            this.praiseCountView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131362058, 0);
        }
        if (this.downloadButton != null) {
            this.downloadButton.setImageDrawable(getResources().getDrawable(2131362054));
            this.downloadButton.setBackground(getResources().getDrawable(2131363296));
        }
        if (this.shareButton != null) {
            this.shareButton.setImageDrawable(getResources().getDrawable(2131361818));
            this.shareButton.setBackground(getResources().getDrawable(2131363296));
        }
    }

    /**
     * The null check on ugcContainer makes repeat calls do nothing, so setData can call this again
     * without inflating twice. Inflating with parentContainer as root attaches the views to that
     * parent, not to this FrameLayout, and returns the parent, so rootView is the parent and
     * lookups search all of it.
     */
    public void initViews() {
        if (this.ugcContainer == null) {
            this.rootView = LayoutInflater.from(getContext()).inflate(2132214154, this.parentContainer);
            this.extraDividerView = this.rootView.findViewById(2131428693);
            this.ugcContainer = (RelativeLayout) this.rootView.findViewById(2131428703);
            this.praiseView = (TextView) this.rootView.findViewById(2131428698);
            this.praiseCountView = (TextView) this.rootView.findViewById(2131428699);
            this.normalContainer = (ViewGroup) this.rootView.findViewById(2131428705);
            this.loadedContainer = (ViewGroup) this.rootView.findViewById(2131428706);
            this.starView = (TextView) this.rootView.findViewById(2131428691);
            this.contentText = (EllipsizeTextView) this.rootView.findViewById(2131428688);
            this.avatarView = (SimpleDraweeView) this.rootView.findViewById(2131428692);
            this.downloadButton = (ImageView) this.rootView.findViewById(2131429067);
            this.shareButton = (ImageView) this.rootView.findViewById(2131429069);
            this.commentView = (TextView) this.rootView.findViewById(2131428704);
            this.dividerView = this.rootView.findViewById(2131429822);
            this.praiseView.setOnClickListener(this);
            this.starView.setOnClickListener(this);
            this.downloadButton.setOnClickListener(this);
            this.shareButton.setOnClickListener(this);
            this.contentText.setClickable(true);
            this.contentText.setOnClickListener(this);
            // The touch listener sees content taps before the click listener does, which lets
            // onTouch claim taps on the author name.
            this.contentText.setMaxLines(3);
            this.contentText.setOnTouchListener(this);
            this.commentView.setOnClickListener(this);
            this.praiseView.setOnClickListener(this);
            this.praiseCountView.setOnClickListener(this);
        }
    }

    /**
     * Returns false while no data has been loaded.
     */
    public boolean isPraised() {
        return this.data != null && this.data.praised;
    }

    /**
     * Forwarded to the downloader so the permission flow started by the download button can finish
     * and reach DownloadCallback.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        this.downloader.onActivityResult(requestCode, resultCode, data);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        this.downloader.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Used when data.praised is false: shows the avatar and content over a drawable background and
     * swaps loadedContainer in for normalContainer.
     */
    public final void showExpandedState() {
        this.ugcContainer.setBackground(getResources().getDrawable(2131363301));
        this.avatarView.setVisibility(0);
        this.contentText.setVisibility(0);
        this.praiseCountView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131362058, 0);
        this.normalContainer.setVisibility(8);
        this.loadedContainer.setVisibility(0);
        // Without content there is nothing to expand, so the praise button, text and avatar are
        // set GONE even in this state.
        if (TextUtils.isEmpty(this.data.content)) {
            this.praiseView.setVisibility(8);
            this.contentText.setVisibility(8);
            this.avatarView.setVisibility(8);
        }
    }

    public View getStar() {
        return this.starView;
    }

    public View getUgcContainer() {
        return this.ugcContainer;
    }

    /**
     * Does nothing until both the views and feedItem exist; because setData assigns dataProvider
     * before feedItem, the provider is set whenever this passes the check. The data is fetched
     * again on every call.
     */
    public void refreshData() {
        String praiseCount;
        if (this.ugcContainer != null && this.feedItem != null) {
            if (DEBUG) {
                Log.d(TAG, "updateData:  ");
            }
            this.data = this.dataProvider.getUgcData(this.feedItem.ugcKey);
            if (this.data != null) {
                this.starHelper.data = this.data;
                // Content is reported for exposure only when there is text to show.
                if (!TextUtils.isEmpty(this.data.content)) {
                    this.contentText.setText(this.data.content);
                    ExposureReporter.INSTANCE.reportExposure(this.contentText, "feed_image", "text");
                }
                if (this.data.praised) {
                    showSimpleState();
                } else {
                    showExpandedState();
                }
                // Counts come as strings; anything that does not parse, or parses to zero or less,
                // shows a placeholder string instead. For example "12" shows formatCount(12),
                // while "abc" parses to 0 and shows the placeholder.
                int starNum = PictureUtils.parseIntOrDefault(this.data.starCount, 0);
                if (starNum > 0) {
                    praiseCount = PictureUtils.formatCount(getContext(), starNum);
                } else {
                    praiseCount = getContext().getString(2131559763);
                }
                this.starView.setText(praiseCount);
                int commentNum = PictureUtils.parseIntOrDefault(this.data.commentCount, 0);
                if (commentNum > 0) {
                    praiseCount = PictureUtils.formatCount(getContext(), commentNum);
                } else {
                    praiseCount = getContext().getString(2131559758);
                }
                this.commentView.setText(praiseCount);
                // With no comment scheme, the comment entry and its divider are hidden, and the
                // star view gets equal left and right padding to fill the space.
                if (TextUtils.isEmpty(this.data.commentScheme)) {
                    this.commentView.setVisibility(8);
                    this.extraDividerView.setVisibility(8);
                    int w = getContext().getResources().getDimensionPixelSize(2131230933);
                    this.starView.setPadding(w, 0, w, 0);
                }
                // Runs last because it reads data.starred and data.highlight, which this refresh
                // has just loaded.
                applyTheme();
            }
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        String url;
        int id = v.getId();
        if (id == 2131428691) {
            this.starHelper.toggleStar();
        } else if (id == 2131428699 && this.data != null) {
            // Toggle the praised state and report the new one
            UgcData ugcData = this.data;
            // The first value reported is "0" when praise turns on and "1" when it turns off; the
            // second is "1" only when feedItem.index is above zero.
            boolean z = !this.data.praised;
            ugcData.praised = z;
            UgcStatistics.reportPraise(z ? "0" : "1", this.feedItem.index > 0 ? "1" : "0", this.data.statExt, this.launchParams.source);
        } else if (id == 2131428698 && this.data != null) {
            // The praise button does exactly what the praise count view does above.
            UgcData ugcData2 = this.data;
            boolean z2 = !this.data.praised;
            ugcData2.praised = z2;
            UgcStatistics.reportPraise(z2 ? "0" : "1", this.feedItem.index > 0 ? "1" : "0", this.data.statExt, this.launchParams.source);
        } else if (id == 2131429067) {
            // An empty URL shows a toast instead of requesting permission; the download click is
            // reported either way.
            if (this.feedItem != null) {
                url = this.feedItem.getImageUrl();
            } else {
                url = "";
            }
            if (TextUtils.isEmpty(url)) {
                UniversalToast.makeText(getContext().getApplicationContext(), getContext().getResources().getString(2131558472)).setDuration(2).show();
            } else {
                // Set before the request so DownloadCallback reads this URL even if the permission
                // result arrives later.
                this.downloadUrl = url;
                this.downloader.requestStoragePermission("ugc_picture_download_pic_bottom", 2002);
            }
            if (this.data != null) {
                UgcStatistics.reportClick("download", this.data.statExt, this.launchParams.source);
            }
        } else if (id == 2131429069) {
            // Sharing is handled entirely by the listener; if none is registered, or it has been
            // collected, the tap does nothing beyond the refresh.
            if (listener != null && listener.get() != null) {
                listener.get().onShareClick();
            }
        } else if (id == 2131428688 && this.data != null) {
            SchemeRouter2.route(getContext(), this.data.contentScheme);
            UgcStatistics.reportClick("content", this.data.statExt, this.launchParams.source);
        } else if (id == 2131428704 && this.data != null) {
            SchemeRouter2.route(getContext(), this.data.commentScheme);
            UgcStatistics.reportClick("comment", this.data.statExt, this.launchParams.source);
        }
        if (listener != null && listener.get() != null) {
            listener.get().onUgcClick();
        }
        refreshData();
    }

    @Override // android.view.View.OnTouchListener
    public boolean onTouch(View v, MotionEvent event) {
        int hintTextLength = 0;
        if (this.contentText == null || this.data == null || TextUtils.isEmpty(this.data.content)) {
            return false;
        }
        if (!TextUtils.isEmpty(this.data.authorName)) {
            hintTextLength = this.data.authorName.length();
        }
        Rect rect = new Rect();
        this.contentText.getGlobalVisibleRect(rect);
        int action = event.getAction();
        float x = event.getRawX();
        float y = event.getRawY();
        int w = getResources().getDimensionPixelSize(2131232531);
        // A touch on the author name at the start of the first line opens the author page
        if (y >= rect.top && y <= rect.top + w && x < ((hintTextLength + 1) * w) + rect.left) {
            // Only ACTION_UP (1) routes and reports, but returning true for every event in the
            // zone stops the content view's own click from also opening contentScheme. Touches
            // outside the zone return false so that click still works.
            if (action == 1) {
                SchemeRouter2.route(getContext(), this.data.authorScheme);
                UgcStatistics.reportClick("name", this.data.statExt, this.launchParams.source);
            }
            return true;
        }
        return false;
    }

    /**
     * A null item or provider leaves all current state unchanged.
     */
    public void setData(PictureInfo feedItem, UgcDataProvider dataProvider) {
        if (feedItem == null || dataProvider == null) {
            if (DEBUG) {
                Log.d(TAG, "setData:  null ");
                return;
            }
            return;
        }
        this.dataProvider = dataProvider;
        this.data = dataProvider.getUgcData(feedItem.ugcKey);
        this.starHelper.data = this.data;
        if (this.ugcContainer == null) {
            initViews();
        }
        // isUgcHidden uses INVISIBLE (4), so the bar stays hidden but keeps its space in the
        // layout.
        if (this.ugcContainer != null) {
            if (this.launchParams.isUgcHidden()) {
                this.ugcContainer.setVisibility(4);
            } else {
                this.ugcContainer.setVisibility(0);
            }
        }
        // feedItem is assigned only now because refreshData returns early without it; refreshData
        // then fetches the data again.
        this.feedItem = feedItem;
        refreshData();
    }

    public void setVisible(int visible) {
        // Ignored while launchParams hides the bar, so callers cannot show it against that
        // setting.
        if (this.ugcContainer != null && !this.launchParams.isUgcHidden()) {
            this.ugcContainer.setVisibility(visible);
        }
    }
}
