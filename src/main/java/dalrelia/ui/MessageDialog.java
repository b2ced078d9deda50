/*
 * Adds a text message to ConfirmDialog by inflating a message layout and installing it as the
 * custom content view. setMessage makes the text view visible and sets its text. Buttons and their
 * listeners stay with ConfirmDialog.
 */
package dalrelia.ui;

import com.wantalk.dralatec.R;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class MessageDialog extends ConfirmDialog {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public TextView messageView;

    public MessageDialog(Activity activity) {
        super(activity);
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext newInitContext = TitanRuntime.newInitContext();
            Object[] objArr = {activity};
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
        // The parent constructor has already built the dialog and its content container, so
        // setCustomView can place the message layout into it here.
        View contentView = View.inflate(activity, R.layout.dalrelia_message_dialog_content_layout, null);
        if (contentView != null) {
            this.messageView = contentView.findViewById(R.id.content_textview);
            setCustomView(contentView);
        }
    }

    /**
     * Returns MessageDialog so the message setter can start a chain. Does nothing if the text view
     * was not found.
     */
    public MessageDialog setMessage(String message) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(1048576, this, message);
            if (invokeL != null) {
                return (MessageDialog) invokeL.objValue;
            }
        }
        View view = this.messageView;
        if (view != null) {
            view.setVisibility(View.VISIBLE);
            this.messageView.setText(message, TextView.BufferType.SPANNABLE);
        }
        return this;
    }

    @Override // dalrelia.ui.ConfirmDialog, android.app.Dialog
    public void show() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048577, this) == null) {
            // Passes straight to ConfirmDialog.show, which reapplies the button style and displays
            // the dialog.
            super.show();
        }
    }
}
