/*
 * No-op PageChangeListener where every method does nothing, so subclasses can override only the
 * callbacks they need.
 */
package app.pager;

public class EmptyPageChangeListener implements PageChangeListener {
    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
