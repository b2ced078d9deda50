/*
 * Drives page navigation for a recording flow hosted in a FragmentActivity or Fragment. attach
 * picks the right FragmentManager, validates the config and shows the first page, and gotoPage
 * maps a page name to a fragment class. Each fragment is added with its class name as both its tag
 * and its back-stack entry name, which is how hasBackStackEntry, resumeFragment and
 * getCurrentFragment find it again. Navigating to a page already on the back stack pops back to
 * it; otherwise the container content is replaced. destroy sets a flag that turns later navigation
 * into a no-op and drops the FragmentManager.
 */
package page;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import speaker.NaResponseBody;

import com.baidu.searchbox.record.api.LyrebirdConfig;
import com.baidu.searchbox.record.ui.ConfirmFragment;
import com.baidu.searchbox.record.ui.DalreliaFragment;
import com.baidu.searchbox.record.ui.NewappRecordFragment;
import com.baidu.searchbox.record.ui.NewappStatusFragment;
import com.baidu.searchbox.record.ui.RecordEditFragment;

import dalrelia.ui.ToastUtils;

import app.link.bridge.LoggerLocator;

public class PageControllerImpl implements PageController {
    /**
     * Page names accepted by gotoPage; any other name matches no case in its switch and is
     * ignored.
     */
    static final String PAGE_LABELRECORD = "record";

    static final String PAGE_CONFIRM = "confirm";
    static final String PAGE_BCEVOICE_POLLING_RESULT = "loading";
    static final String PAGE_BCEVOICE_LABEL_EDIT = "edit";
    /**
     * Set by destroy; once true, gotoPage and navigateTo return before touching fragmentManager,
     * which clearBackStack has set to null.
     */
    public boolean destroyed;
    public FragmentManager fragmentManager;
    public int containerId;
    public LyrebirdConfig config;
    /**
     * If getPageName does not map the configured page type, it returns an empty name that matches
     * no case in gotoPage, so nothing is shown.
     */
    public final void showInitialPage() {
        String name = getPageName(config.pageType);
        Bundle option = new Bundle();
        option.putBoolean("INIT_PAGE", true);
        gotoPage(name, option);
    }

    public final void resumeFragment(Class page, Bundle option) {
        String key = page.getName();
        DalreliaFragment fragment = (DalreliaFragment)fragmentManager.findFragmentByTag(key);
        if (fragment != null) {
            // Flag 0 pops only the entries above the named one and leaves it on top; if no
            // fragment has that tag, the back stack is left unchanged.
            fragmentManager.popBackStack(key, 0);
            fragment.postRelaunched(option);
        }
    }

    /**
     * The config parameter holds the page options and hides the config field. The field is still
     * packed into the arguments under "dalrelia_config".
     */
    public final void replaceFragment(Class page, Bundle config) {
        DalreliaFragment fragment = DalreliaFragment.createFragment(page);
        if (fragment == null) {
            return;
        }
        fragment.controller = this;
        // The class name is used as the tag here and as the back-stack name at addToBackStack, so
        // hasBackStackEntry and getCurrentFragment can locate this fragment later.
        String key = page.getName();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(containerId, fragment, key);
        if (config == null) {
            config = new Bundle();
        }

        // The caller's option bundle itself receives the config and becomes the fragment's
        // arguments.
        config.putParcelable("dalrelia_config", this.config);
        fragment.setArguments(config);
        transaction.addToBackStack(key);
        // Allowing state loss lets navigation commit even after the host has saved its state; the
        // cost is that this transaction may not be restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public boolean isCurrentPageBusy() {
        // Returns false when the back stack is empty or its top entry has no matching fragment;
        // otherwise the top fragment decides.
        DalreliaFragment fragment = getCurrentFragment();
        return fragment != null && fragment.isBusy();
    }

    @Override
    public void destroy() {
        // The flag is set first, so gotoPage and navigateTo stop acting before the FragmentManager
        // is dropped.
        destroyed = true;
        ToastUtils.cancelToast();
        clearBackStack();
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void gotoPage(String page, Bundle option){
        if (destroyed) {
            return;
        }
        LoggerLocator.getLogger().d("voice_record", "PageControllerImpl gotoPage: " + page);
        switch (page) {
            case PAGE_LABELRECORD:
                navigateTo(NewappRecordFragment.class, option);
                break;
            case PAGE_CONFIRM:
                navigateTo(ConfirmFragment.class, option);
                break;
            case PAGE_BCEVOICE_POLLING_RESULT:
                navigateTo(NewappStatusFragment.class, option);
                break;
            case PAGE_BCEVOICE_LABEL_EDIT:
                navigateTo(RecordEditFragment.class, option);
                break;
        }
    }

    @Override
    public boolean isBackStackEmpty() {
        return fragmentManager.getBackStackEntryCount() < 1;
    }

    /**
     * A Fragment host gets its child manager, so pages live inside that fragment; any other
     * context type throws NaResponseBody.
     */
    public final FragmentManager getFragmentManager(Object context) {
        if (context instanceof FragmentActivity) {
            FragmentActivity fa = (FragmentActivity)context;
            return fa.getSupportFragmentManager();
        }

        if (context instanceof Fragment) {
            Fragment f = ((Fragment)context);
            return f.getChildFragmentManager();
        }

        throw new NaResponseBody("只支持FragmentActivity,Fragment");
    }

    /**
     * The checks run in order, and the first missing value throws NaResponseBody with a message
     * naming it. pid uses -1 and ttsEngineVersion uses 0 as the unset value. Edit also needs
     * modelId, Record needs recordKey and labelVersion, and other page types get only the shared
     * checks.
     */
    public final LyrebirdConfig validateConfig(LyrebirdConfig config) {
        if (config == null) {
            throw new NaResponseBody("config配置信息为null");
        }

        if (TextUtils.isEmpty(config.bduss)) {
            throw new NaResponseBody("bduss账号为空");
        }

        if (TextUtils.isEmpty(config.cuid)) {
            throw new NaResponseBody("cuid为空");
        }

        if (config.pid == -1) {
            throw new NaResponseBody("pid为空");
        }

        if (config.ttsEngineVersion == 0) {
            throw new NaResponseBody("tts engine version为空");
        }

        if (TextUtils.isEmpty(config.fileProviderAuthority)) {
            throw new NaResponseBody("file provider authority为空");
        }

        if (config.pageType == LyrebirdConfig.PageType.Edit) {
            if (TextUtils.isEmpty(config.modelId)) {
                throw new NaResponseBody("model id为空");
            }
        } else if (config.pageType == LyrebirdConfig.PageType.Record){
            if (TextUtils.isEmpty(config.recordKey)) {
                throw new NaResponseBody("record key为空");
            }

            if (TextUtils.isEmpty(config.labelVersion)) {
                throw new NaResponseBody("label version为空");
            }
        }

        return config;
    }

    public final void clearBackStack() {
        try {
            // Each popBackStack call queues one pop, so count calls empty the stack; a null
            // manager, as on a second destroy, gives zero pops.
            int count = fragmentManager == null ? 0 : fragmentManager.getBackStackEntryCount();

            for (int i = 0; i < count; i++) {
                fragmentManager.popBackStack();
            }

            fragmentManager = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final boolean hasBackStackEntry(Class clazz) {
        boolean found = false;

        // Scans from the bottom entry upward and stops at the first entry whose name equals the
        // class name.
        int count = fragmentManager.getBackStackEntryCount();
        if (count > 0) {
            String className = clazz.getName();
            for (int i = 0; i < count; i++) {
                String name = fragmentManager.getBackStackEntryAt(i).getName();
                if (TextUtils.equals(name, className)) {
                    found = true;
                    break;
                }
            }
        }

        return found;
    }

    // Initial page shown for the configured page type
    public final String getPageName(LyrebirdConfig.PageType pt) {
        String page = "";

        switch (pt) {
            case Edit:
                page = PAGE_BCEVOICE_LABEL_EDIT;
                break;
            // A Record configuration opens on the status ("loading") page, not the record page.
            case Record:
                page = PAGE_BCEVOICE_POLLING_RESULT;
                break;
        }

        return page;
    }

    // Reuses the fragment if it is already in the back stack
    public void navigateTo(Class page, Bundle option) {
        if (destroyed) {
            return;
        }
        // Example: with back stack [NewappRecordFragment, ConfirmFragment], navigating to
        // NewappRecordFragment pops ConfirmFragment and relaunches the existing record fragment
        // instead of adding a second one.
        if (hasBackStackEntry(page)) {
            resumeFragment(page, option);
        } else {
            replaceFragment(page, option);
        }
    }

    @Override
    public boolean isSlidable(MotionEvent ev) {
        // Returns false when no page is on the back stack; otherwise the top fragment decides.
        DalreliaFragment lf = getCurrentFragment();
        return lf != null && lf.isSlidable(ev);
    }

    public final DalreliaFragment getCurrentFragment() {
        int count = fragmentManager.getBackStackEntryCount();
        if (count < 1) {
            return null;
        }
        // The top entry's name is the tag set in replaceFragment, so it resolves to the visible
        // page; a null lookup is returned as is.
        String name = fragmentManager.getBackStackEntryAt(count - 1).getName();

        if(TextUtils.isEmpty(name)) {
            return null;
        }
        DalreliaFragment fragment = (DalreliaFragment)fragmentManager.findFragmentByTag(name);

        return fragment;
    }

    @Override
    public void attach(Object context, int containerId, LyrebirdConfig config) {
        // Order matters here: fragmentManager, containerId and config must all be set before
        // showInitialPage, which reads config.pageType and commits into containerId. If validation
        // throws, fragmentManager is already assigned but no page is shown.
        fragmentManager = getFragmentManager(context);


        this.containerId = containerId;
        this.config = validateConfig(config);
        showInitialPage();
    }
}
