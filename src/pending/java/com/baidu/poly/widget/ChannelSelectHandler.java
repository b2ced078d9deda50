/*
 * Keeps exactly one installment item selected across the payment channels' installment groups when
 * the user picks one. Every item in every group is compared with the chosen item: matches get
 * selected "1", all others "0". Each matching item's installmentCode is saved in CountdownManager
 * under a fixed channel key. The channel list is then re-rendered so the new selection shows.
 */
package com.baidu.poly.widget;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.util.ArrayList;

import installment.ChannelGroup;
import installment.ChannelItem;
import store.CountdownManager;

public class ChannelSelectHandler implements ChannelItemListener {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public ChannelListView channelListView;

    public ChannelSelectHandler (ChannelListView cl) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            context.initArgs = new Object[]{cl};
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
        channelListView = cl;
    }

    @Override
    public void markSelected (ChannelItem selectedItem) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(1048576, this, selectedItem) != null) {return;}
        // Every item is reset on each call, so an item selected earlier in another group is
        // cleared. Only items equal to selectedItem end up with "1".
        for (PayChannel channel : channelListView.payChannels) {
            ChannelGroup channelGroup = channel.group;
            if (channelGroup != null) {
                ArrayList<ChannelItem> groupItems = channelGroup.items;
                // Channels without a group, groups with a null or empty item list, and null items
                // are skipped.
                if (groupItems == null || groupItems.size() == 0) {continue;}
                for (ChannelItem item : groupItems) {
                    if (item == null) {continue;}
                    if (item.equals(selectedItem)) {
                        item.selected = "1";
                        // The installment code is saved under a fixed key, so each new selection
                        // overwrites the one stored before.
                        CountdownManager.getInstance().save(
                                "BAIDU-ALIPAY-WISE-HUABEI-INSTALLMENT",
                                item.installmentCode);
                    } else {
                        item.selected = "0";
                    }
                }
            }
        }
        // Re-rendering runs even when no item matched, and then shows every item unselected.
        channelListView.renderChannels();
    }
}
