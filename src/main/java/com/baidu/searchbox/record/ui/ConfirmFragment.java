/*
 * Shows a pre-recording confirmation screen where the confirm button stays disabled until a rule
 * checkbox is ticked, and the ticked state is saved in SettingsStore. createContentView inflates
 * the layout and caches the views, and bindViews must run after it because it configures the title
 * bar and checkbox through those fields. On confirm, a held model is passed straight to the
 * "record" page. With no model, a ConfirmTask load is posted to a shared handler thread; it shows
 * a loading dialog and later stores the AlbumGroup it gets back into model.
 */
package com.baidu.searchbox.record.ui;

import com.wantalk.dralatec.R;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.baidu.searchbox.record.model.LyrebirdConstant;
import com.baidu.searchbox.record.widget.LyrebirdTitleBar;

import app.audio.Disposable;
import app.gallery.AlbumGroup;
import app.util.HandlerThreadManager;
import app.util.DalreliaReport;
import app.util.SettingsStore;
import dalrelia.ui.LoadingDialog;
import dalrelia.ui.ToastUtils;
import zy.RecordManager;

public class ConfirmFragment extends DalreliaFragment implements View.OnClickListener{

    public CheckBox ruleCheckBox;
    public View confirmButton;
    public Context context;
    public View rootView;
    public LyrebirdTitleBar titleBar;
    public Disposable subscription;
    public LoadingDialog loadingDialog;
    /**
     * Sent to the record page as "noise_level"; it stays -1 unless something assigns it first.
     */
    public int noiseLevel = -1;
    /**
     * Stays null until a load delivers a result, and whether it is null decides what a confirm
     * click does.
     */
    public AlbumGroup model;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getContext();
        rootView = inflater.inflate(R.layout.fragment_dalrelia_record_ready, container, false);
        // The bottom padding is 0 when there is no config.
        rootView.setPadding(0, 0, 0, config == null ? 0 : config.bottomPadding);

        titleBar = (LyrebirdTitleBar) rootView.findViewById(R.id.id_dalrelia_title);
        ruleCheckBox = (CheckBox) rootView.findViewById(R.id.id_check_rule);
        confirmButton = rootView.findViewById(R.id.id_write_confirm);
        confirmButton.setOnClickListener(this);
        return rootView;
    }

  @Override public void bindViews(View view) {
    setupTitleBar();
    // The checkbox starts from the saved flag, so a user who ticked it before sees it ticked with
    // the button enabled.
    setupCheckState(isHelpRead());
  }

  public void showToast(String msg) {
        // The context is fetched again if it is missing, and the method returns silently while the
        // fragment is detached.
        if (this.context == null) {
            this.context = getContext();
        }

        if (this.context == null) {
            return;
        }
        ToastUtils.showShortToast(this.context, msg == null ? "录制跳转失败" : msg);
    }

    @Override
    public DalreliaFragment.PageStyle getPageStyle() {
        return PageStyle.BLACK;
    }

    public void openRulePage() {
        if (listener != null) {
            listener.openUrl("https://rules.example/map/2020/regulation-tofeed?tpltype=1");
        }
    }

    public void navigateToRecord() {
        Bundle bundle = new Bundle();
        bundle.putInt("noise_level", noiseLevel);
        bundle.putSerializable("model", model);
        switchPage("record", bundle);
        if (listener != null) {
          // Reaching this line requires model to be non-null, since groupId is read from it.
          listener.onPageEntered(model.groupId, 1);
        }
    }

    public void dismissLoading() {
        if (this.loadingDialog != null) {
            this.loadingDialog.dismiss();
        }
    }

    /**
     * The listener is attached only after setChecked, so setting the initial value does not fire
     * saveHelpRead and write the stored flag back.
     */
    public final void setupCheckState(boolean isChecked) {
        ruleCheckBox.setChecked(isChecked);
        confirmButton.setEnabled(isChecked);

        ruleCheckBox.setOnCheckedChangeListener(new HelpCheckedListener(this));
        View ruleLink = rootView.findViewById(R.id.id_txt_rule);
        ruleLink.setOnClickListener(new RuleLinkClickListener(this));
    }

    public final void setupTitleBar() {
        // The title bar is shown only when config exists and asks for it; showBackView controls
        // the left button.
        if (config != null && config.showTitleBar) {
            titleBar.setVisibility(View.VISIBLE);
            titleBar.setLeftOnClickedListener(new TitleLeftClickListener(this));
            titleBar.setMiddleText("录制注意事项");
            titleBar.setRightText("规则");
            titleBar.setRightOnClickedListener(new RuleClickListener(this));
            titleBar.setLeftShow(config.showBackView);
        } else {
            titleBar.setVisibility(View.GONE);
        }
    }

    public final boolean isHelpRead() {
        // Returns false when the flag has never been stored.
        return SettingsStore.getInstance(context).getBoolean(LyrebirdConstant.SettingKey.DALRELIA_HELP_READED.name(), false);
    }

    public final void loadInBackground(ConfirmTask task) {
        HandlerThreadManager.getInstance().handler.post(new LoadRunnable(this, task));
    }

    public void saveHelpRead(boolean helped) {
        // Writes through RecordManager's context rather than the context field, so it works even
        // when context was never set.
        SettingsStore.getInstance(RecordManager.getAppContext()).putBoolean(LyrebirdConstant.SettingKey.DALRELIA_HELP_READED.name(), helped);
    }

    public void showLoading() {
        if (this.context == null) {
            this.context = getContext();
        }

        if (this.context == null) {
            return;
        }

        // The dialog is created once and reused, and its message is set again on every show.
        if (this.loadingDialog == null) {
            this.loadingDialog = new LoadingDialog(this.context);
        }
        this.loadingDialog.setMessage("请求中...");
        this.loadingDialog.show();
    }

    @Override
    public void onClick(View v) {
        if (v == confirmButton) {
            // A null model triggers a load, while a model kept from an earlier load skips the load
            // and navigates directly.
            if (model == null) {
                ConfirmTask task = new ConfirmTask(this);
                loadInBackground(task);
            } else {
              navigateToRecord();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (subscription != null) {
            subscription.dispose();
            // Nulling the field keeps a repeated onDestroy from disposing the subscription twice.
            subscription = null;
        }
      DalreliaReport.info("confirmfragment", "lifecircle", "onDestroy");
    }

  @Override public void onResume() {
    super.onResume();
    DalreliaReport.info("confirmfragment", "lifecircle", "onResume");
  }
}
