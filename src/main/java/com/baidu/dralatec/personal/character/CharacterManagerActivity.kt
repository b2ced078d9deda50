/*
 * Hosts a character list page, either for browsing or, when opened through startForSelect, for
 * picking a character that is reported back to the caller. onCreate reads the intent extras and
 * captures the shared companion callback. It then builds the top bar and a TabPagerController
 * whose factory hands out one lazily created CharacterListFragment set up from those extras, and
 * finally selects the tab named by the "page" extra. A pick arrives through onCharacterSelected,
 * which forwards it to the shared callback and closes the page. onDestroy clears that callback
 * only when this page is finishing and still owns it.
 */
package com.baidu.dralatec.personal.character

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import app.character.list.CharacterCallback
import app.character.list.CharacterListFragment
import app.bot.BotCard
import app.pager.PageFragmentFactory
import app.pager.TabPagerController
import app.stats.UbcEventLogger
import app.tabs.TabInfo
import app.view.ViewUtils
import com.baidu.android.util.android.ActivityUtils
import com.baidu.android.util.devices.DeviceUtils.ScreenInfo
import com.baidu.dralatec.widget.StrokePaddingTextView
import com.baidu.newapp.appframework.BaseActivity
import com.baidu.searchbox.widget.TipWidget
import com.baidu.searchbox.widget.TipWidget.Style.WidgetStyleBuilder
import com.wantalk.dralatec.R

class CharacterManagerActivity : BaseActivity() {
    // region UI 元素
    private val topBar: FrameLayout by lazy { findViewById(R.id.top_bar) }
    private val backButton: ImageView by lazy { findViewById(R.id.back_button) }
    private val titleView: StrokePaddingTextView by lazy { findViewById(R.id.title) }
    /**
     * Nullable lookup: when the layout has no such view, setupCharacterList still builds the pager
     * but skips attaching it.
     */
    private val contentContainer: FrameLayout? by lazy { findViewById(R.id.content_container) }
    private var characterPager: TabPagerController? = null
    //endregion

    //region 功能变量
    private var isSelect: Boolean = false  // 是否为选择角色模式
    /**
     * Used only in onDestroy, to tell by identity whether the shared callback still belongs to
     * this page.
     */
    private var ownCallback: CharacterCallback? = null  // 本页面创建时的回调
    /** True while the page picks a character: the list then hands picks to [onCharacterSelected]. */
    val hasDynamicCharacter: Boolean get() = isSelect
    private var pageType: Int = -1  // 页面类型
    private var characterId: Int = -1  // 角色ID
    /**
     * Its setup copies pageType, characterId and isSelect on first access, so it must not be
     * touched before readIntentExtras has run. Later changes to those fields do not reach the
     * fragment.
     */
    private val characterListFragment by lazy {  // 角色列表页
        CharacterListFragment().also {
            it.type = pageType;
            it.characterId = characterId;
            it.onlyOnline = isSelect;
        }
    }
    /**
     * Holds one tab, with id "online". selectPageFromIntent matches the "page" extra against these
     * ids.
     */
    private val characters: MutableList<TabInfo> = mutableListOf(TabInfo("online", "已上线"))  // 角色分区标签
    //endregion

    companion object {
        // Shared across instances and set only by startForSelect. The page that took it clears it
        // when that page finishes.
        var callback: CharacterCallback? = null

        /**
         * 启动活动
         * @param context 上下文
         */
        fun start(context: Context) {
            ActivityUtils.startActivitySafely(context, Intent(context, CharacterManagerActivity::class.java))
        }

        /**
         * 启动活动
         * @param context 上下文
         * @param callback 回调事件
         */
        fun startForSelect(context: Context, callback: CharacterCallback) {
            // Stored before the start so the new page can take it in onCreate. A second call
            // before that happens replaces it.
            CharacterManagerActivity.callback = callback
            val intent = Intent(context, CharacterManagerActivity::class.java)
            // Read in readIntentExtras to turn on select mode: the list shows only online
            // characters and the title changes.
            intent.putExtra(
                "isSelectCharacters",
                true
            )
            ActivityUtils.startActivitySafely(context, intent)
        }
    }

    //region 生命周期
    override fun setupWidgetStyle() {
        super.setupWidgetStyle()
        super.setupWidgetStyle()
        val color = ContextCompat.getColor(this, R.color.white)
        val widget = TipWidget(this)
        widget.style = WidgetStyleBuilder().setTranslucent(false).setFitsSystemWindows(false).setImmersive(true).setBackgroundColor(color).setMode(1).build()
        applyTipWidget(widget)
    }

    /**
     * 创建活动
     * @param savedInstanceState 状态
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.character_manager_activity)

        /* ========== base 配置 ========== */
        setPendingTransition(
            R.anim.slide_in_from_right,  // 进入动画
            R.anim.slide_out_to_left,    // 离开动画
            R.anim.slide_in_from_left,   // 返回进入动画
            R.anim.slide_out_to_right    // 返回离开动画
        )
        setEnableSliding(true)
        allowEnterAnimation = true

        // Must come before initView, because building the pager leads to the lazy fragment, which
        // copies these fields.
        readIntentExtras()  // 读取意图传递的额外参数
        // When the activity is recreated rather than finished, onDestroy leaves the shared
        // callback in place, so the new instance picks it up again here.
        ownCallback = callback
        initView()
        // 初始化页面
        selectPageFromIntent(intent)
    }

    /**
     * 识别意向
     * @param intent 意图
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            selectPageFromIntent(intent)
            // The new intent's other extras are not read, so type, characterId and select mode
            // keep their values from creation. Only the tab choice and a list reload follow the
            // new intent.
            characterListFragment.requestCharacters()
        }
    }

    /**
     * 恢复活动
     */
    override fun onResume() {
        super.onResume()
        UbcEventLogger.sendDisplayEvent(
            source = "my_character_list",
            page = "my_character_list",
            ext = UbcEventLogger.buildBaseParams()
        )
    }

    override fun onDestroy() {
        // If a later startForSelect stored a different callback, the identity check leaves it for
        // the page that took it.
        if (isFinishing && callback === ownCallback) {
            callback = null
        }
        ownCallback = null
        super.onDestroy()
    }
    //endregion

    //region 数据初始化
    /**
     * 创建角色分区 Fragment，使用 [TabPagerController] 管理
     * @param characters 角色 TabInfo
     */
    private fun setupCharacterList(characters: MutableList<TabInfo>) {
        val fm: FragmentManager = supportFragmentManager
        val lifecycle: Lifecycle = lifecycle
        // Keeps a reference to this activity and, for any tab, returns the same
        // characterListFragment.
        val factory = CharacterFragmentFactory(this@CharacterManagerActivity)
        characterPager = TabPagerController(
            this,
            characters,
            fm,
            lifecycle,
            factory
        )
        val view = characterPager?.getView()?.apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        val pagerContainer = FrameLayout(this).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            ViewUtils.setBackgroundColorRes(
                this,
                R.color.value_transparent
            )
            addView(view)
        }
        characterPager?.setOffscreenLimit(1)

        // 把分页容器放进 content_container
        contentContainer?.addView(pagerContainer)
    }

    private class CharacterFragmentFactory(private val activity: CharacterManagerActivity) :
        PageFragmentFactory {
        override fun createFragment(tabInfo: TabInfo, position: Int): Fragment {
            return activity.createFragment(tabInfo)
        }
    }

    private fun readIntentExtras() {
        // Missing extras default to -1 and false. start() passes none, so a plain start browses
        // with a type and characterId of -1.
        pageType = intent.getIntExtra("type", -1)
        characterId = intent.getIntExtra("characterId", -1)
        isSelect = intent.getBooleanExtra("isSelectCharacters", false)
    }

    /**
     * Uses the companion callback, not ownCallback. When none is set, the pick is dropped and the
     * page just closes.
     */
    fun onCharacterSelected(characterModel: BotCard, characterId: String) {
            callback?.onSelected(characterModel, characterId)
        finish()
    }

    /**
     * tabInfo is ignored: every position gets the same single fragment instance, which fits the
     * one-tab list in characters.
     */
    private fun createFragment(tabInfo: TabInfo): Fragment {
        return characterListFragment
    }

    //endregion
    //region 初始化
    /**
     * 初始化 UI
     */
    private fun initView() {
        val params = topBar.layoutParams
        if (params is ViewGroup.MarginLayoutParams) {
            // The window is immersive and does not fit system windows (see setupWidgetStyle), so
            // the bar is moved down by the status bar height to sit below it.
            params.topMargin = ScreenInfo.getStatusBarHeight()
        }

        // 点击返回按钮关闭页面
        backButton.setOnClickListener { finish() }
        setupCharacterList(characters)
        if (isSelect) {
            titleView.text = resources.getString(R.string.my_characters)
        }
    }
    //endregion

    //region 页面跳转
    /**
     * 根据意向选择页面
     * @param intent 选择
     */
    private fun selectPageFromIntent(intent: Intent) {
        // 选择页面
        if (intent.hasExtra("page")) {
            // Example: a "page" extra of "online" matches the first tab, giving selectPage(0). An
            // unknown id or a null pager leaves the current page unchanged.
            for (item in characters) {
                if (item.tabId == intent.getStringExtra("page")) {
                    characterPager?.selectPage(characters.indexOf(item))
                }
            }
        }
    }
    //endregion
}
