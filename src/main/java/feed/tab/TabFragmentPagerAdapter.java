/*
 * Fragment-backed PagerAdapter that tags each page's fragment with the container id and the
 * subclass's item id, and batches every add, attach, show, hide and remove into one shared
 * transaction that finishUpdate commits. instantiateItem reuses a fragment found by tag or creates
 * one through createFragment, destroyItem hides or removes it, and setPrimaryItem moves menu
 * visibility and the user-visible hint to the current page. No adapter state is saved, and
 * getItemPosition reports every page as gone.
 */
package feed.tab;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.report.Readiness;

import com.baidu.searchbox.feed.log.FeedLog;

public abstract class TabFragmentPagerAdapter extends PagerAdapter {
    public FragmentManager fragmentManager;
    /**
     * Begun lazily by instantiateItem or hideOrRemoveItem and shared by both until finishUpdate
     * commits it and resets it to null.
     */
    public FragmentTransaction curTransaction = null;

    public ViewPager viewPager;
    public Fragment currentPrimaryItem = null;
    /**
     * Compared with the page position in hideOrRemoveItem; while it holds -1, no real page
     * position matches.
     */
    public int currentPosition = -1;

    public abstract Fragment createFragment(int position);
    public abstract long getItemId(int position);

    public TabFragmentPagerAdapter(FragmentManager fm, ViewPager viewPager) {
        fragmentManager = fm;
        this.viewPager = viewPager;
    }

    /**
     * Same tag format as the androidx FragmentPagerAdapter: container id 5 and item id 42 give
     * "android:switcher:5:42", so a page finds its fragment again while its item id stays the
     * same.
     */
    public static String makeFragmentName(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }

    /**
     * Hook run in place of the commit when finishUpdate cannot commit; empty here.
     */
    public void onFinishUpdate(ViewGroup container) {

    }

    /**
     * Hides the fragment when it is the current one or reports itself ready, otherwise removes it.
     */
    public final void hideOrRemoveItem(int position, Object object, boolean forceRemovable) {
        if (fragmentManager == null) {
            return;
        }
        if (curTransaction == null) {
            curTransaction = fragmentManager.beginTransaction();
        }

        // && binds before ||: the fragment is hidden, staying under its tag for reuse, when forced
        // at the current position or when it is a Readiness that reports ready; otherwise it is
        // removed and later recreated.
        boolean removable = object instanceof Readiness && ((Readiness) object).isReady();
        if (forceRemovable && position == currentPosition || removable) {
            curTransaction.hide((Fragment) object);
        } else {
            curTransaction.remove((Fragment) object);
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        hideOrRemoveItem(position, object, true);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        // With no container or a missing or destroyed manager, the pending transaction is left
        // uncommitted and only the hook runs.
        if (container == null || fragmentManager == null || fragmentManager.isDestroyed()) {
            onFinishUpdate(container);
            return;
        }

        if (curTransaction != null) {
            // Allowing state loss avoids an exception when committing after state was saved, and
            // executing pending transactions at once creates the added fragments before the pager
            // goes on.
            curTransaction.commitAllowingStateLoss();
            curTransaction = null;
            fragmentManager.executePendingTransactions();
        }
    }

    @Deprecated
    public Fragment getItem(int position) {
        return createFragment(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (curTransaction == null) {
            curTransaction = fragmentManager.beginTransaction();
        }

        final long itemId = getItemId(position);

        // Do we already have this fragment?
        String name = makeFragmentName(container.getId(), itemId);
        Fragment fragment = fragmentManager.findFragmentByTag(name);
        boolean requireAdd = true;
        // A tagged fragment is reattached or reshown; if it is still added but has no view, it is
        // removed and a fresh one is added under the same tag within the same transaction.
        if (fragment != null) {
            if (fragment.isDetached()) {
                curTransaction.attach(fragment);
            } else if (fragment.isHidden()) {
                curTransaction.show(fragment);
            }
            boolean show = fragment.isAdded() && !fragment.isDetached() && fragment.getView() == null;
            if (show) {
                curTransaction.remove(fragment);
            } else {
                requireAdd = false;
            }
        }
        if (requireAdd) {
            fragment = getItem(position);

            FeedLog.getLogger("Tabs").d("CFSPagerAdapter[initFragment:]Adding item #" + itemId + ": f=" + fragment);
            curTransaction.add(container.getId(), fragment, makeFragmentName(container.getId(), itemId));
        }

        // Non-current pages start with menu and user-visible hint off; setPrimaryItem turns them
        // on when the page becomes primary.
        if (position != viewPager.getCurrentItem()) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }

        return fragment;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page object returned by instantiateItem is the fragment itself.
        return ((Fragment) object).getView() == view;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    /**
     * Returning null keeps nothing across recreation beyond what the fragment manager holds under
     * the tags.
     */
    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        // Only a change of primary page flips visibility, turning the old page off before the new
        // one on.
        if (fragment != currentPrimaryItem) {
            if (currentPrimaryItem != null) {
                currentPrimaryItem.setMenuVisibility(false);
                currentPrimaryItem.setUserVisibleHint(false);
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }
            currentPrimaryItem = fragment;
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes notifyDataSetChanged destroy and recreate all pages
        // unless a subclass overrides this.
        return POSITION_NONE;
    }

    @Override
    public void startUpdate(ViewGroup container) {
    }
}
