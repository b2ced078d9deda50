/*
 * Handles a tap on one channel row: tapping the channel that is already selected does nothing;
 * otherwise the tapped channel becomes the only one with selected set to 1, and all rows are
 * rebuilt to show it.
 */
package com.baidu.poly.widget.autosign;

import signchannel.SignChannel;

public class ChannelSelectListener implements SignChannelItemView.OnChannelSelectListener {

    public AutoSignChannelListView view;

    public SignChannel channel;

    public ChannelSelectListener(AutoSignChannelListView view, SignChannel channel) {
        this.view = view;
        this.channel = channel;
    }

    @Override
    public void onChannelSelected(SignChannelItemView itemView) {
        if (channel.selected == 1) {
            return;
        }
        for (SignChannel it : view.channels) {
            it.selected = channel == it ? 1 : 0;
        }
        view.refreshChannelList();
    }
}
