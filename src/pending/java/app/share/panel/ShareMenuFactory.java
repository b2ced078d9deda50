/*
 * Builds the share panel for a given menu type, mapping each of three ShareMenuType values to its
 * own dialog class.
 */
package app.share.panel;

import android.content.Context;

import com.baidu.searchbox.socialshare.bean.BaiduShareContent;
import com.baidu.searchbox.socialshare.bean.ShareMenuType;

import z40.BaseShareDialog;
import z40.ShareAction;

/**
 * 分享面板工厂
 */
public class ShareMenuFactory {

    public static ShareAction createShareAction(Context context, ShareMenuType shareMenuType, BaiduShareContent shareContent){

        BaseShareDialog action = null;

        // Any other type leaves null to be returned, while a null type throws, because a switch on
        // a null enum fails.
        switch (shareMenuType){

            case MENU_H2SCROLL:
                action = new HorizontalScrollShareAction(context, shareContent);
                break;
            case MENU_RIGHT_OUT:
                action = new RightOutShareAction(context, shareContent);
                break;
            case MENU_H_SCROLL_2LINE:
                action = new ShareDialog(context, shareContent);
                break;

        }

        return action;
    }

}
