/*
 * Shows the current account's profile as a list of rows and lets the user edit each item.
 * initViews binds every row's label, value, badge and icon views, applies theme colors and
 * attaches click listeners. Most listeners open a sub-editor with startActivityForResult or invoke
 * a scheme through AccountRouter, some only after a login check. onResume calls refreshData, which
 * copies BoxAccount fields into this activity's fields on the first successful load and later only
 * refreshes the avatar. onActivityResult re-reads the account for the returned request code,
 * redraws that row and sets a change flag. setProfileResult turns those flags into a JSON result
 * and a channel message on every back or close path.
 */
package com.baidu.searchbox.account.userinfo.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.baidu.android.app.account.AccountRouter;
import com.baidu.android.app.account.utils.AccountSwitchUtils;
import com.baidu.android.app.account.utils.IntensivePayUtils;
import com.baidu.android.common.logging.Log;
import com.baidu.android.ext.widget.iconfont.IconFontImageView;
import com.baidu.android.ext.widget.toast.UniversalToast;
import com.baidu.android.util.devices.DeviceUtils;
import com.baidu.searchbox.account.BoxAccountManager;
import com.baidu.searchbox.account.IAccountRequestListener;
import com.baidu.searchbox.account.ILoginResultListener;
import com.baidu.searchbox.account.data.BoxAccount;
import com.baidu.searchbox.account.data.UserAccountActionItem;
import com.baidu.searchbox.account.params.LoginParams;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.dynamicavatar.RoundDynamicAvatarLayout;
import com.baidu.searchbox.dynamicavatar.VipDynamicAvatarView;
import com.baidu.searchbox.ui.BdBaseImageView;
import com.baidu.searchbox.ui.view.BadgeView;
import com.baidu.searchbox.unifiedtoolbar.base.BarElementClickContext;
import com.baidu.searchbox.unifiedtoolbar.base.BottomBarElementID;
import com.baidu.searchbox.unifiedtoolbar.option.BottomBarOptionFloatingBack;
import com.baidu.searchbox.unifiedtoolbar.option.UnifiedBottomBarOption;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.wantalk.dralatec.R;

import org.json.JSONException;
import org.json.JSONObject;

import appcontext.AppContextHolder;
import app.account.AccountInfoFetcher;
import com.facebook.cache.common.SimpleCacheKey;
import channel.ChannelMessenger;
import app.config.ConfigStore;
import portrait.PortraitEntrance;
import toolbar.CommonToolBarHelper;
import toolbar.ImmersiveModeChecker;
import ui.ServiceLocator;

public class AccountUserInfoEditActivity extends BoxAccountBaseActivity {
  /**
   * Passed to AccountRouter by openEditDataPage, which skips both the call and its stats event
   * when this string is empty.
   */
  public String EDITDATA_SCHEME = "baiduboxapp://swan/YOUR_SWAN_APP_KEY/pages/index/index?intoPlatform=editdata";
  /**
   * String.format fills the single %s with the account's uk. The quotes around it are escaped, so
   * the uk lands as a quoted JSON string value inside params.
   */
  public String QR_CODE_SCHEME = "baiduboxapp://v4/account/profile/qrcode?upgrade=1&callback=_xfunc_66d59f44&params={\"uk\":\"%s\"}";
  /**
   * Every view field from here down to bannerImage is assigned in initViews. Listeners,
   * updateViews and applyThemeColors all read them, so none can be used before onCreate has run
   * initViews.
   */
  public RoundDynamicAvatarLayout avatarLayout;
  public TextView usernameBadge;
  public TextView usernameValue;
  public TextView nicknameValue;
  public View avatarRow;
  public View ageRow;
  public View constellationRow;
  public View usernameRow;
  public View qrCodeRow;
  public View genderRow;
  public View bannerRow;
  public View signatureRow;
  public View nicknameRow;
  public View cityRow;
  public View verifyRow;
  public TextView cityValue;
  public TextView signatureValue;
  public TextView genderValue;
  public TextView constellationValue;
  public TextView ageValue;
  /**
   * Taken from the verify row's R.id.lable child, so the verify row shows its title in the slot
   * where other rows show their label.
   */
  public TextView verifyValue;
  public BadgeView avatarBadge;
  public BadgeView qrCodeBadge;
  public TextView qrCodeValue;
  public View verifySeparator;
  public IconFontImageView verifyIcon;
  public IconFontImageView bannerIcon;
  public IconFontImageView avatarIcon;
  public IconFontImageView nicknameIcon;
  public View qrSeparator;
  public IconFontImageView usernameIcon;
  public IconFontImageView qrCodeIcon;
  public View headerView;
  public TextView ageLabel;
  public TextView constellationLabel;
  public TextView qrCodeLabel;
  public TextView genderLabel;
  public TextView bannerLabel;
  public TextView signatureLabel;
  public TextView cityLabel;
  public TextView avatarLabel;
  public TextView usernameLabel;
  public TextView nicknameLabel;
  public IconFontImageView ageIcon;
  public IconFontImageView constellationIcon;
  public IconFontImageView genderIcon;
  public IconFontImageView signatureIcon;
  public IconFontImageView cityIcon;
  public View separator1;
  public View separator2;
  public View separator3;
  public View separator4;
  public View separator5;
  public View separator6;
  public BdBaseImageView bannerImage;

  /**
   * Set in initViews and fetched again in onActivityResult on an OK result with data. refreshData,
   * openBirthdayEditor and the result branches call it directly, so initViews must have run first.
   */
  public BoxAccountManager accountManager;
  /**
   * Sticky: it is ORed with each OK result's growth extra and forced true after an avatar change.
   * Nothing here resets it, and setProfileResult hands it back to the caller.
   */
  public boolean needGrowthEvent;
  /**
   * Audit records last read from the account. Status 2 blocks editing in the click listeners.
   * Display text takes content when nickname status is 1, or when signature status is anything but
   * 0.
   */
  public BoxAccount.AuditInfo nicknameEntry;
  public BoxAccount.AuditInfo signatureEntry;
  /**
   * Display strings copied from BoxAccount. refreshData sets age to null when the account reports
   * -1, and city has each "-" replaced by a space, e.g. "A-B" becomes "A B".
   */
  public String nickname;
  public String signature;
  public String portrait;
  public String dynamicPortrait;
  public String city;
  public String age;
  public String horoscope;
  public String displayName;

  /**
   * Created in initViews; it dismisses the dialog on the positive button and ignores the others.
   */
  public DialogInterface.OnClickListener avatarDialogListener;
  public String genderText;
  public VipDynamicAvatarView vipAvatar;
  /**
   * Change flags read by setProfileResult. Avatar, signature and nickname become true on any OK
   * result with an account. Birthday, gender and city follow the editor's modify extra, so a later
   * OK result without a change sets them back to false.
   */
  public Boolean avatarChanged = false;
  public Boolean genderChanged = false;
  public Boolean birthdayChanged = false;
  public Boolean signatureChanged = false;
  public Boolean cityChanged = false;
  public Boolean nicknameChanged = false;
  /**
   * Stays true until refreshData finds a non-null account. Until then the load paths copy every
   * field; afterwards only the avatar is reloaded, so values already updated by onActivityResult
   * are not overwritten on resume.
   */
  public boolean firstLoad = true;
  /**
   * -1 until an account has been read; it is handed to the gender editor as the starting value.
   */
  public int gender = -1;
  /**
   * When a value exists but its flag is false, the row shows the 2131560680 string instead of the
   * value.
   */
  public boolean showGender = true;
  public boolean showCity = true;
  public boolean showAge = true;
  public boolean showConstellation = true;
  /**
   * Forwarded as extras to the gender, city, nickname and birthday editors. These are Java fields,
   * so they start as false and 0.
   */
  public boolean showToolbar;
  public int leftImageSrc;

  /**
   * Start the login flow if needed.
   *
   * @param activity    activity
   * @param loginSrc    loginSrc
   * @param onLoginCallback callback
   * @return true if start login flow false if not
   */
  public static boolean startLoginIfNeeded(Context activity, String loginSrc, ILoginResultListener onLoginCallback) {
    BoxAccountManager accountManager = (BoxAccountManager) ServiceLocator.getService(BoxAccountManager.SERVICE_REFERENCE);
    // A true return means login was started, and the caller must stop; the listener passed in
    // resumes the action after login. False means the user is already logged in.
    if (!accountManager.isLogin(2)) {
      LoginParams loginParams = new LoginParams.Builder() // 使用建造者模式生成loginParams
          .setLoginSrc(
              new UserAccountActionItem(
                  UserAccountActionItem.UserAccountAction.LOGIN,
                  UserAccountActionItem.UserAccountType.NATIVE,
                  loginSrc)) // 表明埋点来源
          .build();
      // 跳转账号中心
      accountManager.combineLogin(activity, loginParams, 2, onLoginCallback);
      return true;
    }
    return false;
  }

  /**
   * Runs after a login started from the avatar row. It ignores resultCode and opens the portrait
   * setting only if the manager now reports a login.
   */
  private class AvatarLoginListener implements ILoginResultListener {

    AvatarLoginListener() {
    }

    @Override
    public void onResult(int resultCode) {
      BoxAccountManager accountManager = (BoxAccountManager) ServiceLocator.getService(BoxAccountManager.SERVICE_REFERENCE);
      if (accountManager.isLogin(2)) {
        openPortraitSetting();
      }
    }
  }

  /**
   * Logged-in users go straight to the portrait setting; others go to login first, and
   * AvatarLoginListener continues from there.
   */
  private class AvatarClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
      // 处理登录入口逻辑
      if (startLoginIfNeeded(AccountUserInfoEditActivity.this, "hudong_personalprofile", new AvatarLoginListener())) {
        // 未登录拦截下来，跳转到手百登录
        return;
      }
      openPortraitSetting();
    }
  }

  /**
   * Same pattern as AvatarLoginListener, but it resumes by opening the nickname editor.
   */
  private class NicknameLoginListener implements ILoginResultListener {

    NicknameLoginListener() {
    }

    @Override
    public void onResult(int resultCode) {
      BoxAccountManager accountManager = (BoxAccountManager) ServiceLocator.getService(BoxAccountManager.SERVICE_REFERENCE);
      if (accountManager.isLogin(2)) {
        openNicknameEditor();
      }
    }
  }

  private class NicknameClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
      // With no manager or no account the click does nothing. The audit check below runs before
      // the login check, so a blocked nickname never starts a login.
      if (accountManager == null || accountManager.getBoxAccount() == null) return;
      nicknameEntry = accountManager.getBoxAccount().nicknameAudit;
      if (nicknameEntry != null && nicknameEntry.status == 2) {
        // The toast text is the 2131560677 format string filled with the 2131558793 string, the
        // same resource used as the nickname row's label.
        String message = String.format(getResources().getString(2131560677), getResources().getString(2131558793));
        UniversalToast.makeText(AppContextHolder.getAppContext(), message).showToast();
        return;
      }
      // 处理登录入口逻辑
      if (startLoginIfNeeded(AccountUserInfoEditActivity.this, "hudong_personalprofile", new NicknameLoginListener())) {
        // 未登录拦截下来，跳转到手百登录
        return;
      }
      openNicknameEditor();
    }
  }

  private class QrCodeClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
      if (accountManager == null) return;
      BoxAccount boxAccount = accountManager.getBoxAccount();
      if (boxAccount == null) return;
      // Opens the page at once when the dot feature is off, or when it is not forced and the read
      // version equals the current one. Example: enabled, not forced, read 3 and current 3 opens
      // directly; read 2 and current 3 takes the update path below.
      if (!AccountSwitchUtils.isQrCodeDotEnabled()
          || (!AccountSwitchUtils.isQrCodeDotForced() && boxAccount.qrCodeDotReadVersion == boxAccount.qrCodeDotVersion)) {
        AccountRouter.getInstance().invokeScheme(String.format(QR_CODE_SCHEME, boxAccount.uk));
        return;
      }
      // The local version is written before the login check, so it is updated even when the user
      // is not logged in.
      boxAccount.qrCodeDotLocalVersion = boxAccount.qrCodeDotVersion;
      // A user who is not logged in gets only a toast; the QR page is not opened on this path.
      if (!accountManager.isLogin(2)) {
        UniversalToast.makeText(AppContextHolder.getAppContext(), 2131560691).showToast();
        return;
      }
      // 界面消失红点
      accountManager.updateAccountInfo(17592186044416L,
          boxAccount, new QrCodeRequestListener(boxAccount));
    }

    /**
     * Holds the account read at click time, because the callback's own parameter shadows it.
     * Success and failure both clear the dot flag, hide the badge and open the page, so a failed
     * update still lets the user through.
     */
    class QrCodeRequestListener implements IAccountRequestListener {

      private final BoxAccount boxAccount;

      QrCodeRequestListener(BoxAccount boxAccount) {
        this.boxAccount = boxAccount;
      }

      @Override
      public void onSuccess(BoxAccount boxAccount) {
        this.boxAccount.qrCodeDotShow = false;
        qrCodeBadge.setVisibility(View.GONE);
        AccountRouter.getInstance().invokeScheme(String.format(QR_CODE_SCHEME, this.boxAccount.uk));
      }

      @Override
      public void onFailed(BoxAccount.ErrorInfo resultInfo) {
        this.boxAccount.qrCodeDotShow = false;
        qrCodeBadge.setVisibility(View.GONE);
        AccountRouter.getInstance().invokeScheme(String.format(QR_CODE_SCHEME, this.boxAccount.uk));
      }
    }
  }


  private class BannerClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }

  }

  private class ConstellationClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
      // The age and constellation rows both open the birthday editor; only the stats event they
      // log differs.
      UserInfoStats.onEvent("personalpage", "constellation", "click", null);
      openBirthdayEditor();
    }
  }

  private class VerifyClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
      // The switch is checked again at click time. initViews decides whether the row is visible,
      // but it still has this listener when hidden.
      boolean intensivePayVerify = IntensivePayUtils.isVerifyEnabled();
      if (intensivePayVerify) {
        String verifyUrl = IntensivePayUtils.getVerifyUrl();
        AccountRouter.getInstance().invokeScheme(verifyUrl);
      }
    }
  }

  private class UsernameClickListener implements View.OnClickListener {

    /**
     * The badge state captured in initViews. While true, each click hides the badge and stores
     * false under the config key, so the next initViews starts with the badge hidden.
     */
    private boolean showRedDot = false;

    public UsernameClickListener(boolean showRedDot) {
      this.showRedDot = showRedDot;
    }

    @Override
    public void onClick(View v) {
      if (showRedDot) {
        usernameBadge.setVisibility(View.GONE);
        ConfigStore.getInstance().putBoolean("username_entrance_reddot_switch", false);
      }
      ((BoxAccountManager) ServiceLocator.getService(BoxAccountManager.SERVICE_REFERENCE)).loadAccountPage(AccountUserInfoEditActivity.this, 11, "editpage", null);
      UserInfoStats.onUsernameClick();
    }
  }

  private class GenderClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
      UserInfoStats.onEvent("personalpage", "gender", "click", null);
      // Starts the editor from the current gender and its visibility flag; the result comes back
      // in onActivityResult under request code 2004.
      Intent intent = new Intent(AccountUserInfoEditActivity.this, AccountGenderEditActivity.class);
      intent.putExtra("extra_data_gender_from_key", "edit_personaldata");
      intent.putExtra("extra_gender_key", gender);
      intent.putExtra("extra_show_gender_key", showGender);
      intent.putExtra("extra_is_show_tool_bar_key", showToolbar);
      intent.putExtra("extra_left_image_src_key", leftImageSrc);
      startActivityForResult(intent, 2004);
    }
  }

  private class CityClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
      // The city picker's result is handled under request code 2006.
      openCityPicker(AccountUserInfoEditActivity.this, 2006);
    }
  }

  private class AgeClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
      UserInfoStats.onEvent("personalpage", "age", "click", null);
      openBirthdayEditor();
    }
  }

  private class SignatureClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
      if (accountManager == null) return;
      if (accountManager.getBoxAccount() == null) return;
      signatureEntry = accountManager.getBoxAccount().signatureAudit;
      // Status 2 shows a toast made from the 2131560677 format with the 2131560678 string and
      // stops before the editor opens.
      if (signatureEntry != null && signatureEntry.status == 2) {
        String message = String.format(getResources().getString(2131560677), getResources().getString(2131560678));
        UniversalToast.makeText(AppContextHolder.getAppContext(), message).showToast();
        return;
      }

      UserInfoStats.onEvent("personalpage", "sign", "click", null);
      Intent intent = new Intent(AccountUserInfoEditActivity.this, AccountUserSignatureActivity.class);
      // The editor starts from the signature currently shown, and its toolbar extra is always
      // false here rather than showToolbar. The result returns under 2005.
      intent.putExtra("extra_data_signature_key", signature);
      intent.putExtra("extra_is_show_tool_bar_key", false);

      startActivityForResult(intent, 2005);
    }
  }

  private class LeftZoneClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
      // 点击左边任意地方都回退到上一级
      setProfileResult();
      // setProfileResult runs before closePage, so the result intent is already set when the page
      // closes.
      AccountUserInfoEditActivity.this.closePage();
    }
  }

  private class UpdateViewsRunnable implements Runnable {

    @Override
    public void run() {
      // Age, constellation, gender and city share one rule. An empty value shows this string, a
      // value whose flag is false shows the 2131560680 string, and otherwise the value itself is
      // shown. Example: age "25" with showAge false shows the 2131560680 string.
      String left = getResources().getString(2131560695);
      if (TextUtils.isEmpty(age)) {
        ageValue.setText(left);
      } else if (!showAge) {
        ageValue.setText(getResources().getString(2131560680));
      } else {
        ageValue.setText(age);
      }

      if (TextUtils.isEmpty(horoscope)) {
        constellationValue.setText(left);
      } else if (!showConstellation) {
        constellationValue.setText(getResources().getString(2131560680));
      } else {
        constellationValue.setText(horoscope);
      }

      if (TextUtils.isEmpty(genderText)) {
        genderValue.setText(left);
      } else if (!showGender) {
        genderValue.setText(getResources().getString(2131560680));
      } else {
        genderValue.setText(genderText);
      }

      if (TextUtils.isEmpty(city)) {
        cityValue.setText(left);
      } else if (!showCity) {
        cityValue.setText(getResources().getString(2131560680));
      } else {
        cityValue.setText(city);
      }

      // These three are shown as they are, with no fallback; a null value leaves the TextView
      // empty.
      usernameValue.setText(displayName);
      nicknameValue.setText(nickname);
      signatureValue.setText(signature);
      if (AppConfig.isDebug()) {
        Log.d("AvatarBusiness", "dot is can show " + AccountSwitchUtils.isAvatarDotShow());
      }
      // The avatar badge is re-synced from the switch on every render, so openPortraitSetting's
      // switch change keeps it hidden afterwards.
      if (AccountSwitchUtils.isAvatarDotShow()) {
        avatarBadge.setVisibility(View.VISIBLE);
      } else {
        avatarBadge.setVisibility(View.GONE);
      }
      // With an empty portrait the avatar view is left as it was; no null Uri is passed on this
      // path.
      if (!TextUtils.isEmpty(portrait)) {
        Uri avatar = Uri.parse(portrait);
        showAvatar(avatar, dynamicPortrait);
      }
    }
  }

  /**
   * On first load it does the same field copy as refreshData, reading whatever account is current
   * when it runs. Unlike refreshData, it leaves age untouched when the account reports -1, and it
   * sets neither firstLoad nor the portrait. After first load it reloads only the avatar.
   */
  private class ImmediateLoadRunnable implements Runnable {

    @Override
    public void run() {
      BoxAccount account = accountManager.getBoxAccount();
      if (firstLoad) {
        if (account != null) {
          gender = account.getGender();
          genderText = account.getGenderText();
          showGender = account.genderVisible;
          showCity = account.cityVisible;
          showAge = account.ageVisible;
          showConstellation = account.horoscopeVisible;

          if (account.getAge() != -1) {
            age = String.valueOf(account.getAge());
          }
          horoscope = account.getHoroscope();
          nicknameEntry = account.nicknameAudit;
          signatureEntry = account.signatureAudit;

          if (signatureEntry!=null && signatureEntry.status != 0) {
            signature = signatureEntry.content;
          } else {
            signature = account.signature;
          }

          city = account.city;
          if (nicknameEntry != null && nicknameEntry.status == 1) {
            nickname = nicknameEntry.content;
          } else {
            nickname = account.getNickname();
          }
          displayName = account.getDisplayname();
        }
        // Runs even when the account is null, reformatting whatever city the field already holds.
        if (!TextUtils.isEmpty(city)) {
          city = city.replace("-", " ");
        }
      } else {
        if (account != null) {
          portrait = account.getPortrait();
          dynamicPortrait = account.getDynamicPortrait();
          // A null Uri is passed when the portrait is empty; showAvatar then uses it unless a VIP
          // dynamic portrait is present.
          Uri avatar = !TextUtils.isEmpty(portrait) ? Uri.parse(portrait) : null;
          showAvatar(avatar, dynamicPortrait);
        }
      }
    }
  }

  /**
   * Runs the parent's load first, then updateViews, which posts a separate UpdateViewsRunnable
   * instead of drawing here.
   */
  private class LoadDataRunnable extends ImmediateLoadRunnable {

    @Override
    public void run() {
      super.run();
      updateViews();
    }
  }

  private class BDAlertDialogListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
      switch (which) {
        case DialogInterface.BUTTON_POSITIVE:
          dialog.dismiss();
          break;
        default:
          break;
      }
    }

  }

  /**
   * Drawing always goes through AccountInfoFetcher.post, so the runnable reads the field values
   * present when it runs, not those at the time of the call.
   */
  public final void updateViews() {
    AccountInfoFetcher.post(new UpdateViewsRunnable());
  }

  /**
   * Evicts the URI through Fresco's image pipeline and also removes the main file cache entry
   * keyed by the URI's string form. A new avatar stored at the same URL is then loaded again
   * rather than taken from cache.
   */
  public final void refreshAvatarCache(Uri portraitUri) {
    Fresco.getImagePipeline().evictFromCache(portraitUri);
    Fresco.getImagePipelineFactory()
        .getMainFileCache()
        .remove(new SimpleCacheKey(portraitUri.toString()));
  }

  /**
   * The caller supplies the activity and request code; CityClickListener passes this activity and
   * 2006, which onActivityResult handles.
   */
  public void openCityPicker(Activity activity, int requestCode) {
    UserInfoStats.onEvent("personalpage", "city", "click", null);
    Intent intent = new Intent(activity, ProvinceCityActivity.class);
    intent.putExtra("is_need_loc", true);
    intent.putExtra("extra_is_show_tool_bar_key", showToolbar);
    intent.putExtra("extra_left_image_src_key", leftImageSrc);
    intent.putExtra("is_show_city", showCity);
    intent.putExtra("is_show_city_view", true);
    activity.startActivityForResult(intent, requestCode);
  }

  public void openPortraitSetting() {
    // The first open clears the switch and hides the badge, so later renders keep the badge
    // hidden. The result returns under 2001.
    if (AccountSwitchUtils.isAvatarDotShow()) {
      AccountSwitchUtils.setAvatarDotShow(false);
      avatarBadge.setVisibility(View.GONE);
      if (AppConfig.isDebug()) {
        Log.d("AvatarBusiness", "click avatar dot dismiss ");
      }
    }
    UserInfoStats.onEvent("personalpage", "headicon", "click", null);
    Intent intent = new Intent(AccountUserInfoEditActivity.this, PortraitSettingActivity.class);
    intent.putExtra("extra_is_show_tool_bar_key", false);
    intent.putExtra("from", PortraitEntrance.FROM_EDIT_PAGE);
    startActivityForResult(intent, 2001);
  }

  public void openNicknameEditor() {
    // Starts from the nickname currently shown; the result is handled under 2007.
    Intent intent = new Intent(this, AccountNickNameActivity.class);
    intent.putExtra("extra_data_nickname_key", nickname);
    intent.putExtra("page_src", "editpage");
    intent.putExtra("extra_is_show_tool_bar_key", showToolbar);
    intent.putExtra("extra_left_image_src_key", leftImageSrc);
    startActivityForResult(intent, 2007);
  }

  public void openEditDataPage() {
    if (!TextUtils.isEmpty(EDITDATA_SCHEME)) {
      AccountRouter.getInstance().invokeScheme(EDITDATA_SCHEME);
      UserInfoStats.onEditDataOpen();
    }
  }

  /**
   * VIP accounts, those with vipStatus "1", use the dynamic portrait when it is non-empty. All
   * other cases use the static Uri, which may be null.
   */
  public void showAvatar(Uri portrait, String dynamicPortrait) {
    BoxAccountManager boxAccountManager = (BoxAccountManager) ServiceLocator.getService(BoxAccountManager.SERVICE_REFERENCE);
    BoxAccount boxAccount = boxAccountManager.getBoxAccount();
    if (boxAccount != null && TextUtils.equals("1", boxAccount.vipStatus)) {
      if (!TextUtils.isEmpty(dynamicPortrait)) {
        vipAvatar.setPicUri(Uri.parse(dynamicPortrait));
      } else {
        vipAvatar.setPicUri(portrait);
      }
    } else {
      vipAvatar.setPicUri(portrait);
    }

    // Either loops without limit or plays the number of times the switch returns. Both settings
    // are applied before playback starts below.
    if (AccountSwitchUtils.isDynamicAvatarLoopPlay()) { // 循环播放，无限制
      vipAvatar.setLoopPlay(true);
    } else { // n次播放
      vipAvatar.setLoopPlay(false);
      int playCount = AccountSwitchUtils.getDynamicAvatarPlayCount();
      vipAvatar.setPlayCount(playCount);
    }
    vipAvatar.setPicStartPlay(true);
  }

  /**
   * Called from each onResume. The first call that finds an account copies every field, clears
   * firstLoad and posts a render; later calls only redraw the avatar. LoadDataRunnable is posted
   * in both cases. After a successful first copy it sees firstLoad false and reloads just the
   * avatar. With no account yet, firstLoad stays true and the runnable retries the full copy.
   */
  public void refreshData() {
    final BoxAccount boxAccount = accountManager.getBoxAccount();
    if (firstLoad) {
      if (boxAccount != null) {
        gender = boxAccount.getGender();
        genderText = boxAccount.getGenderText();
        showGender = boxAccount.genderVisible;
        showCity = boxAccount.cityVisible;
        showAge = boxAccount.ageVisible;
        showConstellation = boxAccount.horoscopeVisible;

        if (boxAccount.getAge() != -1) {
          age = String.valueOf(boxAccount.getAge());
        } else {
          // Clearing age here makes the row show the empty-value string, e.g. a reported age of -1
          // gives null.
          age = null;
        }
        horoscope = boxAccount.getHoroscope();
        nicknameEntry = boxAccount.nicknameAudit;
        signatureEntry = boxAccount.signatureAudit;

        // Signature takes the audit content for any non-zero status, while nickname below takes it
        // only for status 1.
        if (signatureEntry != null && signatureEntry.status != 0) {
          signature = signatureEntry.content;
        } else {
          signature = boxAccount.signature;
        }

        city = boxAccount.city;
        if ((nicknameEntry != null) && (nicknameEntry.status == 1)) {
          nickname = nicknameEntry.content;
        } else {
          nickname = boxAccount.getNickname();
        }
        displayName = boxAccount.getDisplayname();

        if (!TextUtils.isEmpty(city)) {
          city = city.replace("-", " ");
        }
        // 获取头像 & 动态头像
        portrait = boxAccount.getPortrait();
        dynamicPortrait = boxAccount.getDynamicPortrait();
        // This is the only place firstLoad becomes false, and only when an account exists.
        firstLoad = false;
        updateViews();
      }
    } else {
      // 重新显示用户资料页面时，更新头像信息
      if (boxAccount != null) {
        portrait = boxAccount.getPortrait();
        dynamicPortrait = boxAccount.getDynamicPortrait();
        if (!TextUtils.isEmpty(portrait)) {
          Uri avatar = Uri.parse(portrait);
          showAvatar(avatar, dynamicPortrait);
        }
      }
    }

    // Posted on every resume, so each resume ends with an avatar reload and another render.
    AccountInfoFetcher.post(new LoadDataRunnable());
  }

  /**
   * Must run after setContentView. It finds each row by id, then reads every row's shared child
   * ids: val, reddot, lable and func_icon.
   */
  public final void initViews() {
    avatarDialogListener = new BDAlertDialogListener();
    headerView = findViewById(R.id.top_bar);
    avatarRow = findViewById(R.id.user_avatar_item);
    ageRow = findViewById(R.id.age);
    constellationRow = findViewById(R.id.constellation);
    usernameRow = findViewById(R.id.username);
    qrCodeRow = findViewById(R.id.qr_code);
    genderRow = findViewById(R.id.gender);
    bannerRow = findViewById(R.id.user_info_banner);
    signatureRow = findViewById(R.id.signature);
    nicknameRow = findViewById(R.id.nickname);
    cityRow = findViewById(R.id.city);
    verifyRow = findViewById(R.id.verify);
    avatarLayout = (RoundDynamicAvatarLayout) avatarRow.findViewById(R.id.image_container);
    vipAvatar = (VipDynamicAvatarView) avatarRow.findViewById(R.id.vip_avatar);
    // Turns off the fade so a replaced avatar appears at once.
    vipAvatar.getHierarchy().setFadeDuration(0);
    avatarBadge = (BadgeView) avatarRow.findViewById(R.id.dot);
    // Badges start hidden. The avatar badge is turned on by updateViews and the username badge by
    // the config check below.
    avatarBadge.setVisibility(View.GONE);

    usernameValue = ((TextView) usernameRow.findViewById(R.id.val));
    usernameBadge = ((TextView) usernameRow.findViewById(R.id.reddot));
    usernameBadge.setVisibility(View.GONE);
    qrCodeValue = ((TextView) qrCodeRow.findViewById(R.id.val));
    qrCodeBadge = ((BadgeView) qrCodeRow.findViewById(R.id.reddot));
    qrCodeBadge.setVisibility(View.GONE);
    ageValue = ((TextView) ageRow.findViewById(R.id.val));
    ageRow.findViewById(R.id.reddot).setVisibility(View.GONE);
    genderValue = ((TextView) genderRow.findViewById(R.id.val));
    genderRow.findViewById(R.id.reddot).setVisibility(View.GONE);
    constellationValue = ((TextView) constellationRow.findViewById(R.id.val));
    constellationRow.findViewById(R.id.reddot).setVisibility(View.GONE);
    signatureValue = ((TextView) signatureRow.findViewById(R.id.val));
    signatureRow.findViewById(R.id.reddot).setVisibility(View.GONE);
    cityValue = ((TextView) cityRow.findViewById(R.id.val));
    cityRow.findViewById(R.id.reddot).setVisibility(View.GONE);
    nicknameValue = ((TextView) nicknameRow.findViewById(R.id.val));
    nicknameRow.findViewById(R.id.reddot).setVisibility(View.GONE);

    accountManager = (BoxAccountManager) ServiceLocator
        .getService(BoxAccountManager.SERVICE_REFERENCE);

    ageLabel = ageRow.findViewById(R.id.lable);
    constellationLabel = constellationRow.findViewById(R.id.lable);
    qrCodeLabel = qrCodeRow.findViewById(R.id.lable);
    genderLabel = genderRow.findViewById(R.id.lable);
    bannerLabel = bannerRow.findViewById(R.id.lable);
    signatureLabel = signatureRow.findViewById(R.id.lable);
    cityLabel = cityRow.findViewById(R.id.lable);
    avatarLabel = avatarRow.findViewById(R.id.lable);
    usernameLabel = usernameRow.findViewById(R.id.lable);
    nicknameLabel = nicknameRow.findViewById(R.id.lable);

    bannerImage = bannerRow.findViewById(R.id.user_info_banner_icon);
    verifyValue = verifyRow.findViewById(R.id.lable);
    verifyRow.findViewById(R.id.reddot).setVisibility(View.GONE);

    qrCodeIcon = qrCodeRow.findViewById(R.id.func_icon);
    ageIcon = ageRow.findViewById(R.id.func_icon);
    constellationIcon = constellationRow.findViewById(R.id.func_icon);
    genderIcon = genderRow.findViewById(R.id.func_icon);
    bannerIcon = bannerRow.findViewById(R.id.func_icon);
    signatureIcon = signatureRow.findViewById(R.id.func_icon);
    cityIcon = cityRow.findViewById(R.id.func_icon);
    avatarIcon = avatarRow.findViewById(R.id.func_icon);
    nicknameIcon = nicknameRow.findViewById(R.id.func_icon);
    usernameIcon = usernameRow.findViewById(R.id.func_icon);
    verifyIcon = verifyRow.findViewById(R.id.func_icon);

    separator1 = findViewById(R.id.separator1);
    separator2 = findViewById(R.id.separator2);
    separator3 = findViewById(R.id.separator3);
    separator4 = findViewById(R.id.separator4);
    qrSeparator = findViewById(R.id.qr_separator);
    separator5 = findViewById(R.id.separator5);
    separator6 = findViewById(R.id.separator6);
    verifySeparator = findViewById(R.id.verify_separator);
    // Called only after every view it touches has been found; an earlier call would hit unassigned
    // fields.
    applyThemeColors();

    ageLabel.setText(2131558770);
    qrCodeLabel.setText(2131558716);
    qrCodeValue.setText(2131558757);
    constellationLabel.setText(2131558777);
    genderLabel.setText(2131558776);
    bannerLabel.setText(2131558746);
    signatureLabel.setText(2131558795);
    cityLabel.setText(2131558773);
    usernameLabel.setText(2131558792);
    nicknameLabel.setText(2131558793);

    avatarLayout.setBgColor(getResources().getColor(2131100873));
    // Corner radius 18.5 dp and stroke 0.22 dp, both converted to pixels for the current screen.
    avatarLayout.setCorner(DeviceUtils.ScreenSizeUtils.dp2px(AppContextHolder.getAppContext(), 18.5f));
    avatarLayout.setStrokeWidth(DeviceUtils.ScreenSizeUtils.dp2px(AppContextHolder.getAppContext(), 0.22f));
    avatarLayout.setStrokeColor(getResources().getColor(2131100346));
    // The QR row and its separator are shown or hidden together.
    if (AccountSwitchUtils.isQrCodeEntranceEnabled()) {
      qrCodeRow.setVisibility(View.VISIBLE);
      qrSeparator.setVisibility(View.VISIBLE);
    } else {
      qrCodeRow.setVisibility(View.GONE);
      qrSeparator.setVisibility(View.GONE);
    }

    ageRow.setOnClickListener(new AgeClickListener());
    constellationRow.setOnClickListener(new ConstellationClickListener());
    avatarRow.setOnClickListener(new AvatarClickListener());
    genderRow.setOnClickListener(new GenderClickListener());
    qrCodeRow.setOnClickListener(new QrCodeClickListener());
    bannerRow.setOnClickListener(new BannerClickListener());
    signatureRow.setOnClickListener(new SignatureClickListener());
    cityRow.setOnClickListener(new CityClickListener());
    nicknameRow.setOnClickListener(new NicknameClickListener());

    // Defaults to false when the key is missing. The value is also captured by
    // UsernameClickListener, so the listener knows whether a click must clear it.
    boolean isReddotShow = ConfigStore.getInstance().getBoolean("username_entrance_reddot_switch", false);
    if (isReddotShow) {
      usernameBadge.setVisibility(View.VISIBLE);
    } else {
      usernameBadge.setVisibility(View.GONE);
    }
    usernameRow.setOnClickListener(new UsernameClickListener(isReddotShow));
    // Evaluated once here, so a later login or verification does not update the row until
    // initViews runs again.
    boolean showVerifyEntry = shouldShowVerifyEntry();
    verifySeparator.setVisibility( showVerifyEntry ? View.VISIBLE : View.GONE );
    verifyRow.setVisibility(showVerifyEntry ? View.VISIBLE : View.GONE);

    if (showVerifyEntry) {
      // An empty verify title falls back to the 2131558796 string.
      if (!TextUtils.isEmpty(IntensivePayUtils.getVerifyTitle())) {
        verifyValue.setText(IntensivePayUtils.getVerifyTitle());
      } else {
        verifyValue.setText(2131558796);
      }
    }
    verifyRow.setOnClickListener(new VerifyClickListener());
    // The left zone is wired only when a title bar exists.
    if (getTitleBar() != null) {
      getTitleBar().setLeftZoneOnClickListener(new LeftZoneClickListener());
    }
  }

  /**
   * determine whether to show intensive_pay verify option
   */
  public final boolean shouldShowVerifyEntry() {
    boolean verifyEnabled = IntensivePayUtils.isVerifyEnabled();
    BoxAccountManager boxAccountManager = (BoxAccountManager) ServiceLocator
        .getService(BoxAccountManager.SERVICE_REFERENCE);
    boolean isLogin = boxAccountManager.isLogin(2);
    BoxAccount boxAccount = boxAccountManager.getBoxAccount();
    // A null account counts as not verified. Example: switch on, logged in and no account gives
    // true; payVerifyState "1" gives false.
    boolean isVerified = boxAccount != null && TextUtils.equals(boxAccount.payVerifyState, "1");
    return verifyEnabled && isLogin && !isVerified;
  }

  /**
   * Re-reads every background, text color, icon font and separator color from resources. initViews
   * calls it once, and onNightModeChanged calls it again so the current mode's resources apply.
   * The invalidate calls make the avatar and badges redraw.
   */
  public final void applyThemeColors() {
    vipAvatar.invalidate();
    avatarBadge.invalidate();
    qrCodeBadge.invalidate();
    headerView.setBackgroundColor(getResources().getColor(2131100873));
    avatarRow.setBackground(ResourcesCompat.getDrawable(getResources(), 2131362404, null));
    ageRow.setBackground(ResourcesCompat.getDrawable(getResources(), 2131362404, null));
    qrCodeRow.setBackground(ResourcesCompat.getDrawable(getResources(), 2131362404, null));
    constellationRow.setBackground(ResourcesCompat.getDrawable(getResources(), 2131362404, null));
    genderRow.setBackground(ResourcesCompat.getDrawable(getResources(), 2131362404, null));
    signatureRow.setBackground(ResourcesCompat.getDrawable(getResources(), 2131362404, null));
    cityRow.setBackground(ResourcesCompat.getDrawable(getResources(), 2131362404, null));
    usernameRow.setBackground(ResourcesCompat.getDrawable(getResources(), 2131362404, null));
    nicknameRow.setBackground(ResourcesCompat.getDrawable(getResources(), 2131362404, null));
    verifyRow.setBackground(ResourcesCompat.getDrawable(getResources(), 2131362404, null));
    bannerRow.setBackground(ResourcesCompat.getDrawable(getResources(), 2131362404, null));

    ageLabel.setTextColor(getResources().getColor(2131100877));
    qrCodeLabel.setTextColor(getResources().getColor(2131100877));
    constellationLabel.setTextColor(getResources().getColor(2131100877));
    genderLabel.setTextColor(getResources().getColor(2131100877));
    signatureLabel.setTextColor(getResources().getColor(2131100877));
    cityLabel.setTextColor(getResources().getColor(2131100877));
    avatarLabel.setTextColor(getResources().getColor(2131100877));
    usernameLabel.setTextColor(getResources().getColor(2131100877));
    nicknameLabel.setTextColor(getResources().getColor(2131100877));
    verifyValue.setTextColor(getResources().getColor(2131100877));
    bannerLabel.setTextColor(getResources().getColor(2131100877));

    qrCodeValue.setTextColor(getResources().getColor(2131100875));
    ageValue.setTextColor(getResources().getColor(2131100875));
    constellationValue.setTextColor(getResources().getColor(2131100875));
    genderValue.setTextColor(getResources().getColor(2131100875));
    signatureValue.setTextColor(getResources().getColor(2131100875));
    cityValue.setTextColor(getResources().getColor(2131100875));
    usernameValue.setTextColor(getResources().getColor(2131100875));
    nicknameValue.setTextColor(getResources().getColor(2131100875));

    qrCodeIcon.setFontPath(2131558657);
    qrCodeIcon.setIconFont(2131558640);
    qrCodeIcon.setIconFontColorId(2131100883);
    ageIcon.setFontPath(2131558657);
    ageIcon.setIconFont(2131558640);
    ageIcon.setIconFontColorId(2131100883);
    constellationIcon.setFontPath(2131558657);
    constellationIcon.setIconFont(2131558640);
    constellationIcon.setIconFontColorId(2131100883);
    genderIcon.setFontPath(2131558657);
    genderIcon.setIconFont(2131558640);
    genderIcon.setIconFontColorId(2131100883);
    bannerIcon.setFontPath(2131558657);
    bannerIcon.setIconFont(2131558640);
    bannerIcon.setIconFontColorId(2131100883);
    signatureIcon.setFontPath(2131558657);
    signatureIcon.setIconFont(2131558640);
    signatureIcon.setIconFontColorId(2131100883);
    cityIcon.setFontPath(2131558657);
    cityIcon.setIconFont(2131558640);
    cityIcon.setIconFontColorId(2131100883);
    avatarIcon.setFontPath(2131558657);
    avatarIcon.setIconFont(2131558640);
    avatarIcon.setIconFontColorId(2131100883);
    nicknameIcon.setFontPath(2131558657);
    nicknameIcon.setIconFont(2131558640);
    nicknameIcon.setIconFontColorId(2131100883);
    usernameIcon.setFontPath(2131558657);
    usernameIcon.setIconFont(2131558640);
    usernameIcon.setIconFontColorId(2131100883);
    verifyIcon.setFontPath(2131558657);
    verifyIcon.setIconFont(2131558640);
    verifyIcon.setIconFontColorId(2131100883);
    bannerImage.setImageDrawable(ResourcesCompat.getDrawable(getResources(), 2131363600, null));

    separator1.setBackgroundColor(getResources().getColor(2131100872));
    separator2.setBackgroundColor(getResources().getColor(2131100872));
    qrSeparator.setBackgroundColor(getResources().getColor(2131100872));
    separator3.setBackgroundColor(getResources().getColor(2131100872));
    separator4.setBackgroundColor(getResources().getColor(2131100872));
    separator5.setBackgroundColor(getResources().getColor(2131100872));
    separator6.setBackgroundColor(getResources().getColor(2131100872));
    verifySeparator.setBackgroundColor(getResources().getColor(2131100872));
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Any OK result with data ORs its growth extra into the sticky flag and fetches the manager
    // again. Each branch below then reads the current account, not the result intent, and updates
    // only its own row.
    if (resultCode == RESULT_OK && data != null) {
      boolean isNeedGrowth
          = data.getBooleanExtra("extra_need_growth_event_key", false);
      needGrowthEvent = needGrowthEvent || isNeedGrowth;
      accountManager = (BoxAccountManager) ServiceLocator.getService(BoxAccountManager.SERVICE_REFERENCE);
    }
    switch (requestCode) {
      case 2001: {
        if (resultCode == RESULT_OK) {
          BoxAccount boxAccount = accountManager.getBoxAccount();
          if (boxAccount != null) {
            String newPortrait = boxAccount.getPortrait();
            String newDynamicPortrait = boxAccount.getDynamicPortrait();
            if (!TextUtils.isEmpty(newPortrait)) {
              Uri portrait = Uri.parse(newPortrait);
              // 更新头像的缓存机制, 去掉fresco的图片缓存
              refreshAvatarCache(portrait);
              showAvatar(portrait, newDynamicPortrait);
            }
            // Set whenever the result is OK and an account exists, even if the portrait turned out
            // empty.
            avatarChanged = true;
            needGrowthEvent = true;
          }
        }
        break;
      }
      case 2002: {
        if (resultCode == RESULT_OK) {
          BoxAccount boxAccount = accountManager.getBoxAccount();
          if (boxAccount != null) {
            showAge = boxAccount.ageVisible;
            // Example: a reported age of -1 gives null, which shows the 2131560695 string.
            age = boxAccount.getAge() != -1 ? String.valueOf(boxAccount.getAge()) : null;
            if (TextUtils.isEmpty(age)) {
              ageValue.setText(getResources().getString(2131560695));
            } else if (!showAge) {
              ageValue.setText(getResources().getString(2131560680));
            } else {
              ageValue.setText(age);
            }
            showConstellation = boxAccount.horoscopeVisible;
            horoscope = boxAccount.getHoroscope();
            // Unlike age, the constellation row has no empty-value case; a null horoscope with the
            // flag on sets empty text.
            if (!showConstellation) {
              constellationValue.setText(getResources().getString(2131560680));
            } else {
              constellationValue.setText(horoscope);
            }
            // A missing intent or missing extra counts as unchanged.
            if (data != null) {
              boolean isModify = data.getBooleanExtra("extra_is_modify_birthday_key", false);
              if (isModify) {
                birthdayChanged = true;
              } else {
                birthdayChanged = false;
              }
            } else {
              birthdayChanged = false;
            }
          }
        }
        break;
      }
      case 2004: {
        if (resultCode == RESULT_OK) {
          BoxAccount boxAccount = accountManager.getBoxAccount();
          if (boxAccount != null) {
            showGender = boxAccount.genderVisible;
            genderText = boxAccount.getGenderText();
            gender = boxAccount.getGender();
            // Gender checks the visibility flag before emptiness, the reverse of updateViews, so
            // hidden gender shows the 2131560680 string even with no text.
            if (!showGender) {
              genderValue.setText(getResources().getString(2131560680));
            } else {
              if (TextUtils.isEmpty(genderText)) {
                String defaultGender = getResources().getString(2131560695);
                genderValue.setText(defaultGender);
              } else {
                genderValue.setText(genderText);
              }
            }
            if (data != null) {
              boolean isModify = data.getBooleanExtra("extra_result_data_gender_is_modify_key", false);
              if (isModify) {
                genderChanged = true;
              } else {
                genderChanged = false;
              }
            } else {
              genderChanged = false;
            }
          }
        }
        break;
      }
      case 2005: {
        if (resultCode == RESULT_OK) {
          BoxAccount boxAccount = accountManager.getBoxAccount();
          if (boxAccount != null) {
            BoxAccount.AuditInfo signatureInfo = boxAccount.signatureAudit;
            // Same audit rule as refreshData: any non-zero status shows the audit content.
            if (signatureInfo != null && signatureInfo.status != 0) {
              signature = signatureInfo.content;
            } else {
              signature = boxAccount.signature;
            }
            signatureValue.setText(signature);
            signatureChanged = true;
          }
        }
        break;
      }
      case 2006: {
        if (resultCode == RESULT_OK) {
          BoxAccount boxAccount = accountManager.getBoxAccount();
          if (boxAccount != null) {
            showCity = boxAccount.cityVisible;
            city = boxAccount.city;
            // The separator is replaced before the three-way display rule, matching the load
            // paths.
            if (!TextUtils.isEmpty(city)) {
              city = city.replace("-", " ");
            }
            if (TextUtils.isEmpty(city)) {
              cityValue.setText(getResources().getString(2131560695));
            } else if (!showCity) {
              cityValue.setText(getResources().getString(2131560680));
            } else {
              cityValue.setText(city);
            }
            if (data != null) {
              boolean isModify = data.getBooleanExtra("extra_is_modify_city_key", false);
              if (isModify) {
                cityChanged = true;
              } else {
                cityChanged = false;
              }
            } else {
              cityChanged = false;
            }
          }
        }
        break;
      }
      case 2007: {
        if (resultCode == RESULT_OK) {
          BoxAccount boxAccount = accountManager.getBoxAccount();
          if (boxAccount != null) {
            BoxAccount.AuditInfo nicknameInfo = boxAccount.nicknameAudit;
            // Audit content is shown only for status 1; otherwise the account's nickname is used.
            if (nicknameInfo != null && nicknameInfo.status == 1) {
              nickname = nicknameInfo.content;
            } else {
              nickname = boxAccount.getNickname();
            }

            nicknameValue.setText(nickname);
            nicknameChanged = true;
          }
        }
        break;
      }
    }
  }

  /**
   * Builds {"data":{...},"status":"0"} with "1" for each changed field; a birthday change sets
   * both age and constellation. Example: gender and city changed gives data
   * {"gender":"1","addr":"1"}.
   */
  public void setProfileResult() {
    JSONObject result = new JSONObject();
    try {
      JSONObject changes = new JSONObject();
      if (avatarChanged) {
        changes.put("avatar", "1");
      }
      if (birthdayChanged) {
        changes.put("age", "1");
        changes.put("constellation", "1");
      }
      if (genderChanged) {
        changes.put("gender", "1");
      }
      if (signatureChanged) {
        changes.put("sign", "1");
      }
      if (cityChanged) {
        changes.put("addr", "1");
      }
      if (nicknameChanged) {
        changes.put("nickname", "1");
      }
      result.put("data", changes);
      result.put("status", "0");
      // The data object is sent on the profilechanged channel even when nothing changed, in which
      // case it is "{}".
      ChannelMessenger.send(this, "com.baidu.channel.account.profilechanged", changes.toString());
    } catch (JSONException e) {
      // ignored
    }
    String resultStr = result.toString();
    if (!TextUtils.isEmpty(resultStr)) {
      Intent intent = new Intent();
      intent.putExtra("extra_result_data_key", resultStr);
      intent.putExtra("extra_need_growth_event_key", needGrowthEvent);
      // The result carries the JSON string and the growth flag. Each exit path calls this again,
      // and the last call sets the result.
      setResult(RESULT_OK, intent);
    }
  }

  public void openBirthdayEditor()
  {
    BoxAccount boxAccount = accountManager.getBoxAccount();
    // An empty birthday is sent when there is no account; age and horoscope come from this page's
    // fields.
    String birthday = boxAccount != null ? boxAccount.birthday : "";
    Intent intent = new Intent(AccountUserInfoEditActivity.this, AccountBirthdayEditActivity.class);
    intent.putExtra("extra_age_key", age);
    intent.putExtra("extra_horoscope_key", horoscope);
    intent.putExtra("extra_show_star_key", showConstellation);
    intent.putExtra("extra_show_age_key", showAge);
    intent.putExtra("extra_birthday_key", birthday);
    intent.putExtra("extra_is_show_tool_bar_key", showToolbar);
    intent.putExtra("extra_left_image_src_key", leftImageSrc);

    startActivityForResult(intent, 2002);
  }

  @Override
  public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
  }

  @Override
  public void onPause() {
    super.onPause();
    // Stops dynamic avatar playback; the refreshData call in onResume starts it again through
    // showAvatar when a portrait exists.
    vipAvatar.setDynamicPicStop();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Android delivers onActivityResult before onResume, so the result branches update their rows
    // first, and this call only refreshes the avatar after the first load.
    refreshData();
  }

  @Override
  public void onStart() {
    super.onStart();
  }

  @Override
  public void onStop() {
    super.onStop();
  }

  @Override
  public RelativeLayout getRootLayout() {
    return null;
  }

  @Override
  public boolean onBottomBarElementClickEvent(BarElementClickContext context) {
    if (context.getElementId() == BottomBarElementID.ELEMENT_ID_BACK) {
      // The result is set before the base class handles the back element.
      setProfileResult();
    }
    return super.onBottomBarElementClickEvent(context);
  }

  @Override
  public UnifiedBottomBarOption getBottomBarOption() {
    return new BottomBarOptionFloatingBack();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Applied before super.onCreate.
    ImmersiveModeChecker.apply(this, true);
    super.onCreate(savedInstanceState);
    setContentView(2132213818);
    // Must follow setContentView, because initViews looks up views in that layout.
    initViews();
    // 设置页面切换动画
    setPendingTransitions(R.anim.slide_in_from_right, R.anim.slide_out_to_left, R.anim.slide_in_from_left,
        R.anim.slide_out_to_right);
    customAnimEnabled = true;
    final Bundle args = getIntent().getExtras();
    // Without a title bar, title and toolbar setup are skipped entirely.
    if (getTitleBar() == null) {
      return;
    }

    if (args != null) {
      String titleStr = args.getString("extra_title_key");
      // An empty or missing extra_title_key falls back to the 2131560679 title. With extras
      // present, initToolBar is used; without them, CommonToolBarHelper.setup is used.
      if (TextUtils.isEmpty(titleStr)) {
        getTitleBar().setTitle(2131560679);
      } else {
        getTitleBar().setTitle(titleStr);
      }
      initToolBar();
    } else {
      getTitleBar().setTitle(2131560679);
      CommonToolBarHelper.setup(this);
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onBackPressed() {
    // setProfileResult runs before super, so the caller gets the change flags when the activity
    // finishes.
    setProfileResult();
    super.onBackPressed();
  }

  @Override
  public void onToolBarBackPressed() {
    // Same order as onBackPressed: result first, then the base toolbar back handling.
    setProfileResult();
    super.onToolBarBackPressed();
  }

  @Override
  public void onNightModeChanged(boolean nightMode) {
    super.onNightModeChanged(nightMode);
    // Re-applies colors and drawables so the rows match the new mode.
    applyThemeColors();
  }
}
