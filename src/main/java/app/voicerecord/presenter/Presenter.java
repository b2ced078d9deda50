/*
 * Contract the voice page calls into: setup from params, event reporting, browser opening, page
 * completion and close.
 */
package app.voicerecord.presenter;

import speaker.PageResult;

public interface Presenter {

    // 初始化视图
    void initFromParams(String params);

    void reportEvent(int actionType);

    // 打开有框浏览器
    void openEasyBrowser(boolean isSquare, String url);

    // H5页面加载完成
    void onPageFinish(PageResult data);

    void onClose();
}
