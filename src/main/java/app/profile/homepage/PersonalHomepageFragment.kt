/*
 * Shows an author's homepage. The author ID arrives in the arguments under "uk", and onCreate logs
 * a display event with it. onCreateView then inflates the layout, wires the header, scroll and
 * retry listeners, checks the ID and login state, and requests the profile while adding the
 * character-list child fragment. Every view is looked up on demand through rootView, so views are
 * reachable only between inflation and onDestroyView. Pull-to-refresh and the loading view's retry
 * both re-enter the same showLoadingState-then-loadProfile path.
 */
package app.profile.homepage

import com.wantalk.dralatec.R

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.baidu.android.util.devices.DeviceUtils
import com.baidu.android.util.devices.NetWorkUtils
import com.baidu.searchbox.account.BoxAccountManager
import com.baidu.dralatec.profile.view.UserProfileHeaderView
import com.baidu.dralatec.profile.view.UserProfileMainContentView
import com.baidu.wanhua.widget.CharacterEmptyView
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import app.widget.LoadingStatusController
import app.widget.StatusController as NaResponseBody
import app.list.model.LayoutItemModel as ItemModel2
import app.bot.BotCard
import app.character.list2.PersonalCharactersFragment
import app.model.UserHomeData
import app.model.UserInfo
import app.theme.config.CharacterInfo
import app.stats.UbcEventLogger
import app.ui.util.showErrorToast
import app.ui.util.showDebugToast
import app.profile.network.ProfileNetCenter
import homepagelistener.ProfileListener
import ui.ServiceLocator
import appcontext.AppContextHolder
import util.DensityUtils

class PersonalHomepageFragment : Fragment() {

    private var rootView: ViewGroup? = null
    private var accountManager: BoxAccountManager? = null
    private var listener: ProfileListener? = null
    /**
     * Assigned only in onCreate when arguments exist, which create guarantees. It is read in
     * onCreate, verifyLogin and loadProfile, so reading it before assignment throws.
     */
    private lateinit var userKey: String
    /**
     * Null means no profile is loaded yet. The scroll listener then keeps toggling the header bar.
     */
    internal var profile: UserHomeData? = null
    /**
     * Set to true just before each profile request is sent.
     */
    internal var loading = false
    /**
     * Created in initLoadingView. Until then showLoadingState and showNetworkError only change the
     * container's visibility.
     */
    private var loadingView: NaResponseBody? = null

    /**
     * Each of these getters runs findViewById on every access rather than caching. They return
     * null before inflation and after onDestroyView, and callers use safe calls so that case does
     * nothing.
     */
    private val mainContentView: UserProfileMainContentView?
        get() = findChildView(R.id.user_profile_app_scroll_content_root_view) as? UserProfileMainContentView
    private val collapsingToolbar: CollapsingToolbarLayout?
        get() = findChildView(R.id.header_cover_layout) as? CollapsingToolbarLayout
    internal val headerView: UserProfileHeaderView?
        get() = findChildView(R.id.profile_view) as? UserProfileHeaderView
    private val backButton: ImageView?
        get() = findChildView(R.id.btn_back) as? ImageView
    private val favoriteIcon: ImageView?
        get() = findChildView(R.id.favorite_btn) as? ImageView
    internal val emptyContainer: FrameLayout?
        get() = findChildView(R.id.empty_container) as? FrameLayout
    private val contentHolder: SimpleDraweeView?
        get() = findChildView(R.id.header_bg_iv) as? SimpleDraweeView
    private val titleView: TextView?
        get() = findChildView(R.id.tv_title) as? TextView
    internal val headerBar: RelativeLayout?
        get() = findChildView(R.id.header_bar) as? RelativeLayout
    private val loadingContainer: FrameLayout?
        get() = findChildView(R.id.loading_container) as? FrameLayout
    private val appBarLayout: AppBarLayout?
        get() = findChildView(R.id.app_bar_layout) as? AppBarLayout
    private val statusBarView: View?
        get() = findChildView(R.id.footer_view)
    private val errorHolder: View?
        get() = findChildView(R.id.view_header)
    /**
     * Built on the first loadProfile, with the attached context or the application context.
     */
    private val repository: ProfileNetCenter by lazy {
        ProfileNetCenter(resolveContext())
    }
    /**
     * One lazy instance, so onCreate can pass it the author ID before any view exists and
     * addCharacterFragment reuses it.
     */
    internal val characterFragment: PersonalCharactersFragment by lazy {
        PersonalCharactersFragment()
    }

    /**
     * 读取作者 ID 并上报主页展示事件。
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { args ->
            userKey = args.getString("uk", "")
            characterFragment.setAuthorId(userKey) // 传入作者 ID
        }
        // The shared base parameters plus author_id form the event's extension payload.
        val copyResult = UbcEventLogger.buildBaseParams()
        copyResult.put("author_id", userKey)
        UbcEventLogger.sendTypedEvent(
            page = "personal_homepage",
            type = "display",
            ext = copyResult
        )
    }

    /**
     * 构建页面布局并开始加载作者资料。
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        prepareInflate()
        // Every view lookup goes through rootView and finds nothing before this line, so inflation
        // must come first.
        rootView = inflater.inflate(R.layout.book_profile_main_page_view, container, false) as? ViewGroup
        // Runs before setupListeners, so setListener must be called before the view is created for
        // onStatusBarInset to reach the listener.
        applyStatusBarInset() // 设置状态栏高度
        setupListeners() // 绑定点击、刷新与滚动监听
        initStateDefaults()
        verifyLogin() // 校验登录态并处理作者 ID 缺失
        // Must follow setupListeners, whose final step creates loadingView.
        showLoadingState() // 显示加载状态
        loadProfile() // 拉取作者资料
        addCharacterFragment() // 添加角色列表
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, every view getter returns null, so later calls to showEmptyView, bindProfile
        // or the loading methods touch no old views.
        rootView = null
    }

    private fun prepareInflate() {}

    /**
     * 无网络时显示错误视图，否则请求作者资料。
     */
    private fun loadProfile(callback: ((Boolean) -> Unit)? = null) {
        // When NetWorkUtils.i() returns false, no request is sent and the error view offers retry.
        if (!NetWorkUtils.i()) {
            showNetworkError(retry = true)
            return
        }
        loading = true
        // The result callback is optional; the refresh and retry paths pass none.
        repository.requestUserHome(userKey, ProfileDataCallback(this, callback))
    }

    fun setListener(listener: ProfileListener) {
        this.listener = listener
    }

    internal fun showNetworkError(retry: Boolean = false) {
        loadingContainer?.visibility = View.VISIBLE
        loadingView?.showError(retry)
    }

    private fun showLoadingState() {
        loadingContainer?.visibility = View.VISIBLE
        loadingView?.showLoading()
    }

    internal fun hideLoading() {
        loadingContainer?.visibility = View.GONE
    }

    internal fun showEmptyView() {
        // Runs only while a context is attached and replaces whatever emptyContainer holds. The
        // 139dp bottom margin lifts the centered empty view above the middle.
        context?.let { ctx ->
            emptyContainer?.removeAllViews()
            val empty = CharacterEmptyView(ctx)
            val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER
                bottomMargin = DensityUtils.dpToPx(139).toInt()
            }
            emptyContainer?.addView(empty, params)
        }
    }

    /**
     * 将昵称和头像显示到头部视图。
     */
    internal fun bindProfile(userInfo: UserInfo) {
        // Does nothing when the header view is absent.
        headerView?.run {
            nickname?.text = userInfo.displayName
            avatar?.setImageURI(userInfo.avatarBig)
        }
    }

    /**
     * 清空容器并添加角色列表 [PersonalCharactersFragment]。
     */
    private fun addCharacterFragment() {
        // The container is cleared first so an empty view shown earlier does not stay under the
        // list.
        emptyContainer?.removeAllViews()
        val transaction = childFragmentManager.beginTransaction()
        // After the view is recreated, the same instance can still be added to
        // childFragmentManager, so this check avoids adding it twice. An empty transaction is not
        // committed, and commitAllowingStateLoss lets the commit run even after state has been
        // saved.
        if (!characterFragment.isAdded) {
            transaction.add(R.id.empty_container, characterFragment, "character_fragment")
        }

        if (!transaction.isEmpty) {
            transaction.commitAllowingStateLoss()
        }
    }

    /**
     * Returns a new list with one card per character, in input order; null input gives an empty
     * list.
     */
    internal fun mapToCards(characterList: List<CharacterInfo>?): ArrayList<ItemModel2> {
        val common = ArrayList<ItemModel2>()
        characterList?.let { list ->
            val copyResult = ArrayList<ItemModel2>(list.size)
            list.forEach { character ->
                val card = ItemModel2 { BotCard() }.apply {
                    layout = character.layout
                    id = character.id
                    scheme = character.scheme
                }
                (card.data as BotCard).apply {
                    setPic(character.pic)
                    setIntro(character.intro)
                    setName(character.name)
                    gender = character.gender
                    setScore(character.score)
                    // Tags are appended to the card's existing tag list rather than replacing it.
                    for (tag in character.tags) {
                        tags.add(tag)
                    }
                    // Only the value 1 marks a card hidden; any other value gives false.
                    hiddenType = character.hiddenType == 1
                    status = character.status
                    setDynamicUrl(character.avatarUrl)
                    author = character.nickname
                    setTheatersNum(character.theatersNum)
                    suggestTag = character.suggestTag
                }
                copyResult.add(card)
            }
            common.addAll(copyResult)
        }
        return common
    }

    /**
     * 作者 ID 为空或未登录时给出提示。
     */
    private fun verifyLogin() {
        // Only reports problems. onCreateView goes on loading even with an empty ID or no login.
        if (userKey.isEmpty()) {
            // Returns early, skipping the login check.
            showErrorToast(resolveContext(), "用户信息异常")
            return
        }
        accountManager = ServiceLocator.getService(BoxAccountManager.SERVICE_REFERENCE) as BoxAccountManager?
        val manager = accountManager
        // A missing account service is treated like being logged out; both only show a debug
        // toast.
        if (manager == null || !manager.isLogin(2)) {
            showDebugToast(resolveContext(), "未登录")
        }
    }

    /**
     * 按状态栏高度调整顶部占位视图。
     */
    private fun applyStatusBarInset() {
        val statusBarHeight = DeviceUtils.ScreenInfo.getStatusBarHeight()
        // The status bar height serves as both top padding and height, so the placeholder exactly
        // covers the status bar.
        statusBarView?.setPadding(0, statusBarHeight, 0, 0)
        statusBarView?.let { footer ->
            val params = footer.layoutParams
            if (params != null) {
                params.height = statusBarHeight
            }
            // Assigning layoutParams again requests a new layout so the changed height takes
            // effect.
            footer.layoutParams = params
        }
        listener?.onStatusBarInset(appBarLayout, statusBarHeight)
    }

    private fun findChildView(id: Int): View? = rootView?.findViewById(id)

    /**
     * Falls back to the application context when detached, so the repository and toasts always get
     * a Context.
     */
    private fun resolveContext(): Context = context ?: AppContextHolder.getAppContext()

    private fun initLoadingView() {
        val context = resolveContext()
        loadingView = LoadingStatusController(context).apply {
            // Retry from the loading view shows loading again and reloads.
            setListener {
                showLoadingState()
                loadProfile()
            }
        }
        loadingContainer?.addView(loadingView?.contentView(), ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT,
            ViewGroup.MarginLayoutParams.MATCH_PARENT))
        // Stays hidden until showLoadingState or showNetworkError makes it visible.
        loadingContainer?.visibility = View.GONE
    }

    private fun setupListeners() {
        backButton?.setOnClickListener(View.OnClickListener { listener?.onBackClick() })
        mainContentView?.headerCoverLayout = collapsingToolbar
        mainContentView?.appBarLayout = appBarLayout
        mainContentView?.setOnRefreshListener(object : UserProfileMainContentView.OnPullRefreshListener {
            override fun onRefresh() {
                showLoadingState()
                loadProfile()
            }
        })
        appBarLayout?.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, offset ->
            val totalScrollRange = appBarLayout.totalScrollRange
            // For example, with range 600 and offset -300 the ratio is 0.5: header alpha 0.5,
            // favorite selected, title invisible at alpha 0.5. At offset -560 the ratio is about
            // 0.93, so the title shows and the header bar hides.
            val alphaRatio = kotlin.math.abs(offset) * 1.0f / totalScrollRange
            headerView?.alpha = 1 - alphaRatio
            favoriteIcon?.isSelected = alphaRatio >= 0.5
            titleView?.visibility = if (alphaRatio >= 0.9) View.VISIBLE else View.INVISIBLE
            titleView?.alpha = alphaRatio
            // 已加载资料时，仅在用户信息存在且未被封禁时切换头部栏
            val userInfo = profile?.userInfo
            // Once a profile is loaded, a missing or banned user leaves the header bar as it is.
            if (profile == null || (userInfo != null && !userInfo.isBanned)) {
                headerBar?.visibility = if (alphaRatio >= 0.9) View.INVISIBLE else View.VISIBLE
            }
        })
        initLoadingView()
    }

    private fun initStateDefaults() {}

    companion object {
        /**
         * Fragment 的构建入口，接收作者 ID。
         */
        fun create(userId: String): PersonalHomepageFragment {
            // Stores the ID under "uk", the key onCreate reads.
            return PersonalHomepageFragment().apply {
                arguments = Bundle().apply { putString("uk", userId) }
            }
        }
    }

}
