package app.pager;

/**
 * 页面切换监听接口
 */
public interface PageChangeListener {
    /**
     * 页面选中
     */
    void onPageSelected(int position);

    /**
     * 页面滚动
     */
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    /**
     * 滚动状态改变
     */
    void onPageScrollStateChanged(int state);
}
