/* Stand-in for the plug-in framework's host interface of fragment proxy activities (no registry serves the framework). */
package host;

import android.content.Intent;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.loader.app.LoaderManager;
import androidx.loader.app.LoaderManager;

public interface FragmentProxyActivityHost extends ProxyActivityHost {
    FragmentManager proxyGetSupportFragmentManager();
    LoaderManager proxyGetSupportLoaderManager();
    void proxyOnAttachFragment(Fragment fragment);
    void proxyStartActivityFromFragment(Fragment fragment, Intent intent, int requestCode);
}
