package app.account

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.account.AccountServiceLocator as AppSettings
import app.chat3.ChatFragment as BotChatFragment
import app.chat3.CharacterListFragment as HomeDiscoveryPage
import app.mine.MyPageFragment
import app.list.lifecycle.ListLifecycleCallback as TabLifecycleListener
import com.baidu.android.app.account.BoxSapiAccountManager
import com.baidu.wanhua.home.view.bottombar.HomeBottomBarView.TabItem

/**
 * 主页 Tab 管理器 - 单一职责类
 * 管理发现、聊天、我的三个 Tab 的切换和显示
 */
internal class HomeTabManager(
    private val containerId: Int,
    private val fragmentManager: FragmentManager
) : HomeTabHost{
    // Fragment 缓存
    private val cachedChatFragment by lazy { BotChatFragment() }
    /**
     * The same cached instance is returned for every tab created with this id, so one manager
     * never holds two discovery pages.
     */
    private val cachedDiscoveryFragment by lazy { HomeDiscoveryPage() }
    private val cachedMyFragment by lazy { MyPageFragment() }

    // 跟踪当前显示的 Fragment
    private var currentFragment: Fragment? = null

    // 记录初始 Fragment 是否已创建
    private var tabsInitialized = false

    // 记录上次切换时间，用于防抖
    private var lastSwitchTime: Long = System.currentTimeMillis()

    // 记录当前 Tab 位置
    private var currentPos: Int = -1

    // 账户管理器
    private val cachedAccountManager by lazy { BoxSapiAccountManager() }

    // 底部 Tab 配置列表
    private val bottomTabList = arrayListOf<TabItem>().apply {
        // List order sets the tab index: 0 is discovery, 1 is chat and 2 is my. Index-based
        // callers depend on this order.
        add(TabItem("discovery", "发现", 2131362714, "lottie/discovery-icon.json"))
        add(TabItem("chat", "聊天", 2131362713, "lottie/chat-icon.json"))
        add(TabItem("my", "我的", 2131362715, "lottie/my-icon.json"))
    }

    // Tab 状态变化监听
    private var tabListener: ((Int) -> Unit)? = null



    override fun getBottomTabs(): List<TabItem> {
        return bottomTabList
    }

    override fun setOnTabSelectedListener(listener: (Int) -> Unit) {
        tabListener = listener
    }

    /**
     * Valid indexes run from 0 to bottomTabList.size minus 1. All add, hide and show steps go into
     * one transaction so they apply together.
     */
    fun selectTab(index: Int) {
        if (index >= 0 && index < bottomTabList.size) {
            val tab = bottomTabList[index]
            val tabId = tab.tabId
            currentPos = index

            val transaction = fragmentManager.beginTransaction()

            // 获取或创建目标 Fragment（避免重复添加）
            val targetFragment = obtainFragment(tabId, transaction)

            // 确保其他初始 Fragment 已隐藏
            hideInitialFragments(transaction)

            // 1. 隐藏当前显示的 Fragment
            val lastFragment = currentFragment
            // notifyPause runs before the transaction is committed and applied, so the old tab is
            // paused before it is actually hidden.
            if (lastFragment != null) {
                transaction.hide(lastFragment)
                if (lastFragment is TabLifecycleListener) {
                    lastFragment.notifyPause()
                }
                lastFragment.userVisibleHint = false
            }

            // 2. 显示目标 Fragment
            if (targetFragment != null) {
                // When the same tab is selected again, it is hidden and then shown in this
                // transaction. Later operations win, so it stays visible, and it gets notifyPause
                // and then notifyRefresh.
                transaction.show(targetFragment)
                if (targetFragment is TabLifecycleListener) {
                    targetFragment.notifyRefresh()
                }
                targetFragment.userVisibleHint = true
            }

            // 提交事务
            transaction.commitAllowingStateLoss()

            currentFragment = targetFragment
            currentPos = index
        }

        // 刷新 UI
        onTabShown(bottomTabList[index].tabId)
    }

    override fun pauseCurrentTab() {
        currentFragment?.let {
            if (it is TabLifecycleListener) {
                it.notifyPause()
            }
        }
    }

    override fun resumeCurrentTab() {
        currentFragment?.let {
            if (it is TabLifecycleListener) {
                it.notifyRefresh()
            }
        }
    }

    /**
     * Removing the extra stops a re-delivered intent from switching tabs again. The switch happens
     * only through tabListener, so nothing changes if no listener is set.
     */
    override fun selectTabFromIntent(intent: Intent) {
        val targetTab = intent.getStringExtra("current_tab")
        if (targetTab != null) {
            // 消费 intent，避免重复
            intent.removeExtra("current_tab")

            // indexOfFirst returns -1 for an unknown tab id, and that value is rejected below.
            val index = bottomTabList.indexOfFirst { it.tabId == targetTab }
            if (index >= 0 && index < bottomTabList.size) {
                tabListener?.invoke(index)
            }
        }
    }

    /**
     * 请求切换 Tab，如果目标 Tab 需要登录但未登录则调起登录
     * @param index 目标 Tab 索引
     * @param callback 切换结果回调，切换成功时以 true 回调
     */
    override fun requestTab(index: Int, callback: (Boolean) -> Unit) {
        // Login is started only when isLogin() is exactly false. On a non-zero login result
        // neither selectTab nor the callback runs.
        if (needsLogin(index) && getAccountManager()?.isLogin() == false) {
            // 登录结果码为 0 时才切换
            AppSettings.getInstance().login { resultCode ->
                if (resultCode == 0) {
                    selectTab(index)
                    callback(true)
                }
            }
            return
        }
        // 直接选中目标 Tab
        selectTab(index)
        callback(true)
    }

    /**
     * Tab 可见时触发的逻辑
     */
    fun onTabShown(tabId: String) {
        // 聊天页：已登录时刷新数据
        if (tabId == "chat") {
            getChatFragment().refreshIfLoggedIn()
        }

        // 触发我的页面 onPageShow
        if (tabId == "my") {
            getMyFragment().onPageShow()
        }
    }

    /**
     * 处理 Tab 重复选中事件
     */
    override fun onTabReselected(tabId: String) {
        // Discovery and chat share one lastSwitchTime, which starts at construction. Any reselect
        // within 1000 ms of the last accepted one is dropped, whichever tab it is. For example,
        // discovery at 0 ms and chat at 600 ms means chat is ignored.
        if (tabId == "discovery") {
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastSwitchTime > 1000) {
                getDiscoveryFragment().refreshList()
                lastSwitchTime = currentTime
            }
        } else if (tabId == "chat") {
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastSwitchTime > 1000) {
                getChatFragment().scrollToTop()
                lastSwitchTime = currentTime
            }
        }
    }


    // === Fragment 懒加载 Getters ===

     fun getChatFragment(): BotChatFragment = (fragmentManager.findFragmentByTag("chat") as? BotChatFragment) ?: cachedChatFragment
    fun getDiscoveryFragment(): HomeDiscoveryPage = (fragmentManager.findFragmentByTag("discovery") as? HomeDiscoveryPage) ?: cachedDiscoveryFragment
    fun getMyFragment(): MyPageFragment = (fragmentManager.findFragmentByTag("my") as? MyPageFragment) ?: cachedMyFragment
    fun getAccountManager(): BoxSapiAccountManager = cachedAccountManager

    /**
     * 判断指定 Tab 是否需要登录
     */
    private fun needsLogin(index: Int): Boolean {
        // Only the discovery tab can be opened without login.
        return bottomTabList[index].tabId != "discovery"
    }

    // === 私有方法 ===

    /**
     * 获取或创建指定 tabId 的 Fragment。
     */
    private fun obtainFragment(tabId: String, transaction: FragmentTransaction): Fragment? {
        // The tag is the tabId, which is how later lookups find the fragment again.
        val existing = fragmentManager.findFragmentByTag(tabId)
        if (existing != null) {
            if (existing.isDetached) {
                transaction.attach(existing)
            } else if (existing.isHidden) {
                transaction.show(existing)
            }
            // 仅在已添加、未分离但视图为空时重新添加
            if (existing.isAdded && !existing.isDetached && existing.view == null) {
                val newFragment = createFragment(tabId)
                if (newFragment === existing) return existing
                transaction.add(containerId, newFragment, tabId)
                return newFragment
            }
            return existing
        }
        val newFragment = createFragment(tabId)
        transaction.add(containerId, newFragment, tabId)
        return newFragment
    }

    /**
     * 根据 tabId 返回对应的 Fragment 实例
     */
    private fun createFragment(tabId: String): Fragment {
        // Any id other than "chat" or "my" falls back to the discovery page.
        return when (tabId) {
            "chat" -> cachedChatFragment
            "my" -> cachedMyFragment
            else -> cachedDiscoveryFragment
        }
    }

    /**
     * 首次切换时预先添加并隐藏 chat 和 my Fragment
     */
    private fun hideInitialFragments(transaction: androidx.fragment.app.FragmentTransaction) {
        // This runs once per manager. Chat and my are added hidden. If one of them is the target,
        // it was already added by selectTab and is not added again here.
        if (!tabsInitialized) {
            tabsInitialized = true

            // 添加并隐藏 chat 和 my Fragment
            val chatInitialFragment = if (bottomTabList[currentPos].tabId == "chat") null else obtainFragment("chat", transaction)
            if (chatInitialFragment != null) {
                transaction.hide(chatInitialFragment)
            }

            val myInitialFragment = if (bottomTabList[currentPos].tabId == "my") null else obtainFragment("my", transaction)
            if (myInitialFragment != null) {
                transaction.hide(myInitialFragment)
            }
        }
    }
}
