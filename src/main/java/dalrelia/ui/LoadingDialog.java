/*
 * Shows a bottom-anchored loading panel with a message, an optional close button and an optional
 * rotating spinner. The constructor inflates the layout and builds the rotation, and setConfig
 * then decides from a DialogConfig whether the close button and spinner appear. show starts the
 * rotation and dismiss clears it, but both do so only when a config with showAnimation is set, so
 * setConfig must come before show. Window placement is applied in onCreate.
 */
package dalrelia.ui;

import com.wantalk.dralatec.R;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class LoadingDialog extends Dialog {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public ImageView spinner;
    /**
     * Stays null until setConfig receives a non-null value. show and dismiss treat null as no
     * animation.
     */
    public DialogConfig config;
    public ImageView closeButton;
    public TextView messageView;
    public Animation rotateAnimation;

    public LoadingDialog(Context context) {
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
        View contentView = View.inflate(context, R.layout.dalrelia_loading_content_layout, null);
        // The close button starts hidden until a config asks for it.
        this.closeButton = contentView.findViewById(R.id.loading_close_view);
        this.closeButton.setVisibility(View.GONE);
        setContentView(contentView);
        this.messageView = contentView.findViewById(R.id.loading_message_view);
        this.spinner = contentView.findViewById(R.id.loading_spinner_view);
        // Back-key cancellation is off, so the dialog closes through dismiss, for example from the
        // close button's listener.
        setCancelable(false);
        // Spins a full turn about the view's own centre (pivot 0.5/0.5). Each turn takes 1500 ms
        // at constant speed and repeats forever.
        this.rotateAnimation = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        this.rotateAnimation.setDuration(1500L);
        this.rotateAnimation.setFillAfter(true);
        this.rotateAnimation.setInterpolator(new LinearInterpolator());
        this.rotateAnimation.setRepeatCount(Animation.INFINITE);
    }

    /**
     * A null config is ignored and leaves the previous one in place. Otherwise the close button
     * gets the config's listener when it is visible and is made unclickable when it is hidden. The
     * spinner's visibility follows showAnimation, but the rotation itself starts only in show.
     */
    public void setConfig(DialogConfig dialogConfig) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048576, this, dialogConfig) == null) {
            if (dialogConfig == null) {
                return;
            }
            this.config = dialogConfig;
            if (dialogConfig.closeVisible) {
                this.closeButton.setVisibility(View.VISIBLE);
                this.closeButton.setOnClickListener(dialogConfig.closeListener);
            } else {
                this.closeButton.setVisibility(View.GONE);
                this.closeButton.setClickable(false);
            }
            if (dialogConfig.showAnimation) {
                this.spinner.setVisibility(View.VISIBLE);
                return;
            }
            this.spinner.setVisibility(View.GONE);
        }
    }

    public void setMessage(String message) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048577, this, message) == null) {
            this.messageView.setText(message);
        }
    }

    @Override
    public void dismiss() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048578, this) == null) {
            DialogConfig dialogConfig = this.config;
            // Clears the rotation only when the config says it was started, matching the condition
            // in show.
            if (dialogConfig != null && dialogConfig.showAnimation) {
                this.spinner.clearAnimation();
            }
            super.dismiss();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048579, this, bundle) == null) {
            super.onCreate(bundle);
            Window window = getWindow();
            // Placement is skipped when there is no window.
            if (window != null) {
                // With bottom gravity, y lifts the window by the margin dimension. The width fills
                // the screen and the height wraps the content.
                window.setGravity(Gravity.BOTTOM);
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
                attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
                attributes.y = getContext().getResources().getDimensionPixelSize(R.dimen.loading_dialog_margin_bottom);
                window.setAttributes(attributes);
            }
        }
    }

    @Override
    public void show() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048580, this) == null) {
            DialogConfig dialogConfig = this.config;
            // The rotation is started before super.show, so it is already running when the spinner
            // is first drawn. Without a config, or with showAnimation false, the spinner stays
            // still.
            if (dialogConfig != null && dialogConfig.showAnimation) {
                this.spinner.startAnimation(this.rotateAnimation);
            }
            super.show();
        }
    }
}
