/*
 * Turns a click into a confirmed instalment choice. It writes the owning PeriodView's current
 * selection into the model's item flags, then tells that view's listener to confirm and to close
 * with the reason "confirm".
 */
package com.baidu.poly.widget;

import android.view.View;

import java.util.List;

import period.PeriodItem;

/**
 * 点击确定按钮
 */
public class ConfirmClickListener implements View.OnClickListener {

    /**
     * PeriodView
     */
    public PeriodView periodView;

    /**
     * 构造函数
     *
     * @param periodView PeriodView
     */
    public ConfirmClickListener(PeriodView periodView) {
        this.periodView = periodView;
    }

    @Override
    public void onClick(View v) {
        // The listener, the model, its period info and the item list must all be present. If any
        // is missing, the click does nothing: no flags change and no callback runs.
        if (periodView.listener != null && periodView.model != null
                && periodView.model.periodInfo != null && periodView.model.periodInfo != null
                && periodView.model.periodInfo.items != null) {
            List<PeriodItem> list = periodView.model.periodInfo.items;
            // 仅将当前选中的分期项标记为 "1"，其余为 "0"
            for (int i = 0; i < list.size(); i++) {
                PeriodItem periodItem = list.get(i);
                // This is an identity check. selectedItem must be the very object held in the
                // list, since an equal copy would still be marked "0".
                if (periodView.selectedItem == periodItem) {
                    periodItem.selected = "1";
                } else {
                    periodItem.selected = "0";
                }
            }

            // onConfirm runs only after every flag is written, so the listener reads the final
            // selection. The close with reason "confirm" follows it.
            periodView.listener.onConfirm();
            periodView.listener.onClose("confirm");
        }
    }

}
