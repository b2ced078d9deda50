/*
 * Runnable that detaches a given loading view through ToastLoadingUtils.removeToastView when run,
 * such as after a posted delay.
 */
package app.toast;

import com.baidu.poly.widget.toast.ToastLoadingView;

public class RemoveViewTask implements Runnable {
    public ToastLoadingView view;

    public RemoveViewTask(ToastLoadingView toastLoadingView) {
        this.view = toastLoadingView;
    }

    @Override // java.lang.Runnable
    public void run() {
        ToastLoadingUtils.removeToastView(this.view);
    }
}
