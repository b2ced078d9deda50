/*
 * Gives the first item of a horizontal share list a left inset of edgePaddingDp, converted from dp
 * to pixels. A decoration built with an item count of exactly 5 gives no item any inset.
 */
package app.share.panel;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.android.util.devices.DeviceUtils;

public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {

    public ShareDialog dialog;

    public int itemCount; //item个数

    public ItemSpacingDecoration(ShareDialog share,int Count) {
        dialog = share;
        itemCount = Count;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Example: with itemCount 7, position 0 gets 5 dp as pixels and every later position gets
        // 0. With itemCount 5, every position gets 0.
        if (position == 0 && itemCount != 5) {
            // 左侧item添加左边距
            outRect.left = DeviceUtils.ScreenInfo.dp2px(parent.getContext(), ShareDialog.edgePaddingDp);
        } else {
            outRect.left = 0;
        }
    }
}
