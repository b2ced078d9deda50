/*
 * Drives a four-tab home screen: it supplies the tab list to the bottom bar and, when a tab is
 * requested, makes the user log in for every tab except "discovery" before swapping fragments in
 * one transaction. Each tab id is also its fragment tag and maps to one lazily created fragment,
 * so a tab's fragment is reused across switches. currentFragment tracks the visible tab, and the
 * first switch also adds the chat and my fragments hidden. The creation actions (refresh, reset)
 * and runWhenReady share one gate: act now when logged in, otherwise act only after login reports
 * 0.
 */
package app.home.action

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.account.AccountServiceLocator
import app.chat3.CharacterListFragment
import app.chat3.ChatFragment
import app.chat3.DiscoverFragment
import app.chat3.UserCenterFragment
import appcontext.AppContextHolder
import app.feature.LoginCheckerProvider
import app.list.lifecycle.ListLifecycleCallback
import app.prompt.PromptStore
import com.baidu.android.app.account.BoxSapiAccountManager
import com.baidu.searchbox.unitedscheme.SchemeRouter
import com.baidu.dralatec.home.view.bottombar.BottomBarTabPos
import com.baidu.dralatec.home.view.bottombar.HomeBottomBarView
import org.json.JSONObject

class HomeTabController(
    private val containerId: Int,
    private val fragmentManager: FragmentManager
) : BottomBarCallbacks {

    /**
     * Each tab fragment is built on first access, and the same instance is returned after that,
     * including when addOrShowFragment decides to add one again.
     */
    private val chatFragmentLazy = lazy { ChatFragment() }

    private val discoveryFragmentLazy = lazy { CharacterListFragment() }

    private val discoveryTwoFragmentLazy = lazy { DiscoverFragment() }

    private val myFragmentLazy = lazy { UserCenterFragment() }

    private var currentFragment: Fragment? = null
    /**
     * Starts at construction time and is shared by all three reselect actions in setSubtitle. A
     * reselect within one second of construction, or of the last handled reselect on any tab,
     * therefore does nothing.
     */
    private var lastSwitchTime = System.currentTimeMillis()
    private var tabListener: ((Int) -> Unit)? = null

    /**
     * Stays -1 until the first switch with a valid index.
     */
    private var currentPos = -1
    private val accountManagerLazy = lazy { AccountManagerProvider() }
    /**
     * The list order fixes the indexes used by requestTabState, isLoginRequiredTab and
     * handleIntent, and each tabId is used as the fragment tag.
     */
    private val tabList = arrayListOf(
        HomeBottomBarView.TabInfo("discovery", "首页", BottomBarTabPos.FIRST_TAB),
        HomeBottomBarView.TabInfo("discovery_two", "发现", BottomBarTabPos.SECOND_TAB),
        HomeBottomBarView.TabInfo("chat", "聊天", BottomBarTabPos.THIRD_TAB),
        HomeBottomBarView.TabInfo("my", "我的", BottomBarTabPos.FOURTH_TAB)
    )

    // 标记chat和my两个tab是否已经创建并隐藏
    private var secondaryTabsHidden = false

    override fun getTabs(): List<HomeBottomBarView.TabInfo> {
        return tabList
    }

    /**
     * Reselect handling with a one-second throttle. For example, with lastSwitchTime at 0, a call
     * at 1500 ms refreshes and stores 1500, a call at 2200 ms is ignored (700 ms gap), and a call
     * at 2600 ms runs. The "my" tab has no action.
     */
    override fun setSubtitle(tabId: String) {
        when (tabId) {
            "discovery" -> {
                val currentTime = System.currentTimeMillis()
                if (currentTime - lastSwitchTime > 1000) {
                    getDiscoveryFragment().refreshList()
                    lastSwitchTime = currentTime
                }
            }
            "discovery_two" -> {
                val currentTime = System.currentTimeMillis()
                if (currentTime - lastSwitchTime > 1000) {
                    getDiscoveryTwoFragment().refreshList()
                    lastSwitchTime = currentTime
                }
            }
            "chat" -> {
                val currentTime = System.currentTimeMillis()
                if (currentTime - lastSwitchTime > 1000) {
                    getChatFragment().scrollToTop()
                    lastSwitchTime = currentTime
                }
            }
        }
    }

    /**
     * Forwards to the visible fragment only if it implements ListLifecycleCallback.
     */
    override fun onTabShown() {
        (currentFragment as? ListLifecycleCallback)?.notifyPause()
    }

    /**
     * If login is needed and the callback result is not 0, neither the switch nor selectedResult
     * happens. A null account manager does not equal false, so it is treated as logged in.
     */
    override fun requestTabState(index: Int, silent: Boolean, selectedResult: (Boolean) -> Unit) {
        if (isLoginRequiredTab(index) && getAccountManager()?.isLogin() == false) {
            AccountServiceLocator.getInstance().login {
                if (it == 0) {
                    switchTab(index, silent)
                    selectedResult.invoke(true)
                }
            }
            return
        }
        switchTab(index, silent)
        selectedResult.invoke(true)
    }

    override fun refresh() {
        // A stored scheme wins, and the built URL is used only when the stored value is empty.
        var theaterScheme = PromptStore.theaterScheme()
        if (theaterScheme.isEmpty()) {
            theaterScheme = buildCreateTheaterUrl()
        }
        if (getAccountManager()?.isLogin() == false) {
            AccountServiceLocator.getInstance().login {
                if (it == 0) {
                    SchemeRouter.invoke(AppContextHolder.getAppContext(), theaterScheme)
                }
            }
        } else {
            SchemeRouter.invoke(AppContextHolder.getAppContext(), theaterScheme)
        }
    }

    /**
     * Because of short-circuiting, the checker is called only for "discovery_two", and every other
     * id returns false.
     */
    override fun canHandle(context: Context, tabId: String): Boolean {
        // Only "discovery_two" is handled (kept from opening), and only in teenager mode.
        return tabId == "discovery_two" && LoginCheckerProvider.getInstance().check(context)
    }

    override fun fetchBadges(listener: (Int) -> Unit) {
        // Keeps only the latest listener, which handleIntent uses to report a target tab index.
        tabListener = listener
    }

    override fun reset() {
        var characterScheme = PromptStore.characterScheme()
        if (characterScheme.isEmpty()) {
            characterScheme = buildCreateCharacterUrl()
        }
        if (getAccountManager()?.isLogin() == false) {
            AccountServiceLocator.getInstance().login {
                if (it == 0) {
                    SchemeRouter.invoke(AppContextHolder.getAppContext(), characterScheme)
                }
            }
        } else {
            SchemeRouter.invoke(AppContextHolder.getAppContext(), characterScheme)
        }
    }

    /**
     * 为给定tab ID创建对应的Fragment实例
     */
    private fun createFragmentForTab(tabId: String): Fragment {
        return when (tabId) {
            "discovery" -> getDiscoveryFragment()
            "discovery_two" -> getDiscoveryTwoFragment()
            "chat" -> getChatFragment()
            "my" -> getMyFragment()
            else -> getDiscoveryFragment()
        }
    }

    /**
     * 添加或显示指定tab的Fragment。
     * 被添加的新Fragment通过 containerId 绑定到UI。
     *
     * @param tabId 要操作的tab ID
     * @param transaction 当前事务
     * @return 找到或创建的Fragment
     */
    private fun addOrShowFragment(tabId: String, transaction: FragmentTransaction): Fragment? {
        // A tab that is found is reattached if detached or shown if hidden. A tab that is missing,
        // or added but with no view yet, goes on to the add step below.
        var fragment = fragmentManager.findFragmentByTag(tabId)
        var needsCreate = false
        if (fragment == null) {
            needsCreate = true
        } else {
            if (fragment.isDetached) {
                transaction.attach(fragment)
            } else if (fragment.isHidden) {
                transaction.show(fragment)
            }
            // 已添加但视图尚未创建时，重新创建并添加
            if (fragment.isAdded && !fragment.isDetached && fragment.view == null) {
                needsCreate = true
            }
        }
        if (needsCreate) {
            fragment = createFragmentForTab(tabId)
            // The add uses the tab's lazily held instance under the tab id tag, so
            // findFragmentByTag finds it once the transaction commits.
            transaction.add(containerId, fragment, tabId)
        }
        return fragment
    }

    private fun switchTab(index: Int, silent: Boolean) {
        // 仅在索引有效时执行切换并更新currentPos
        if (index >= 0 && index < tabList.size) {
            val tabId = tabList[index].tabId
            // Every step below is queued in this one transaction. The hides from hideSecondaryTabs
            // and for the current fragment come before the target's show, so the target ends
            // visible even when it is chat, my or the tab already shown.
            val fragmentTransaction = fragmentManager.beginTransaction()

            // 查找或创建目标fragment
            val targetFragment = addOrShowFragment(tabId, fragmentTransaction)

            // 首次切换时预先创建并隐藏chat和my两个tab
            hideSecondaryTabs(fragmentTransaction)

            // 从当前fragment离开时隐藏它
            currentFragment?.let { currentFrag ->
                fragmentTransaction.hide(currentFrag)
                (currentFrag as? ListLifecycleCallback)?.notifyRefresh()
                currentFrag.userVisibleHint = false
            }

            // 显示目标fragment
            targetFragment?.let { fragment ->
                fragmentTransaction.show(fragment)
                // The leaving fragment gets notifyRefresh and the entering one gets notifyPause;
                // silent skips only the entering call.
                if (!silent) {
                    (fragment as? ListLifecycleCallback)?.notifyPause()
                }
                fragment.userVisibleHint = true
            }

            // 提交事务
            fragmentTransaction.commitAllowingStateLoss()

            // 更新追踪状态
            currentFragment = targetFragment
            currentPos = index
        }
        notifyTabSelected(tabList[index].tabId)
    }

    private fun getChatFragment(): ChatFragment {
        return chatFragmentLazy.value
    }

    /**
     * 构建创建角色页面的scheme。
     */
    private fun buildCreateCharacterUrl(): String {
        // The JSON is Uri-encoded into the params query, so braces and quotes turn into percent
        // escapes, for example a leading {" becomes %7B%22.
        val json = JSONObject()
        json.put("url", "https://www.app.example/prompt-creation")
        json.put("type", "full")
        json.put("share", false)
        json.put("topbar", 1)
        json.put("bottomBar", 0)
        json.put("title", "创建角色")
        json.put("topLeftBtnType", "back")
        return "wantalkwanhua://create/open?params=" + Uri.encode(json.toString())
    }

    private fun buildCreateTheaterUrl(): String {
        val json = JSONObject()
        json.put("url", "https://www.app.example/prompt-creation/theater?pid=0_0")
        json.put("type", "full")
        json.put("share", false)
        json.put("topbar", 1)
        json.put("bottomBar", 0)
        json.put("title", "创建剧场")
        json.put("topLeftBtnType", "back")
        return "wantalkwanhua://create/open?params=" + Uri.encode(json.toString())
    }

    private fun getDiscoveryFragment(): CharacterListFragment {
        return discoveryFragmentLazy.value
    }

    private fun getDiscoveryTwoFragment(): DiscoverFragment {
        return discoveryTwoFragmentLazy.value
    }

    /**
     * Runs the listener at once when logged in or when no account manager is available; otherwise
     * it runs only after a login that returns 0.
     */
    override fun runWhenReady(loginListener: () -> Unit) {
        if (getAccountManager()?.isLogin() == false) {
            AccountServiceLocator.getInstance().login { result ->
                if (result == 0) {
                    loginListener.invoke()
                }
            }
        } else {
            loginListener.invoke()
        }
    }

    private fun getAccountManager(): BoxSapiAccountManager? {
        return accountManagerLazy.value
    }

    private fun getMyFragment(): UserCenterFragment {
        return myFragmentLazy.value
    }

    private fun isLoginRequiredTab(index: Int): Boolean {
        // The index must lie inside tabList, since it is read without a check.
        val tabId = tabList[index].tabId
        return tabId != "discovery"
    }

    override fun handleIntent(intent: Intent) {
        // The extra is removed so the same intent does not select the tab again. For example,
        // "chat" gives index 2 and is reported to the listener; an unknown id gives -1, which
        // fails the range test.
        val tabId = intent.getStringExtra("current_tab")
        intent.removeExtra("current_tab")
        if (tabId != null) {
            val targetIndex = tabList.indexOfFirst { item -> item.tabId == tabId }
            if (targetIndex in tabList.indices) {
                tabListener?.invoke(targetIndex)
            }
        }
    }

    /**
     * Mirrors onTabShown with the opposite callback on the visible fragment.
     */
    override fun onTabHidden() {
        (currentFragment as? ListLifecycleCallback)?.notifyRefresh()
    }

    /**
     * Runs after every switch, so chat refreshes and my reports a page show each time they are
     * selected.
     */
    private fun notifyTabSelected(tabId: String) {
        when (tabId) {
            "chat" -> getChatFragment().refreshIfLoggedIn()
            "my" -> getMyFragment().reportMyPageShow()
        }
    }

    private fun hideSecondaryTabs(fragmentTransaction: FragmentTransaction) {
        // The flag is set before adding, so this runs at most once per controller, on the first
        // switch.
        if (!secondaryTabsHidden) {
            secondaryTabsHidden = true
            val chatTab = addOrShowFragment("chat", fragmentTransaction)
            if (chatTab != null) {
                fragmentTransaction.hide(chatTab)
            }
            val myTab = addOrShowFragment("my", fragmentTransaction)
            if (myTab != null) {
                fragmentTransaction.hide(myTab)
            }
        }
    }
}
