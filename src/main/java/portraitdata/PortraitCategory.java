package portraitdata;

import android.text.TextUtils;

import com.baidu.searchbox.account.manager.AccountDialogItem;

import java.util.ArrayList;
import java.util.List;

/** One tab of the portrait page: its name, whether it is for members, its banner and its portraits. */
public class PortraitCategory {
    public String category;
    public boolean vip;
    public String bannerImage;
    public String bannerScheme;
    public final List<AccountDialogItem> items = new ArrayList<>();

    public boolean hasBanner() {
        return !TextUtils.isEmpty(bannerImage);
    }
}
