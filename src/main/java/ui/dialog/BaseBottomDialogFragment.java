/*
 * Base for dialogs that sit at the bottom of the screen; subclasses supply a layout through
 * getLayoutResId and handle clicks through onClick. Along the fragment lifecycle, onCreate picks a
 * titleless small dialog style. onCreateView then inflates the layout and sets the window
 * animation. Finally, onActivityCreated stretches the window to full width at the bottom over a
 * dimmed background.
 */
package ui.dialog;

import com.wantalk.dralatec.R;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public abstract class  BaseBottomDialogFragment extends DialogFragment implements View.OnClickListener{
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public BaseBottomDialogFragment() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLLL(1048579, this, inflater, container, savedInstanceState);
            if (result != null) {
                return (View) result.objValue;
            }
        }
        View contentView = inflater.inflate(this.getLayoutResId() , container);
        // Requires the fragment to be shown as a dialog, since getDialog() and its window are used
        // without a null check.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.Dialog_Share;
        return contentView;
    }

    public abstract int getLayoutResId();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048578, this, savedInstanceState) == null) {
            super.onCreate(savedInstanceState);
            // setStyle has to run before the dialog is created, and onCreate comes before that
            // point in the lifecycle.
            setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dialog_Small);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048577, this, savedInstanceState) == null) {
            Window window = getDialog().getWindow();
            View decorView = window.getDecorView();
            // Clearing the decor padding lets the MATCH_PARENT width reach the screen edges
            // instead of stopping at the window background's insets.
            decorView.setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // At 0.5 the activity behind is dimmed to half brightness; 0 would leave it undimmed
            // and 1 fully black.
            attributes.dimAmount = 0.5f;
            attributes.gravity = Gravity.BOTTOM;
            window.setAttributes(attributes);
            super.onActivityCreated(savedInstanceState);
        }
    }
}
