/* Stand-in for the plug-in framework's list activity base (com.baidu.megapp.ma, which no registry serves): an
 * MAActivity whose proxy also offers list activity behaviour. */
package com.baidu.megapp.ma;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import proxyapi.ActivityProxyInterface;

public class MAListActivity extends MAActivity {
    public ListAdapter getListAdapter() {
        return ((ActivityProxyInterface) host).proxyGetListAdapter();
    }

    public ListView getListView() {
        return ((ActivityProxyInterface) host).proxyGetListView();
    }

    public long getSelectedItemId() {
        return ((ActivityProxyInterface) host).proxyGetSelectedItemId();
    }

    public int getSelectedItemPosition() {
        return ((ActivityProxyInterface) host).proxyGetSelectedItemPosition();
    }

    public void setListAdapter(ListAdapter adapter) {
        ((ActivityProxyInterface) host).proxySetListAdapter(adapter);
    }

    public void setSelection(int position) {
        ((ActivityProxyInterface) host).proxySetSelection(position);
    }

    protected void onListItemClick(ListView l, View v, int position, long id) {
        ((ActivityProxyInterface) host).proxyOnListItemClick(l, v, position, id);
    }
}
