/*
 * Supplies list rows for payment channels held in a raw list of PayChannel objects. setItems
 * replaces the list and tells the list view to refresh, and getCount reports zero until a list is
 * set. getView inflates a row on first use, keeps a ViewHolder as its tag, and on every call binds
 * the channel's icon through ImageLoader, its name, and a selected or unselected status image.
 */
package app.payment;

import com.wantalk.dralatec.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import app.pay.PayChannel;

import java.util.List;

import images.ImageLoader;

public class ItemAdapter extends BaseAdapter {

    public Context context;

    public List items;

    public ItemAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public PayChannel getItem(int position) {
        // Positions outside the list give null rather than throwing.
        if (position >= 0 && position < items.size())
            return (PayChannel) items.get(position);
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PayChannel channel = getItem(position);
        // A position with no channel returns convertView as given, which may be null.
        if (channel == null) return convertView;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item, null, false);
            convertView.setTag(new ViewHolder(convertView));
        }
        // A recycled row whose tag is not a ViewHolder is returned without being rebound.
        if (convertView.getTag() != null && convertView.getTag() instanceof ViewHolder) {
            ViewHolder holder = (ViewHolder) convertView.getTag();
            ImageLoader.getInstance().display(holder.icon, channel.icon);
            holder.title.setText(channel.name);
            // Only selectState 1 shows the selected image; every other value shows the unselected
            // one.
            if (channel.selectState == 1) {
                holder.statusIcon.setImageResource(R.drawable.channel_selected);
            } else {
                holder.statusIcon.setImageResource(R.drawable.channel_unselected);
            }
        }
        return convertView;
    }

    public void setItems(List items) {
        this.items = items;
        notifyDataSetChanged();
    }
}
