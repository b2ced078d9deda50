/*
 * Builds a bottom-anchored dialog with confirm, cancel and close controls. The constructor
 * inflates the layout and sets the window size through initViews. The close control is wired to
 * dismiss the dialog, while the confirm and cancel controls do nothing until callers pass
 * listeners through the two setters. Each setter replaces any earlier listener, and the dialog
 * adds no dismissal of its own.
 */
package dalrelia.ui;

import com.wantalk.dralatec.R;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class SimpleDialog extends Dialog {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    /**
     * These fields are null until initViews runs from the constructor.
     */
    public TextView confirmButton = null;
    public TextView cancelButton = null;
    public TextView closeButton = null;

    public SimpleDialog(Context context) {
        super(context, R.style.TransparentDialog);
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext newInitContext = TitanRuntime.newInitContext();
            Object[] objArr = {context};
            newInitContext.initArgs = objArr;
            interceptable.invokeUnInit(65536, newInitContext);
            int i = newInitContext.flag;
            if ((i & 1) != 0) {
                int i2 = i & 2;
                newInitContext.thisArg = this;
                interceptable.invokeInitBody(65536, newInitContext);
                return;
            }
        }
        initViews(context);
    }

    /**
     * Must run before the setters, because this is the one place the three button fields are
     * assigned.
     */
    public final void initViews(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048576, this, context) == null) {
            View contentView = View.inflate(context, R.layout.dalrelia_simple_dialog_layout, null);
            this.confirmButton = contentView.findViewById(R.id.confirm_btn);
            this.cancelButton = contentView.findViewById(R.id.cancel_btn);
            this.closeButton = contentView.findViewById(R.id.delete_btn);
            // The close control is the one control wired here; it dismisses through
            // DismissClickListener.
            this.closeButton.setOnClickListener(new DismissClickListener(this));
            setContentView(contentView);
            // getWindow works before show, so the layout is fixed here: full width, wrapped
            // height, bottom gravity.
            Window window = getWindow();
            if (window != null) {
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
                attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(attributes);
                window.setGravity(Gravity.BOTTOM);
            }
        }
    }

    /**
     * Replaces the cancel button's listener. The dialog stays open unless that listener dismisses
     * it.
     */
    public void setCancelListener(View.OnClickListener onClickListener) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048577, this, onClickListener) == null) {
            this.cancelButton.setOnClickListener(onClickListener);
        }
    }

    /**
     * Replaces the confirm button's listener. As with cancel, closing the dialog is up to the
     * listener.
     */
    public void setConfirmListener(View.OnClickListener onClickListener) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048578, this, onClickListener) == null) {
            this.confirmButton.setOnClickListener(onClickListener);
        }
    }
}
