/*
 * Runs an avatar settings screen. It shows the current avatar and nickname of the account from
 * BoxAccountManager, loads avatar categories through a PortraitLoader into a tabbed pager whose
 * fragments it builds itself, and lets the user save a chosen avatar, open a membership purchase
 * panel, or upload a cropped photo from the camera or album. Selections arrive over BdEventBus as
 * PortraitSelectEvent, refresh the preview and the bottom bar's function button, and set
 * pendingAction, which onSaveClick reads later. A photo passes through two activity results,
 * capture or pick and then crop, before uploadBitmap sends it. One detail panel container is
 * shared in turn by the shimmer, empty and loading views, and each of them clears it before adding
 * itself.
 */
package com.baidu.searchbox.account.userinfo.activity

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Movie
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment

import com.baidu.android.app.account.AccountRouter
import com.baidu.android.app.account.CameraHelper
import com.baidu.android.app.account.utils.AccountUtils
import com.baidu.android.common.menu.bottomlist.BottomCommonMenuItem
import com.baidu.android.common.menu.bottomlist.BottomListMenu
import com.baidu.android.ext.widget.LoadingView
import com.baidu.android.ext.widget.dialog.CommonAlertDialog
import com.baidu.android.ext.widget.toast.UniversalToast
import com.baidu.android.util.devices.DeviceInfo
import com.baidu.android.util.devices.DeviceUtils.ScreenInfo
import com.baidu.android.util.devices.NetWorkUtils
import com.baidu.searchbox.account.BoxAccountManager
import com.baidu.searchbox.account.data.BoxAccount
import com.baidu.searchbox.account.event.ImageResultEvent
import com.baidu.searchbox.account.manager.AccountDialogManager
import com.baidu.searchbox.account.manager.PortraitLoader
import com.baidu.searchbox.account.manager.AccountDialogItem
import com.baidu.searchbox.appframework.ToolBarActivity
import com.baidu.searchbox.bdeventbus.BdEventBus
import com.baidu.searchbox.config.AppConfig
import com.baidu.searchbox.dynamicavatar.RoundDynamicAvatarLayout
import com.baidu.searchbox.dynamicavatar.VipDynamicAvatarView
import com.baidu.searchbox.feed.tab.SlidingTabLayout
import com.baidu.searchbox.feed.tab.TabSelectionListener
import com.baidu.searchbox.permission.DangerousPermissionManager
import com.baidu.searchbox.permission.DangerousPermissionUtils
import com.baidu.searchbox.picture.PictureBrowserManager
import com.baidu.searchbox.picture.params.LaunchParams
import com.baidu.searchbox.skin.NightModeHelper
import com.baidu.searchbox.ui.BdBaseImageView
import com.baidu.searchbox.ui.CommonEmptyView
import com.baidu.searchbox.ui.ShimmerFrameLayout
import com.baidu.searchbox.ui.viewpager.NoScrollViewPager
import com.baidu.searchbox.unifiedtoolbar.base.BarElementClickContext
import com.baidu.searchbox.unifiedtoolbar.base.BottomBarElementID
import com.baidu.searchbox.unifiedtoolbar.option.UnifiedBottomBarOption
import com.baidu.searchbox.widget.ImmersionHelper
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.generic.GenericDraweeHierarchy
import com.wantalk.dralatec.R

import feed.tab.FeedTabPagerAdapter
import feed.tab.TabFragmentFactory

import appcontext.AppContextHolder
import avatar.ExtKeys
import avatarevent.ImageUploadResult
import barstyle.StyleConfig
import com.facebook.cache.common.SimpleCacheKey
import com.facebook.binaryresource.BinaryResource
import app.device2.RapidCallDetector
import picture.PictureInfo
import portraitdata.PortraitCategory
import config.DefaultTabConfig
import config.TabConfig
import app.lottie.LottieSource
import talos.TalosPageLauncher
import toolbar.ImmersiveModeChecker
import toolbar.config.BottomBarOptionBrowse
import ui.ServiceLocator

import java.io.FileNotFoundException
import java.io.IOException
import java.util.ArrayList

import org.json.JSONObject

/**
 * Serves as both the screen and the TabFragmentFactory for its own pager, so the tab fragments it
 * creates share this activity's portraitLoader and currentPortraitUrl.
 */
class PortraitSettingActivity : ToolBarActivity(), TabFragmentFactory {

    /**
     * Lazily inflated placeholder shown while categories load. hideShimmerLoading sets it back to
     * null, so the next showShimmerLoading inflates a fresh one.
     */
    var shimmerLayout: ShimmerFrameLayout? = null
    /**
     * Spinner used during a photo upload. Like the shimmer, it is built on demand and dropped to
     * null when hidden.
     */
    var loadingView: LoadingView? = null
    /**
     * Set from the launch intent before the categories load. loadPortrait uses it to choose
     * between locating a tab by URL and the default VIP-or-first-tab choice.
     */
    var hasInitialPortrait: Boolean = false
    var categories: List<PortraitCategory>? = null
    /**
     * Created on first use with this activity. The same instance is handed to every tab fragment
     * in create, so the selection it tracks is the one that saving, logging and preview read.
     */
    val portraitLoader: PortraitLoader by lazy { PortraitLoader.create(this) }
    /**
     * Scheme opened by onPendantClick. It starts as the companion constant and is not reassigned
     * anywhere in this class.
     */
    var portraitPageUrl: String = PORTRAIT_PAGE_URL
    /**
     * Looked up once when the activity object is constructed. Each later read of boxAccount goes
     * through this manager, so the account state is read at the moment of use.
     */
    val accountManager = ServiceLocator.get<BoxAccountManager>(BoxAccountManager.SERVICE_REFERENCE)
    /** 外部指定的当前头像 URL，用于定位初始 tab。 */
    var currentPortraitUrl: String = ""
    /** 底部按钮的动作：1 设置头像，2 开通会员。 */
    var pendingAction: Int = 1
    /**
     * Source tag attached to every log call. A null or empty "from" extra becomes ExtKeys.UNKNOWN,
     * so the `!!` is only reached when the extra has text.
     */
    val fromKey: String by lazy {
        val from = intent.getStringExtra("from")
        if (TextUtils.isEmpty(from)) ExtKeys.UNKNOWN else from!!
    }

    /**
     * Order matters here. Immersive mode is enabled before super.onCreate. customTopMargin is set
     * before resetTopMargin. readIntentPortrait runs before loadPortraitData, so
     * hasInitialPortrait and currentPortraitUrl are ready when the categories arrive and when the
     * tab fragments are created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        ImmersiveModeChecker.setEnabled(this, true)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setportrait)
        initView()
        customTopMargin = true
        resetTopMargin()
        readIntentPortrait()
        // 注册头像上传结果监听
        BdEventBus.Companion.getDefault().register(this, ImageUploadResult::class.java) { onImageResult(it) }
        // 注册头像选中监听，实时更新预览和按钮文案
        BdEventBus.Companion.getDefault().register(this, PortraitSelectEvent::class.java) { onPortraitSelected(this, it) }
        loadPortraitData()
        // Logs a single page show per creation, while onResume logs the edit page show each time
        // the screen returns to the foreground.
        ActionClickListener.showLog(fromKey, "show", "picture_setting")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops both event-bus registrations made in onCreate, so no upload or selection event
        // reaches the activity after it is destroyed.
        BdEventBus.Companion.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        UserInfoStats.logEventWithExt(fromKey, "portrait_edit", "show", null, null, buildExtString())
    }

    /**
     * Returns a JSON object holding the selected avatar id under ExtKeys.KEY_NEW_AVATAR_ID. If put
     * throws, the error is logged and the result is the empty object "{}" rather than an
     * exception.
     */
    fun buildExtString(): String {
        return JSONObject().apply {
            try {
                put(ExtKeys.KEY_NEW_AVATAR_ID, portraitLoader.getSelectedAvatarId())
            } catch (e: Exception) {
                Log.e("AvatarBusiness", e.toString())
            }
        }.toString()
    }

    /**
     * Styles the avatar frame with a 32dp corner and a 1dp stroke, binds the avatar and nickname,
     * wires the three tap targets, hides the bottom function button until a selection exists, and
     * then applies theme colors.
     */
    fun initView() {
        // 头像类型
        findViewById<RoundDynamicAvatarLayout>(R.id.portrait_layout).setCorner(ScreenInfo.dp2px(AppContextHolder.getAppContext(), 32f).toFloat())
        findViewById<RoundDynamicAvatarLayout>(R.id.portrait_layout).setBgColor(resources.getColor(R.color.GC10))
        findViewById<RoundDynamicAvatarLayout>(R.id.portrait_layout).setStrokeWidth(ScreenInfo.dp2px(AppContextHolder.getAppContext(), 1f).toFloat())
        findViewById<RoundDynamicAvatarLayout>(R.id.portrait_layout).setStrokeColor(resources.getColor(R.color.GC56))
        // 获取用户信息
        val boxAccount = accountManager.boxAccount
        bindAvatar(boxAccount, true)
        // 昵称
        val nameView = findViewById<TextView>(R.id.show_name_tv)
        nameView?.text = displayName(boxAccount.nickName)
        // 事件
        findViewById<FrameLayout>(R.id.avatar_bar).setOnClickListener { onCameraIconClick(this, it) }
        findViewById<RelativeLayout>(R.id.portrait_action_bar).setOnClickListener { onMemberClick(this, it) }
        findViewById<TextView>(R.id.portrait_pendant_tv).setOnClickListener { onPendantClick(this, it) }
        // Function button 1 stays hidden until updateBottomBar shows it after a
        // PortraitSelectEvent, so nothing can be saved before an avatar is picked.
        ImmersiveModeChecker.getBottomBar(this)?.setFuncButtonVisible(BottomBarElementID.ELEMENT_ID_FUNC_BUTTON_1, false)
        applyTheme()
    }

    /**
     * The shimmer is inflated against the container only for layout params, with attachToRoot
     * false, and then added after removeAllViews, so it never sits beside an empty or loading
     * view. When it is reused, only the container steps run again.
     */
    fun showShimmerLoading() {
        if (shimmerLayout == null) {
            shimmerLayout = LayoutInflater.from(this)
                .inflate(
                    R.layout.view_collect_loading_shimmer,
                    findViewById<FrameLayout>(R.id.detail_panel_container),
                    false
                ) as ShimmerFrameLayout
            val icon = resources.getDrawable(R.drawable.icon_collect_loging)
            shimmerLayout?.findViewById<ImageView>(R.id.shimmer_loading_icon)?.setImageDrawable(icon)
            shimmerLayout?.setMaskShape(ShimmerFrameLayout.MaskShape.LINEAR)
            shimmerLayout?.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER
            }
        }
        findViewById<FrameLayout>(R.id.detail_panel_container)?.apply {
            removeAllViews()
            visibility = View.VISIBLE
            setBackgroundColor(resources.getColor(R.color.GC12))
            addView(shimmerLayout)
        }
        shimmerLayout?.startShimmerAnimation()
    }

    /**
     * Clears the container and hides it. The shimmer reference is released, so a retry after the
     * empty view inflates a new shimmer.
     */
    fun hideShimmerLoading() {
        findViewById<FrameLayout>(R.id.detail_panel_container)?.apply {
            removeAllViews()
            visibility = View.GONE
        }
        shimmerLayout?.stopShimmerAnimation()
        shimmerLayout = null
    }

    /**
     * Replaces the container contents with a full-size empty view whose button goes through
     * onRetryClick, which reloads the categories and shows the shimmer again.
     */
    fun showEmptyView() {
        findViewById<FrameLayout>(R.id.detail_panel_container)?.apply {
            removeAllViews()
            visibility = View.VISIBLE
            setBackgroundColor(resources.getColor(R.color.GC12))

            val emptyView = CommonEmptyView(this@PortraitSettingActivity).apply {
                layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                ).apply {
                    gravity = Gravity.CENTER
                }
                setButtonText(R.string.detail_page_empty_button_text)
                setTextButtonClickListener { onRetryClick(this@PortraitSettingActivity, it) }
            }
            addView(emptyView)
        }
    }

    /**
     * Does nothing while finishing, so a late upload path cannot add views to a closing screen.
     * The loading view is reused while it is non-null and is recreated after hideLoadingView.
     */
    fun showLoadingView() {
        if (isFinishing) {
            return
        }
        if (loadingView == null) {
            loadingView = LoadingView(this).apply {
                layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    gravity = Gravity.CENTER
                }
            }
        }
        findViewById<FrameLayout>(R.id.detail_panel_container)?.apply {
            removeAllViews()
            visibility = View.VISIBLE
            setBackgroundColor(resources.getColor(R.color.GC42))
            addView(loadingView)
        }
        loadingView?.setMsg(R.string.high_performance_loading)
        loadingView?.startLoading()
    }

    /**
     * Also skipped while finishing. Otherwise it empties and hides the shared container and
     * discards the loading view.
     */
    fun hideLoadingView() {
        if (isFinishing) {
            return
        }
        findViewById<FrameLayout>(R.id.detail_panel_container)?.apply {
            removeAllViews()
            visibility = View.GONE
        }
        loadingView?.stopLoading()
        loadingView = null
    }

    /**
     * Falls back to the default nickname string for null or empty names. For example, null shows
     * account_default_nickname, and "Lee" is returned unchanged.
     */
    fun displayName(name: String?): String {
        return if (TextUtils.isEmpty(name)) {
            resources.getString(R.string.account_default_nickname)
        } else {
            name!!
        }
    }

    /**
    * VIP动态头像布局
     */
    fun bindAvatar(account: BoxAccount, showDefault: Boolean) {
        val vipAvatar = findViewById<VipDynamicAvatarView>(R.id.setbox_icon_iv)
        if (vipAvatar == null) {
            return
        }
        if (TextUtils.isEmpty(account.portrait)) {
            // 无头像：清除遮罩
            (vipAvatar.hierarchy as GenericDraweeHierarchy?)?.setOverlayImage(null)
            return
        }
        // The VIP flag is compared as the string "1". Any other value, including null, takes the
        // non-member branch.
        if (TextUtils.equals("1", account.vipFlag)) {
            findViewById<TextView>(R.id.vip_avatar_title).text = getString(R.string.vip_avatar_title_load)
            findViewById<LinearLayout>(R.id.upload_photo_bar).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.portrait_action_bar).isEnabled = false

            // 有动态头像时优先展示动图，否则展示静态头像
            if (!TextUtils.isEmpty(account.dynamicPortrait)) {
                val alternativePicUri = Uri.parse(account.dynamicPortrait)
                // The view is only reloaded when the URI string differs from the current one, so a
                // repeated bind with the same dynamic avatar does not restart the image or rebuild
                // the placeholder.
                if (!alternativePicUri.toString().contentEquals(vipAvatar.picUri.toString())) {
                    vipAvatar.picUri = alternativePicUri
                    vipAvatar.setScaleType(ImageView.ScaleType.FIT_XY)
                    val hierarchy = vipAvatar.hierarchy as GenericDraweeHierarchy?
                    hierarchy?.setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY)
                    // The dynamic image is looked up in Fresco's main disk cache under a
                    // SimpleCacheKey of the URI string. Only a hit produces a placeholder; a miss
                    // leaves whatever placeholder was already set.
                    val imagePipelineCache = Fresco.getImagePipelineFactory().mainFileCache
                    val binaryResource: BinaryResource? =
                        imagePipelineCache.getResource(SimpleCacheKey(vipAvatar.picUri.toString()))
                    if (binaryResource != null) {
                        // 用缓存中动图的首帧作为占位图
                        binaryResource.openStream()?.use { inputStream ->
                            val bitmap = Movie.decodeStream(inputStream)
                            if (bitmap != null) {
                                // The first frame is drawn at 0,0 into an ARGB_8888 bitmap sized
                                // to the movie's own width and height. For example, a 200x200
                                // animation gives a 200x200 placeholder.
                                val photo: Bitmap = Bitmap.createBitmap(
                                    bitmap.width(),
                                    bitmap.height(),
                                    Bitmap.Config.ARGB_8888
                                )
                                val canvas = Canvas(photo)
                                bitmap.draw(canvas, 0.0f, 0.0f)
                                canvas.save()
                                hierarchy?.setPlaceholderImage(BitmapDrawable(photo))
                            }
                        }
                    }
                }
            } else {
                vipAvatar.picUri = Uri.parse(account.portrait)
                val hierarchy = vipAvatar.hierarchy as GenericDraweeHierarchy?
                hierarchy?.setPlaceholderImage(null)
            }
        } else {
            vipAvatar.picUri = Uri.parse(account.portrait)
            val hierarchy = vipAvatar.hierarchy as GenericDraweeHierarchy?
            hierarchy?.setPlaceholderImage(null)

            findViewById<TextView>(R.id.vip_avatar_title).text = getString(R.string.vip_avatar_title)
            findViewById<LinearLayout>(R.id.upload_photo_bar).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.portrait_action_bar).isEnabled = true
        }
        // Looping and autoplay are turned on for both the VIP and non-VIP branches. Only the early
        // return for an empty portrait skips them.
        vipAvatar.setLoopPlay(true)
        vipAvatar.setPicStartPlay(true)
    }

    /**
     * Called from onCreate after customTopMargin is set. It passes false, so the status bar font
     * is never dark on this path.
     */
    override fun resetTopMargin() {
        updateTopMargin(false)
    }

    /**
     * darkStatusBarFont is true only when night mode is off and lightStatusBar is true. The
     * immersion helper is created on first need and reused afterwards.
     */
    fun updateTopMargin(lightStatusBar: Boolean) {
        val darkStatusBarFont = !NightModeHelper.isNightMode() && lightStatusBar
        requestImmersion(true)
        if (immersionEnabled) {
            if (immersionHelper == null) {
                immersionHelper = ImmersionHelper(this)
            }
            immersionHelper.config.fullScreenLayout = false
            immersionHelper.config.darkStatusBarFont = darkStatusBarFont
            immersionHelper.setImmersion()
            applyImmersion(immersionHelper)
        }
        // 标题栏下移状态栏高度
        val statusBarHeight = DeviceInfo.Screen.getStatusBarHeight()
        // The top margin is applied only if the title bar's params are LinearLayout.LayoutParams.
        // With any other parent, the safe cast yields null and the title bar is left as it is.
        val params = findViewById<RelativeLayout>(R.id.info_title_bar)?.layoutParams as? LinearLayout.LayoutParams
        if (params != null) {
            params.topMargin = statusBarHeight
            findViewById<RelativeLayout>(R.id.info_title_bar)?.layoutParams = params
        }
    }

    /**
     * Shows the shimmer, then hands the loaded list to onCategoriesLoaded, which picks the empty
     * view or the tabs.
     */
    fun loadPortraitData() {
        showShimmerLoading()
        portraitLoader.load { list -> onCategoriesLoaded(this, list) }
    }

    /**
     * Same preview rules as the VIP branch of bindAvatar, but driven by the selected item's info.
     * An item with an empty picUrl changes nothing, even if it has a dynamic URL.
     */
    fun applyPortraitPreview(data: AccountDialogItem) {
        val preview = data.info
        val picUrl = preview.picUrl
        val alternativePicUrl = preview.dynamicPicUrl
        if (TextUtils.isEmpty(picUrl)) {
            return
        }
        val portraitVip = findViewById<VipDynamicAvatarView>(R.id.setbox_icon_iv)
        if (portraitVip != null) {
            if (!TextUtils.isEmpty(alternativePicUrl)) {
                val alternativePicUri = Uri.parse(alternativePicUrl)
                // Comparing the URI string avoids restarting the animation when the same dynamic
                // avatar is selected twice in a row.
                if (!alternativePicUri.toString().contentEquals(portraitVip.picUri.toString())) {
                    portraitVip.picUri = alternativePicUri
                    portraitVip.setScaleType(ImageView.ScaleType.FIT_XY)
                    val hierarchy = portraitVip.hierarchy as GenericDraweeHierarchy?
                    hierarchy?.setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY)
                    val imagePipelineCache = Fresco.getImagePipelineFactory().mainFileCache
                    val binaryResource: BinaryResource? =
                        imagePipelineCache.getResource(SimpleCacheKey(portraitVip.picUri.toString()))
                    if (binaryResource != null) {
                        // 用缓存中动图的首帧作为占位图
                        binaryResource.openStream()?.use { inputStream ->
                            val bitmap = Movie.decodeStream(inputStream)
                            if (bitmap != null) {
                                val photo: Bitmap = Bitmap.createBitmap(
                                    bitmap.width(),
                                    bitmap.height(),
                                    Bitmap.Config.ARGB_8888
                                )
                                val canvas = Canvas(photo)
                                bitmap.draw(canvas, 0.0f, 0.0f)
                                canvas.save()
                                hierarchy?.setPlaceholderImage(BitmapDrawable(photo))
                            }
                        }
                    }
                }
            } else {
                portraitVip.picUri = Uri.parse(picUrl)
                val hierarchy = portraitVip.hierarchy as GenericDraweeHierarchy?
                hierarchy?.setPlaceholderImage(null)
            }
            portraitVip.setLoopPlay(true)
            portraitVip.setPicStartPlay(true)
        }
    }

    fun previewPortrait(url: String?) {
        if (url == null) {
            return
        }
        val manager = ServiceLocator.get<PictureBrowserManager>(PictureBrowserManager.SERVICE_REFERENCE)
        val builder = LaunchParams.Builder().setShowDownloadPic(true)
        val head = JSONObject().apply {
            put("toolbar", "0")
            put("portrait_set", "0")
            put("pendant_set", "0")
        }
        val paramsBuilder = builder.setMyHead(head.toString())
            .setIsShowPageIndex(true)
            .setCopyright(PortraitHelper.buildCopyright(url, portraitLoader.selectedItem, categories))
            .setShowImgSearch(true)
        val pictures = ArrayList<PictureInfo>()
        pictures.add(PictureInfo().apply { this.url = url })
        manager.open(this, paramsBuilder.setPictureInfoList(pictures).build())
    }

    /**
     * On the callback, a granted READ_EXTERNAL_STORAGE (0 is PERMISSION_GRANTED) goes straight to
     * the album. If it is denied and shouldShowRequestPermissionRationale is false, the settings
     * dialog is shown. If it is denied and a rationale is still allowed, nothing happens.
     */
    fun requestStoragePermission() {
        DangerousPermissionUtils.requestPermissions(
            "set_portrait",
            this,
            PortraitHelper.PERMISSIONS,
            REQUEST_CODE_PERMISSION,
            object : DangerousPermissionManager.RequestSystemPermissionCallBack {
                override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>?, grantResults: IntArray?) {
                    if (checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") == 0) {
                        pickFromAlbum()
                    } else if (!ActivityCompat.shouldShowRequestPermissionRationale(
                            this@PortraitSettingActivity,
                            "android.permission.READ_EXTERNAL_STORAGE"
                        )
                    ) {
                        showPermissionDialog()
                    }
                }
            }
        )
    }

    /**
     * Both branches reuse REQUEST_CODE_PHOTO_ALBUM, so onActivityResult treats either picker's
     * result the same way.
     */
    fun pickFromAlbum() {
        if (DeviceInfo.OsVersion.supportsPickIntent()) {
            val intent = Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            // setDataAndType is used because Intent.setType alone clears the data URI, which would
            // drop the external images URI set in the constructor.
            intent.setDataAndType(intent.data, "image/*")
            startActivityForResult(intent, REQUEST_CODE_PHOTO_ALBUM)
        } else {
            val intent = Intent()
            intent.type = "image/*"
            intent.action = "android.intent.action.GET_CONTENT"
            startActivityForResult(intent, REQUEST_CODE_PHOTO_ALBUM)
        }
    }

    /**
     * The capture result comes back in onActivityResult under REQUEST_CODE_TAKE_PHOTO and is then
     * sent on to cropping.
     */
    fun takePhoto() {
        CameraHelper.Holder.getInstance().takePhoto(this, REQUEST_CODE_TAKE_PHOTO)
    }

    /**
     * A missing extra becomes "", which leaves hasInitialPortrait false. A non-empty URL makes
     * loadPortrait look for the tab that contains it.
     */
    fun readIntentPortrait() {
        val intent = intent ?: return
        val portraitUrl = intent.getStringExtra("currentSelectedPortraitUrl")
        currentPortraitUrl = portraitUrl ?: ""
        hasInitialPortrait = currentPortraitUrl.isNotEmpty()
    }

    /**
     * Builds one PortraitTabItem per category, attaches the adapter and tab layout, and then picks
     * the starting tab. Selecting a tab that is already current does not change the page, so the
     * listener is invoked by hand to send that tab's show log.
     */
    fun loadPortrait(result: List<PortraitCategory>) {
        hideShimmerLoading()
        categories = result
        val viewPager = findViewById<NoScrollViewPager?>(R.id.nsvp_tabfs_tab) ?: return
        val tabLayout = findViewById<SlidingTabLayout?>(R.id.stl_tabfs_tabs) ?: return
        viewPager.overScrollMode = View.OVER_SCROLL_NEVER
        // 记录外部指定的头像 URL，用于定位初始 tab
        val initialUrl = currentPortraitUrl
        val adapter = FeedTabPagerAdapter(supportFragmentManager, viewPager, this)
        // Tab order follows the category order, so a category's index in result is also its pager
        // position.
        val items = result.map {
            TheaterListFragment.PortraitTabItem(it)
        }
        adapter.setItems(items)
        viewPager.setBackgroundColor(resources.getColor(R.color.GC12))
        viewPager.adapter = adapter
        tabLayout.setViewPager(viewPager)
        tabLayout.setBackgroundDrawable(resources.getDrawable(R.drawable.detail_bottom_panel_shape))

        // tab 选中时上报展示日志
        val tabInfo = object : TabSelectionListener {
            override fun onTabSelected(position: Int, c: LottieSource?) {
                // Logs the category show. A banner show is logged only when the category has a
                // banner and PortraitHelper agrees it should be shown.
                if (c is TheaterListFragment.PortraitTabItem) {
                    ActionClickListener.showLog(
                        fromKey,
                        "show",
                        c.data.category
                    )
                    if (c.data.hasBanner() && PortraitHelper.shouldShowBanner(c.data)) {
                        ActionClickListener.showLog(fromKey, "show", "banner")
                    }
                }
            }

            override fun onTabScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int, byScroller: Boolean) {
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        }
        tabLayout.setTabConfig(createTabConfig())
            .addTabSelectionListener(tabInfo)

        // With no initial URL, a VIP account opens on the first VIP category. For example, with
        // VIP at index 2 and page 0 current, currentItem becomes 2. Non-VIP accounts, or lists
        // with no VIP category, stay on tab 0.
        if (!hasInitialPortrait) {
            // 会员默认定位到会员分类
            val vipTabIndex = result.indexOfFirst { PortraitHelper.isVipCategory(it) }
            if (isVipAccount() && vipTabIndex != -1) {
                if (vipTabIndex == viewPager.currentItem) {
                    tabInfo.onTabSelected(vipTabIndex, adapter.getTabInfo(vipTabIndex))
                } else {
                    viewPager.currentItem = vipTabIndex
                }
                return
            }
            // Tab 0 is already the pager's current page, so it is passed to the listener by hand
            // to send its show log. The VIP branch changes the page unless it is already current.
            tabInfo.onTabSelected(0, adapter.getTabInfo(0))
            return
        }

        // 优先根据外部指定的 initialUrl 定位 tab
        val slideTabIndex = result.indexOfFirst { category ->
            category.items.indexOfFirst { PortraitHelper.matchesUrl(it, initialUrl) } != -1
        }

        // The tab count is read back from the tab layout, not from result, so an index beyond the
        // tabs actually built counts as invalid.
        val tabCount = findViewById<SlidingTabLayout?>(R.id.stl_tabfs_tabs)?.tabCount ?: 0
        val defaultPortraitPositionInvalid =
            !(slideTabIndex >= 0 && slideTabIndex < tabCount)
        // 找不到有效索引时，会员定位到会员分类，否则选中第一个 tab
        if (slideTabIndex == -1 || tabCount <= 0 || defaultPortraitPositionInvalid) {
            val vipTabIndex = result.indexOfFirst { PortraitHelper.isVipCategory(it) }
            // upTabIndex is true when the VIP index is missing or outside the built tabs, for
            // example vipTabIndex 3 with tabCount 3.
            val upTabIndex = vipTabIndex < 0 || vipTabIndex >= tabCount
            if (isVipAccount() && vipTabIndex != -1 && !upTabIndex && tabCount > 0) {
                if (vipTabIndex == viewPager.currentItem) {
                    tabInfo.onTabSelected(vipTabIndex, adapter.getTabInfo(vipTabIndex))
                } else {
                    viewPager.currentItem = vipTabIndex
                }
            } else {
                tabInfo.onTabSelected(0, adapter.getTabInfo(0))
            }
        } else if (slideTabIndex == viewPager.currentItem) {
            tabInfo.onTabSelected(slideTabIndex, adapter.getTabInfo(slideTabIndex))
        } else {
            viewPager.currentItem = slideTabIndex
        }

        if (AppConfig.isDebug()) {
            Log.d("PortraitSetting", "slideTabIndex is ----> $slideTabIndex ")
        }
    }

    /**
     * Nothing opens while portrait changes are forbidden, because checkIsVip shows a toast and
     * returns true. Menu ids are 1 for preview, 2 for camera and 3 for album, and the when block
     * below depends on those numbers.
     */
    fun showPortraitMenu(context: Activity) {
        if (checkIsVip()) return
        val items = java.util.ArrayList<BottomCommonMenuItem>()
        items.add(BottomCommonMenuItem(1, getString(R.string.account_setting_head_bottom_item_preview)))
        items.add(BottomCommonMenuItem(2, getString(R.string.account_setting_head_bottom_item_camera)))
        items.add(BottomCommonMenuItem(3, getString(R.string.account_setting_head_bottom_item_photo)))
        val parentView = context.findViewById<View>(android.R.id.content)
        val menu = BottomListMenu(
            context, parentView, null, items, null,
            object : BottomListMenu.ItemClickListener {
                override fun onItemClick(id: Int) {
                    when (id) {
                        1 -> {
                            // The preview prefers the loader's preview URL. Without one, it falls
                            // back to the account's dynamic portrait and then to its static
                            // portrait.
                            val url = if (!TextUtils.isEmpty(accountManager.boxAccount.dynamicPortrait)) {
                                accountManager.boxAccount.dynamicPortrait
                            } else {
                                accountManager.boxAccount.portrait
                            }
                            val previewUrl = portraitLoader.getPreviewUrl()
                            previewPortrait(previewUrl ?: url)
                            ActionClickListener.showLog(fromKey, "click", "largerview")
                        }
                        2 -> {
                            // The save button is hidden before leaving for the camera or album.
                            // After a photo flow, saving happens through upload, not through
                            // pendingAction.
                            hideBottomBarFunc()
                            takePhoto()
                            ActionClickListener.showLog(fromKey, "click", "take_photo")
                        }
                        3 -> {
                            hideBottomBarFunc()
                            // The album opens at once when the whole permission group is granted.
                            // Otherwise it waits for the permission callback in
                            // requestStoragePermission.
                            if (!DangerousPermissionUtils.isPermissionGroupGranted(this@PortraitSettingActivity, *PortraitHelper.PERMISSIONS)) {
                                requestStoragePermission()
                            } else {
                                pickFromAlbum()
                            }
                            ActionClickListener.showLog(fromKey, "click", "photo_album")
                        }
                    }
                }
            },
        )
        // Cancel logs its own click before dismissing, so it is wired separately from the item
        // listener.
        menu.mOnCancelClickListener = View.OnClickListener { onCancelMenuClick(this, menu, it) }
        menu.showView()
    }

    /**
     * Clears currentPortraitUrl, so tab fragments created after the user picks an avatar are no
     * longer given the launch-time URL. The preview and bottom bar then follow the picked item.
     */
    fun onPortraitSelected(event: PortraitSelectEvent) {
        currentPortraitUrl = ""
        applyPortraitPreview(event.item)
        updateBottomBar(event.item)
    }

    /**
     * Sets the button's look, text and pendingAction. The current avatar gets a disabled button
     * and keeps the previous pendingAction. A VIP item gives 1 for members and 2 for non-members.
     * Any other item gives 1.
     */
    fun updateBottomBar(data: AccountDialogItem) {
        val bottomBarOption = ImmersiveModeChecker.getBottomBar(this)
        bottomBarOption?.setFuncButtonVisible(BottomBarElementID.ELEMENT_ID_FUNC_BUTTON_1, true)
        bottomBarOption?.setElementEnabled(BottomBarElementID.ELEMENT_ID_FUNC_BUTTON_1, true)

        val style = StyleConfig.create()
        // This branch disables the button right after it was enabled above, so the avatar already
        // in use cannot be saved again.
        if (PortraitHelper.isCurrentPortrait(data)) {
            style.backgroundRes = R.drawable.ic_checked_circle_content_detail
            style.textColorRes = R.color.GC45
            style.pressedTextColorRes = R.color.GC45
            style.iconColorRes = R.color.GC4
            bottomBarOption?.setFuncButtonStyle(BottomBarElementID.ELEMENT_ID_FUNC_BUTTON_1, style)
            bottomBarOption?.setElementEnabled(BottomBarElementID.ELEMENT_ID_FUNC_BUTTON_1, false)
            bottomBarOption?.setFuncButtonTitle(BottomBarElementID.ELEMENT_ID_FUNC_BUTTON_1, resources.getString(R.string.goto_success_format))
        } else if (PortraitHelper.isVipItem(data)) {
            if (TextUtils.equals("1", accountManager.boxAccount.vipFlag)) {
                bottomBarOption?.setFuncButtonTitle(
                    BottomBarElementID.ELEMENT_ID_FUNC_BUTTON_1,
                    resources.getString(R.string.portrait_bottom_change)
                )
                pendingAction = 1
            } else {
                bottomBarOption?.setFuncButtonTitle(
                        BottomBarElementID.ELEMENT_ID_FUNC_BUTTON_1,
                        resources.getString(R.string.portrait_bottom_activate)
                            )
                pendingAction = 2
            }
            style.textColorRes = R.color.GC130
            style.pressedTextColorRes = R.color.GC131
            style.iconColorRes = R.color.GC129
            style.backgroundRes = R.drawable.ic_setportrait_bottom_func_1
            bottomBarOption?.setFuncButtonStyle(BottomBarElementID.ELEMENT_ID_FUNC_BUTTON_1, style)
        } else {
            style.backgroundRes = R.drawable.ic_checked_circle_content_detail
            bottomBarOption?.setFuncButtonStyle(BottomBarElementID.ELEMENT_ID_FUNC_BUTTON_1, style)
            bottomBarOption?.setFuncButtonTitle(BottomBarElementID.ELEMENT_ID_FUNC_BUTTON_1, resources.getString(R.string.portrait_bottom_change))
            pendingAction = 1
        }
    }

    /**
     * Spinner on, clicks off and text hidden. restoreBottomBar undoes exactly these three steps,
     * and every save path must reach it.
     */
    fun showBottomBarLoading() {
        val optionSetPortrait =
            ImmersiveModeChecker.getBottomBar(this)
        optionSetPortrait?.startFuncButtonLoading(BottomBarElementID.ELEMENT_ID_FUNC_BUTTON_1)
        optionSetPortrait?.setElementEnabled(BottomBarElementID.ELEMENT_ID_FUNC_BUTTON_1, false)
        optionSetPortrait?.setFuncButtonTextVisible(BottomBarElementID.ELEMENT_ID_FUNC_BUTTON_1, false)
    }

    fun restoreBottomBar() {
        val optionSetPortrait =
            ImmersiveModeChecker.getBottomBar(this)
        optionSetPortrait?.cancelFuncButtonLoading(BottomBarElementID.ELEMENT_ID_FUNC_BUTTON_1)
        optionSetPortrait?.setElementEnabled(BottomBarElementID.ELEMENT_ID_FUNC_BUTTON_1, true)
        optionSetPortrait?.setFuncButtonTextVisible(BottomBarElementID.ELEMENT_ID_FUNC_BUTTON_1, true)
    }

    /**
     * Hides the button instead of disabling it. Only a later PortraitSelectEvent makes it visible
     * again, through updateBottomBar.
     */
    fun hideBottomBarFunc() {
        ImmersiveModeChecker.getBottomBar(this)?.setFuncButtonVisible(BottomBarElementID.ELEMENT_ID_FUNC_BUTTON_1, false)
    }

    /**
     * Called from the empty view's button. It restarts the whole category load.
     */
    fun onRetryClick() {
        loadPortraitData()
    }

    /**
     * 底部按钮点击：根据 pendingAction 执行对应动作
     */
    fun onSaveClick() {
        // Rapid repeat clicks are dropped first, then forbidden portraits. Only after both checks
        // does pendingAction choose between saving (1) and the purchase panel (2). Any other value
        // does nothing.
        if (RapidCallDetector.isRapidCall()) return  // 快速点击检测
        if (checkIsVip()) return
        when (pendingAction) {
            1 -> {
                saveCurrentPortrait()
                ActionClickListener.showLog(fromKey, "save", "picture_setting", null, portraitLoader.selectedItem?.info?.id)
            }
            2 -> {
                // Saving is deferred to the success callback. A failed or cancelled purchase only
                // shows a toast and keeps the current selection.
                TalosPageLauncher.launch(VIP_PURCHASE_SCHEME, 1,
                    {
                       vipDialogSuccess()
                    },
                    {
                        UniversalToast.makeText(AppContextHolder.getAppContext(), R.string.vip_purchase_fail).showToast()
                    })
                ActionClickListener.showLog(fromKey, "save", "member", null, portraitLoader.selectedItem?.info?.id)
            }
        }
    }

    /**
     * Runs after a purchase succeeds and saves the avatar the loader still holds as selected,
     * which is the VIP item that caused pendingAction 2.
     */
    fun vipDialogSuccess() {
        // 开通会员成功后直接保存当前选中的头像
        UniversalToast.makeText(AppContextHolder.getAppContext(), R.string.vip_purchase_action_completed_text).showToast()
        saveCurrentPortrait()
        ActionClickListener.reportLog(fromKey, "success", "member", "button", portraitLoader.selectedItem?.info?.id)
    }

    fun saveCurrentPortrait() {
        submitPortrait(portraitLoader.selectedItem)
    }

    /**
     * A null item or missing info returns before the button spinner starts, so no loading state is
     * left behind. Offline, the spinner is shown and cleared again in the same call.
     */
    fun submitPortrait(data: AccountDialogItem?) {
        if (data == null) return
        val preview = data.info ?: return
        showBottomBarLoading()
        if (NetWorkUtils.isNetworkConnected(this)) {
            // The result is routed through the companion onSaveResult, which restores the bottom
            // bar before checking errno.
            AccountDialogManager.getInstance().setPortrait(preview, false) { errno, msg ->
                onSaveResult(this, data, errno, msg)
            }
        } else {
            UniversalToast.makeText(applicationContext, R.string.swanapp_no_network).show()
            restoreBottomBar()
        }
    }

    /**
     * The positive button opens this app's system details page, built from a "package" URI with
     * packageName. No negative button is set.
     */
    fun showPermissionDialog() {
        CommonAlertDialog.Builder(this)
            .setTitle(R.string.portrait_permission_dialog_title)
            .setMessage(R.string.portrait_permission_dialog_content)
            .setPositiveButton(R.string.go_to_setting, DialogInterface.OnClickListener { _, _ ->
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                intent.data = Uri.fromParts("package", packageName, null)
                startActivity(intent)
            })
            .show()
    }

    fun createTabConfig(): TabConfig {
        return DefaultTabConfig()
    }

    /**
     * Builds a TheaterListFragment for each PortraitTabItem, passing the shared loader, the
     * current URL and the banner click forwarder. Any other tab type gets null.
     */
    override fun create(tabInfo: LottieSource, bundle: Bundle?): Fragment? {
        if (tabInfo is TheaterListFragment.PortraitTabItem) {
            return TheaterListFragment(tabInfo, portraitLoader, currentPortraitUrl, View.OnClickListener { onBannerClick(this, it) })
        }
        return null
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled camera, picker or crop ends the flow silently. No toast is shown.
        if (resultCode != RESULT_OK) {
            return
        }
        when (requestCode) {
            REQUEST_CODE_TAKE_PHOTO, REQUEST_CODE_PHOTO_ALBUM -> {
                if (data != null) {
                    if (data.data != null) {
                        // The request code is mapped to its crop stage: 1001 becomes 1005 and 1002
                        // becomes 1006. That lets the crop result tell a camera source from an
                        // album source.
                        val cropRequestCode = if (requestCode == REQUEST_CODE_TAKE_PHOTO) REQUEST_CODE_CUT_TAKE_PHOTO else REQUEST_CODE_CUT_PHOTO_ALBUM
                        // 通过uri直接跳转到裁剪页面
                        AccountRouter.getInstance().startCropImage(
                            this,
                            cropRequestCode,
                            data.data,
                            null,
                            null,
                            true,
                            0,
                            0
                        )
                    }
                }
            }
            // The cropped image is decoded through the content resolver. The source decides the
            // log name: "take_photo" for 1005 and "photo_album" for 1006. Both a null bitmap and
            // an IO failure end in the same failure toast.
            REQUEST_CODE_CUT_TAKE_PHOTO, REQUEST_CODE_CUT_PHOTO_ALBUM -> {
                if (data != null) {
                    val croppedUri = data.data
                    if (croppedUri != null) {
                        try {
                            val croppedBitmap = MediaStore.Images.Media.getBitmap(contentResolver, croppedUri)
                            if (croppedBitmap != null) {
                                val resourceName =
                                    if (requestCode == REQUEST_CODE_CUT_TAKE_PHOTO) "take_photo" else "photo_album"
                                uploadBitmap(croppedBitmap, resourceName)
                                ActionClickListener.showLog(fromKey, "save", resourceName)
                            } else {
                                UniversalToast.makeText(applicationContext, R.string.account_upload_photo_failure).showToast()
                            }
                        } catch (e: FileNotFoundException) {
                            e.printStackTrace()
                            UniversalToast.makeText(applicationContext, R.string.account_upload_photo_failure).showToast()
                        } catch (e: IOException) {
                            e.printStackTrace()
                            UniversalToast.makeText(applicationContext, R.string.account_upload_photo_failure).showToast()
                        }
                    } else {
                        UniversalToast.makeText(applicationContext, R.string.account_upload_photo_failure).showToast()
                    }
                }
            }
        }
    }

    /**
     * The function button is hidden and the spinner cleared whatever the outcome. On errno 0, a
     * blank message is replaced by the default success text, the result is set to RESULT_OK and
     * the activity finishes. Other codes show the server message for longer.
     */
    fun onUploadResult(resourceName: String, errno: Int, msg: String?) {
        // 隐藏底部按钮区
        hideBottomBarFunc()
        hideLoadingView()
        if (errno == 0) {
            UniversalToast.makeText(
                applicationContext,
                if (TextUtils.isEmpty(msg)) AppContextHolder.getAppContext().resources.getString(R.string.account_upload_photo_success) else msg
            ).show()
            ActionClickListener.showLog(fromKey, "success", resourceName)
            setResult(RESULT_OK)
            finish()
        } else {
            UniversalToast.makeText(applicationContext, msg).setDuration(3).show()
        }
    }

    /**
     * The loading view goes into the shared detail panel before the request starts. Offline, only
     * a toast appears and the bitmap is not sent.
     */
    fun uploadBitmap(bitmap: Bitmap, resourceName: String) {
        if (NetWorkUtils.isNetworkConnected(this)) {
            //  展示加载中
            showLoadingView()
            AccountDialogManager.getInstance().uploadPortrait({ errno, msg ->
                onUploadResult(this, resourceName, errno, msg)
            }, bitmap, 0, false)
        } else {
            UniversalToast.makeText(applicationContext, R.string.swanapp_no_network).show()
        }

    }

    /**
     * Apply theme colors
     */
    fun applyTheme() {
        // 背景色
        findViewById<ConstraintLayout>(R.id.info_layout).setBackgroundColor(resources.getColor(R.color.GC9))
        findViewById<LinearLayout>(R.id.portrait_call_bar).setBackgroundDrawable(resources.getDrawable(R.drawable.portrait_call_shape))
        // 头像区
        findViewById<TextView>(R.id.vip_avatar_header).setTextColor(resources.getColor(R.color.GC1))
        findViewById<TextView>(R.id.portrait_pendant_tv).setTextColor(resources.getColor(R.color.GC3))
        findViewById<TextView>(R.id.show_name_tv).setTextColor(resources.getColor(R.color.GC1))
        // 照片
        findViewById<View>(R.id.upload_bar_divider).setBackgroundDrawable(resources.getDrawable(R.drawable.portrait_upload_divider_shape))
        findViewById<BdBaseImageView>(R.id.setportrait_icon_tv).setBackgroundDrawable(resources.getDrawable(R.drawable.portrait_small_corner_photo_shape))
        findViewById<TextView>(R.id.vip_avatar_title).setTextColor(resources.getColor(R.color.GC31))
        findViewById<TextView>(R.id.upload_title).setTextColor(resources.getColor(R.color.GC31))
        findViewById<View>(R.id.img_line).setBackgroundColor(resources.getColor(R.color.GC34))
        findViewById<BdBaseImageView>(R.id.upload_photo).setImageDrawable(resources.getDrawable(R.drawable.icon_grow_avatar_list_arrow))
        findViewById<ImageView>(R.id.topTip).setImageDrawable(resources.getDrawable(R.drawable.close_banner_tip_shape))
    }

    /**
     * 底部按钮的点击事件,用于处理提交动作
     */
    override fun onBottomBarElementClickEvent(context: BarElementClickContext): Boolean {
        if (context.elementId == BottomBarElementID.ELEMENT_ID_FUNC_BUTTON_1) {
            onSaveClick()
            return true
        }
        return super.onBottomBarElementClickEvent(context)
    }

    /**
     * Supplies the bottom bar whose function button 1 is driven by updateBottomBar,
     * showBottomBarLoading and restoreBottomBar.
     */
    override fun getBottomBarOption(): UnifiedBottomBarOption {
        return BottomBarOptionBrowse()
    }

    /**
     * True only for a vipFlag of exactly "1". A missing manager or account gives false instead of
     * throwing.
     */
    fun isVipAccount(): Boolean {
        val manager: BoxAccountManager? = ServiceLocator.get<BoxAccountManager>(BoxAccountManager.SERVICE_REFERENCE)
        return manager?.boxAccount?.vipFlag == "1"
    }

    /** 头像被禁止修改时提示并返回 true */
    fun checkIsVip(): Boolean {
        val boxAccount = ServiceLocator.get<BoxAccountManager>(BoxAccountManager.SERVICE_REFERENCE).boxAccount
        val forbidden = TextUtils.equals(boxAccount?.portraitForbidden, "1")
        if (forbidden) {
            UniversalToast.makeText(applicationContext, R.string.portrait_modify_forbidden).show()
        }
        return forbidden
    }

    companion object {
        /** 头像面板点击后跳转到头像挂件页 */
        private const val PORTRAIT_PAGE_URL =
            "baiduboxapp://swan/SWAN_APP_KEY_PLACEHOLDER/pages/index/index?intoPlatform=setportrait"

        /** 会员购买面板 */
        private const val VIP_PURCHASE_SCHEME =
            "baiduboxapp://talos/invokeTalosPage?startparams=%7B%22mainBizName%22%3A%22box.rnplugin.bdVIPCenter%22%2C%22subBizName%22%3A%22bdVIPCenter%22%2C%22bundleName%22%3A%22bdVIPCenter%22%2C%22moduleName%22%3A%22bdVIPCenter%22%2C%22containerType%22%3A1%2C%22animParam%22%3A%7B%22type%22%3A4%7D%2C%22dialogParam%22%3A%7B%22portrait%22%3A%7B%22bottom%22%3A0%7D%7D%7D&bizparams=%7B%22routerInfo%22%3A%7B%22url%22%3A%22%2FpurchasePanel%22%2C%22data%22%3A%7B%22from%22%3A%22touxiang%22%7D%7D%7D"

        /**
         * Request codes come in pairs: 1001 and 1002 are source picks, and 1005 and 1006 are the
         * matching crop stages. 1004 is the permission request.
         */
        private const val REQUEST_CODE_TAKE_PHOTO = 1001
        private const val REQUEST_CODE_PHOTO_ALBUM = 1002
        private const val REQUEST_CODE_PERMISSION = 1004
        private const val REQUEST_CODE_CUT_TAKE_PHOTO = 1005
        private const val REQUEST_CODE_CUT_PHOTO_ALBUM = 1006

        /**
         * A null or empty list shows the empty view with its retry button. Any other list goes on
         * to loadPortrait, which also hides the shimmer.
         */
        fun onCategoriesLoaded(
            activity: PortraitSettingActivity,
            result: List<PortraitCategory>?
        ) {
            if (result == null || result.isEmpty()) {
                activity.showEmptyView()
                return
            }
            activity.loadPortrait(result)
        }

        /**
         * Sends the same banner click to two logs and opens the banner scheme from AccountUtils.
         */
        fun onBannerClick(
            activity: PortraitSettingActivity,
            view: View?
        ) {
            UserInfoStats.logEvent(
                activity.fromKey,
                "portrait_edit",
                "click",
                "banner"
            )
            AccountRouter.getInstance().openScheme(AccountUtils.getBannerScheme())
            ActionClickListener.showLog(
                activity.fromKey,
                "click",
                "banner"
            )
        }

        /**
         * Re-posts an upload result as an ImageResultEvent carrying its state and dynamic avatar.
         * It then evicts the account's current portrait URI from Fresco's caches, so the next load
         * of that URI fetches it again.
         */
        fun onImageResult(successEvent: ImageUploadResult) {
            val state = ImageResultEvent()
            state.setState(successEvent.state)
            state.setDynamicAvatar(successEvent.dynamicAvatar)
            BdEventBus.Companion.getDefault().post(state)
            val accountManager = ServiceLocator.get<BoxAccountManager?>(BoxAccountManager.SERVICE_REFERENCE) as BoxAccountManager
            val boxAccount = accountManager.boxAccount
            if (boxAccount != null) {
                if (!TextUtils.isEmpty(boxAccount.portrait)) {
                    Fresco.getImagePipeline().evictFromCache(Uri.parse(boxAccount.portrait))
                }
            }
        }

        /**
         * Bus entry point registered in onCreate. It passes the event to the activity instance it
         * was registered with.
         */
        fun onPortraitSelected(
            activity: PortraitSettingActivity,
            event: PortraitSelectEvent
        ) {
            activity.onPortraitSelected(event)
        }

        fun onRetryClick(activity: PortraitSettingActivity, view: View?) {
            activity.onRetryClick()
        }

        /**
         * The cancel click is logged before the menu is dismissed.
         */
        fun onCancelMenuClick(activity: PortraitSettingActivity, menu: BottomListMenu, view: View?
        ) {
            ActionClickListener.showLog(activity.fromKey, "click", "cancel")
            menu.dismiss()
        }

        /**
         * The bottom bar is restored first on both outcomes. On success, the toast reads as a
         * renewal for VIP accounts and as an upload success otherwise, the result is set to
         * RESULT_OK, the saved item's id is logged and the activity finishes.
         */
        fun onSaveResult(activity: PortraitSettingActivity, data: AccountDialogItem, errno: Int, msg: String?
        ) {
            activity.restoreBottomBar()
            if (errno == 0) {
                val isVvVip =
                    TextUtils.equals(activity.accountManager?.boxAccount?.vipFlag, "1")
                UniversalToast.makeText(
                    activity.applicationContext,
                    if (isVvVip) R.string.account_renew_success else R.string.account_upload_photo_success
                )
                    .show()
                activity.setResult(Activity.RESULT_OK)

                ActionClickListener.showLog(
                    activity.fromKey,
                    "success",
                    "picture_setting",
                    null,
                    data.info.id
                )
                activity.finish()
            } else {
                UniversalToast.makeText(activity.applicationContext, msg!!).setDuration(3)
                    .show()
            }
        }

        /**
         * Forwards upload callbacks from AccountDialogManager to the activity method with the same
         * name.
         */
        fun onUploadResult(context: PortraitSettingActivity, resourceName: String, errno: Int, msg: String?
        ) {
            context.onUploadResult(resourceName, errno, msg)
        }

        /** 照片按钮点击事件，展示拍照/相册菜单 */
        fun onCameraIconClick(activity: PortraitSettingActivity, view: View?) {
            activity.showPortraitMenu(activity)
            ActionClickListener.showLog(activity.fromKey, "click", "camera_icon")
        }

        /** 会员入口点击事件，打开会员购买面板 */
        fun onMemberClick(activity: PortraitSettingActivity, view: View?) {
            // Unlike the bottom button path, a successful purchase here only toasts and logs with
            // the "top" position. It does not save any avatar.
            TalosPageLauncher.launch(VIP_PURCHASE_SCHEME, 1,
                {
                    UniversalToast.makeText(AppContextHolder.getAppContext(), R.string.vip_purchase_action_completed_text).showToast()
                    ActionClickListener.showLog(activity.fromKey, "success", "member", "top")
                },
                {
                    UniversalToast.makeText(AppContextHolder.getAppContext(), R.string.vip_purchase_fail).showToast()
                }
            )
            ActionClickListener.showLog(activity.fromKey, "click", "member")
        }

        /** 头像挂件 banner 点击事件，跳转到头像挂件页 */
        fun onPendantClick(activity: PortraitSettingActivity, view: View?) {
            // Opens portraitPageUrl through AccountRouter and logs the pendant click.
            AccountRouter.getInstance().openScheme(activity.portraitPageUrl)
            ActionClickListener.showLog(activity.fromKey, "click", "pendant")
        }
    }
}
