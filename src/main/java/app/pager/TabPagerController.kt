package app.pager

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import com.baidu.newapp.widget.multipage.ViewPager2ContainerView
import app.tabs.TabInfo

class TabPagerController(
    private val context: Context,
    private val tabInfoList: MutableList<TabInfo>,
    private val fragmentManager: FragmentManager,
    private val lifecycle: Lifecycle,
    private val creator: PageFragmentFactory? = null,
    private val viewCreator: PageViewFactory? = null,
) {

    /**
     * Created during construction, because init reads it.
     */
    private val container: ViewPager2ContainerView = ViewPager2ContainerView(context)

    /**
     * This must be declared above init, which installs it on the ViewPager2.
     */
    private val adapter: RecyclerView.Adapter<*> = createAdapter(tabInfoList)

    /**
     * The tab list the adapter currently shows.
     */
    private var currentTabs: List<TabInfo> = tabInfoList

    init {
        container.viewPager2.adapter = adapter
        container.viewPager2.registerOnPageChangeCallback(PageSelectedListener())
    }

    /**
     * 注册 container 内 ViewPager2 的滑动事件监听
     */
    fun addPageChangeListener(pageChangeListener: PageChangeListener) {
        // 这里使用一个 callback 来包裹外部传递的 listener
        val changeCallback = PageChangeForwarder(listener = pageChangeListener)
        container.viewPager2.registerOnPageChangeCallback(changeCallback)
    }

    private fun createAdapter(list: MutableList<TabInfo>): RecyclerView.Adapter<*> {
        // The fragment factory wins when both factories are given. With neither, construction
        // throws IllegalArgumentException.
        return when {
            creator != null -> FragmentTabAdapter(
                fragmentManager = fragmentManager,
                lifeCycle = lifecycle,
                list = list,
                creator = creator,
            )
            viewCreator != null -> ViewTabAdapter(
                list = list,
                creator = viewCreator,
            )
            else -> throw IllegalArgumentException("pageCreator 不能为空")
        }
    }

    /**
     * 获取顶层 container 的 view
     */
    fun getView(): View = container

    /**
     * 获取 container
     */
    fun getContainer(): ViewPager2ContainerView = container

    /**
     * 设置 offscreenPageLimit
     */
    fun setOffscreenLimit(limit: Int) {
        // ViewPager2 accepts only values of at least 1 or OFFSCREEN_PAGE_LIMIT_DEFAULT and throws
        // otherwise.
        container.viewPager2.offscreenPageLimit = limit
    }

    /**
     * 根据索引选中对应 tab
     */
    fun selectPage(page: Int, smoothScroll: Boolean = true) {
        container.viewPager2.setCurrentItem(page, smoothScroll)
    }

    /**
     * 根据 id 选中对应 tab
     */
    fun selectPageById(id: String) {
        // Indices come from the latest list, given to the constructor or to updateTabs. The
        // first matching id is chosen. With no match, the page stays as it is.
        for (index in currentTabs.indices) {
            if (currentTabs[index].tabId == id) {
                container.viewPager2.setCurrentItem(index)
                break
            }
        }
    }

    /**
     * 更新 tab 数据
     */
    fun updateTabs(tabs: MutableList<TabInfo>) {
        // Both adapters built by createAdapter implement PageDataListener, so the cast succeeds
        // for either one.
        val dataListener = adapter as? PageDataListener
        dataListener?.onItemsReady(tabs)
        currentTabs = tabs.toList()
    }
}
