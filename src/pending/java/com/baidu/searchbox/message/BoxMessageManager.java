package com.baidu.searchbox.message;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import unifiedbar.UnifiedBarConfig;

import stat.StatEvent;

/**
 * Manage interface about message.
 */
public interface BoxMessageManager {

    /**
     * Interface fields are implicitly public, static and final, so every implementation and caller
     * shares this one StatEvent instance.
     */
    StatEvent messageChannel = new StatEvent("message", "boxmessage");

    void handleMessage(int flag, String type, String content);

    // set the foreground state of the app.
    void setForegroundState(boolean isToForeground);

    // open the message box activity.
    void openMessageActivityByType(String channelId, int pos);
    void openMessageActivityByTypeForResult(Activity activity, String channelId, int pos, int requestCode);

    void openGuideDialog(Context context, String guideClassName);

    // get push switch state.
    String getPushSwitchState(Context context);

    boolean getServiceSwitchState();

    void setServiceSwitchState(boolean isServiceOn);

    /**
     * set mark unread message as read of the specific chat
     *
     * @param chatFlag the chat flag of the interest
     * @param startMsgId the start message id of the query
     * @param hasRead whether to mark the messages as read
     * @return true if set successfully.
     *
     */
    boolean setAllMsgRead(int chatFlag, long startMsgId, boolean hasRead);

    /**
     * Returns nothing; the answer is delivered through the callback.
     */
    void isSupportIM(String cmd, IBoxMessageCallback callback, boolean showTip);

    /**
     * Both group lookups return nothing; their results arrive through the IBIMValueCallBack.
     */
    void getGroupMember(String gid, ArrayList<String> member, IBIMValueCallBack callback);
    void getGroupInfo(ArrayList<String> group, IBIMValueCallBack callback);

    // whether floating window mode when in call
    boolean isFloatWindowModeOnCall();

    int getIMSDKEnv();

    /**
     * set whether the unified bottom bar is used
     *
     */
    void setUseUnifiedBottomBar(boolean useNew, UnifiedBarConfig config);
    void useUnifiedBottomBar(boolean useNew, UnifiedBarConfig config);
    View setUnifiedContentView(View view, UnifiedBarConfig config);

    /**
     * Callbacks are registered per scene string, and getCitySelectionListener takes the same scene
     * string to find one.
     */
    void registerCitySelectionListener(String scene, IBIMValueCallBack callback);

    void clearCitySelectionListener();

    IBIMValueCallBack getCitySelectionListener(String scene);

    SpannableString parseEmotion(final Context mContext, final CharSequence text, final TextView tv);

    View getEmotionPanelAndInit(final ViewGroup parentView,
                                       final Activity activity,
                                       final View emotionBtn);

    void cleanEmotionPanelHoldResource();

    /**
     * 获取用户是否收藏小程序
     * @param appId appId
     * @return  boolean
     */
    boolean getSwanFavoriteStatus(String appId);

    /**
     * 更新小程序收藏状态
     * @param appId appId
     * @param isFavorite 收藏状态
     * @param callback 回调
     */
    void updateSwanFavoriteStatus(String appId,
                                  boolean isFavorite,
                                  ISwanFavoriteResultCallback callback);

    void onDestroyFloatWindow();

    void closeIMChat();

    int getGroupMessageRemindInterval(String gid);
}
