/*
 * Dialog item handler that, when tapped, shows a toast on the presenter's view using a string
 * resource read through the presenter's context.
 */
package voicerecord2;

import android.view.View;

import com.baidu.android.ext.widget.dialog.BdAlertDialog;

public class CancelClickListener implements BdAlertDialog.OnItemClickListener {
  public RecordPresenterImpl presenter;

  public CancelClickListener(RecordPresenterImpl presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onItemClick(View view) {
    presenter.view.showToast(
        presenter.context.getString(2131560208));
  }
}
