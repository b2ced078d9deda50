/* Stand-in for the plug-in framework's fragment activity base (com.baidu.megapp.ma, which no registry serves): an
 * MAActivity whose proxy also offers fragment activity behaviour. */
package com.baidu.megapp.ma;

import android.content.Intent;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import host.FragmentProxyActivityHost;

public class MAFragmentActivity extends MAActivity {
    public FragmentManager getSupportFragmentManager() {
        return ((FragmentProxyActivityHost) host).proxyGetSupportFragmentManager();
    }

    public void onAttachFragment(Fragment fragment) {
        ((FragmentProxyActivityHost) host).proxyOnAttachFragment(fragment);
    }

    public void startActivityFromFragment(Fragment fragment, Intent intent, int requestCode) {
        ((FragmentProxyActivityHost) host).proxyStartActivityFromFragment(fragment, intent, requestCode);
    }
}
