package com.baidu.searchbox.simcard.update;

import android.os.Bundle;

/**
 * The SIM-card bind alert command's data: the bind page's banners (for the web kernel and
 * without it), its button's word and colour, and the command the button runs.
 */
public class SimcardBindAlertModel {
    public String image;
    public String no_kernel_image;
    public String button_word;
    public int button_color;
    public String cmd;

    /** The bind page's data, under the keys the page reads. */
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("image", image);
        bundle.putString("no_kernel_image", no_kernel_image);
        bundle.putString("button_word", button_word);
        bundle.putInt("button_color", button_color);
        bundle.putString("cmd", cmd);
        return bundle;
    }
}
