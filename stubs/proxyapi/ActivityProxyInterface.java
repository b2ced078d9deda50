/* Stand-in for the plug-in framework's host interface of list proxy activities (no registry serves the framework). */
package proxyapi;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import host.ProxyActivityHost;

public interface ActivityProxyInterface extends ProxyActivityHost {
    ListAdapter proxyGetListAdapter();
    ListView proxyGetListView();
    long proxyGetSelectedItemId();
    int proxyGetSelectedItemPosition();
    void proxyOnListItemClick(ListView l, View v, int position, long id);
    void proxySetListAdapter(ListAdapter adapter);
    void proxySetSelection(int position);
}
