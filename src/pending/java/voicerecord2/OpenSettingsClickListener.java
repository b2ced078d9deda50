/*
 * Dialog item handler that logs, then opens the system app-details settings screen for this app's
 * package.
 */
package voicerecord2;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.baidu.android.ext.widget.dialog.BdAlertDialog;

import app.link.bridge.LoggerLocator;

public class OpenSettingsClickListener implements BdAlertDialog.OnItemClickListener {
  public RecordPresenterImpl presenter;

  public OpenSettingsClickListener(RecordPresenterImpl presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onItemClick(View view) {
    LoggerLocator.getLogger().d("voice_record", "RecordPresenterImpl onRequestPermissionsResult: to setting");
    Intent intent = new Intent();
    //跳转到应用详情界面
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
    // A "package" scheme URI carrying the context's package name is the data
    // ACTION_APPLICATION_DETAILS_SETTINGS uses to choose which app's details to open.
    Uri uri = Uri.fromParts("package", presenter.context.getPackageName(), null);
    intent.setData(uri);
    // setFlags replaces the earlier addFlags with the same NEW_TASK flag, which lets startActivity
    // work from a non-Activity context.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    presenter.context.startActivity(intent);
  }
}
