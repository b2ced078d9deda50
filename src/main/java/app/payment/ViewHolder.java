/*
 * Looks up a list row's icon, title and status icon once by id, so the adapter can rebind recycled
 * rows without searching the view again.
 */
package app.payment;

import com.wantalk.dralatec.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class ViewHolder {

    public ImageView icon;
    public TextView title;
    public ImageView statusIcon;

    public ViewHolder(View view) {
        icon = (ImageView) view.findViewById(R.id.icon);
        title = (TextView) view.findViewById(R.id.title);
        statusIcon = (ImageView) view.findViewById(R.id.status_icon);
    }
}
