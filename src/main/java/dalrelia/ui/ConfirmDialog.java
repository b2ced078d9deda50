/*
 * Builds a confirmation dialog from a layout whose content area can be replaced by any view. The
 * text setters decide which buttons exist: a non-null text sets the matching has-flag, and
 * updateButtons then shows, hides and restyles the buttons from the two flags. Clicks go through
 * ConfirmClickListener and CancelClickListener, which read the listener fields at click time and
 * then call dismiss. show reapplies the style from the same flags before displaying, and both show
 * and dismiss swallow any exception thrown by the platform Dialog.
 */
package dalrelia.ui;

import com.wantalk.dralatec.R;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class ConfirmDialog extends Dialog {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public TextView negativeButton;
    public ClickCallback negativeListener;
    public TextView positiveButton;
    public ClickCallback positiveListener;
    public LinearLayout root;
    public TextView titleView;
    public FrameLayout contentContainer;
    /**
     * hasPositive and hasNegative record whether each button has text. Every visibility and
     * background choice below is driven by these two flags alone.
     */
    public boolean hasPositive;
    public boolean hasNegative;
    public boolean dismissable;

    public ConfirmDialog(Activity activity) {
        // Java requires the super call first, so the dialog theme is applied even when the
        // interceptor takes over the body below.
        super(activity, R.style.TransactionDialog);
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
        this.dismissable = false;
        View contentView = View.inflate(activity, R.layout.dalrelia_confirm_dialog, null);
        setContentView(contentView);
        this.root = contentView.findViewById(R.id.transaction_layout);
        this.titleView = contentView.findViewById(R.id.confirm_title);
        this.contentContainer = contentView.findViewById(R.id.confirm_content_container);
        this.positiveButton = contentView.findViewById(R.id.confirm_positive);
        this.negativeButton = contentView.findViewById(R.id.confirm_negative);
        // Each button gets its own listener that holds this dialog. The listener fields are read
        // only on click, so they may be set later through the setters.
        this.positiveButton.setOnClickListener(new ConfirmClickListener(this));
        this.negativeButton.setOnClickListener(new CancelClickListener(this));
        this.hasPositive = false;
        this.hasNegative = false;
        // The title and both buttons start gone, and no method here makes the title visible
        // again.
        this.titleView.setVisibility(View.GONE);
        this.positiveButton.setVisibility(View.GONE);
        this.negativeButton.setVisibility(View.GONE);
        // Touches outside the dialog window do not close it.
        setCanceledOnTouchOutside(false);
        // Both flags are false at this point, so applyStyle only sets the root background and the
        // title colour.
        applyStyle();
    }

    /**
     * Maps the four flag combinations to button states. For example, after setNegativeText("No")
     * alone, hasNegative is true and hasPositive is false, so only the negative button shows, with
     * the single-button background. With both flags set, both buttons show and each gets the
     * paired background.
     */
    public final void updateButtons() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(1048576, this) != null) {
            return;
        }
        if (!this.hasPositive && !this.hasNegative) {
            this.positiveButton.setVisibility(View.GONE);
            this.negativeButton.setVisibility(View.GONE);
        } else if (!this.hasNegative && this.hasPositive) {
            this.positiveButton.setVisibility(View.VISIBLE);
            this.negativeButton.setVisibility(View.GONE);
            this.positiveButton.setBackgroundResource(R.drawable.shape_confirm_positive_option_bg);
        } else if (!this.hasPositive && this.hasNegative) {
            this.positiveButton.setVisibility(View.GONE);
            this.negativeButton.setVisibility(View.VISIBLE);
            this.negativeButton.setBackgroundResource(R.drawable.shape_confirm_positive_option_bg);
        } else if (this.hasPositive && this.hasNegative) {
            this.positiveButton.setVisibility(View.VISIBLE);
            this.negativeButton.setVisibility(View.VISIBLE);
            this.positiveButton.setBackgroundResource(R.drawable.shape_cancel_option_bg);
            this.negativeButton.setBackgroundResource(R.drawable.shape_positive_option_bg);
        }
    }

    /**
     * Replaces whatever the content container holds with the given view, so calling this twice
     * keeps only the second view. Returns this for chaining.
     */
    public ConfirmDialog setCustomView(View view) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(1048577, this, view);
            if (invokeL != null) {
                return (ConfirmDialog) invokeL.objValue;
            }
        }
        if (this.contentContainer != null) {
            this.contentContainer.removeAllViews();
            this.contentContainer.addView(view);
        }
        return this;
    }

    public ConfirmDialog setPositiveText(String text) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(1048578, this, text);
            if (invokeL != null) {
                return (ConfirmDialog) invokeL.objValue;
            }
        }
        // A null text removes the positive button: the flag is cleared, the text is emptied and
        // updateButtons hides the button. Any non-null string, even an empty one, keeps the button
        // visible.
        if (text == null) {
            this.hasPositive = false;
            this.positiveButton.setText("", TextView.BufferType.SPANNABLE);
        } else {
            this.hasPositive = true;
            this.positiveButton.setText(text, TextView.BufferType.SPANNABLE);
        }
        updateButtons();
        // The text colour is reset on every call, after the visibility update.
        this.positiveButton.setTextColor(getContext().getResources().getColor(R.color.dalrelia_text_black));
        return this;
    }

    public ConfirmDialog setPositiveListener(ClickCallback clickCallback) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(1048579, this, clickCallback);
            if (invokeL != null) {
                return (ConfirmDialog) invokeL.objValue;
            }
        }
        // The callback is only stored here; ConfirmClickListener reads it when the positive button
        // is clicked. A null callback means a click just dismisses the dialog.
        this.positiveListener = clickCallback;
        return this;
    }

    @Override // android.app.Dialog
    public void dismiss() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048580, this) == null) {
            // Any exception from the platform dismiss is caught and dropped, so a failing dismiss
            // never reaches the caller.
            try {
                super.dismiss();
            } catch (Exception unused) {
            }
        }
    }

    public ConfirmDialog setNegativeText(String text) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(1048581, this, text);
            if (invokeL != null) {
                return (ConfirmDialog) invokeL.objValue;
            }
        }
        // Same rule as setPositiveText: null hides the negative button and any other string shows
        // it.
        if (text == null) {
            this.hasNegative = false;
            this.negativeButton.setText("", TextView.BufferType.SPANNABLE);
        } else {
            this.hasNegative = true;
            this.negativeButton.setText(text, TextView.BufferType.SPANNABLE);
        }
        updateButtons();
        this.negativeButton.setTextColor(getContext().getResources().getColor(R.color.dalrelia_text_black));
        return this;
    }

    /**
     * Repeats the background choice of updateButtons for the current flags but never changes
     * visibility. With neither flag set, the buttons keep their current backgrounds.
     */
    public final void applyStyle() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048582, this) == null) {
            this.root.setBackgroundResource(R.drawable.shape_dialog_bg);
            this.titleView.setTextColor(getContext().getResources().getColor(R.color.dalrelia_text_gray));
            if (this.hasPositive && this.hasNegative) {
                this.positiveButton.setBackgroundResource(R.drawable.shape_cancel_option_bg);
                this.negativeButton.setBackgroundResource(R.drawable.shape_positive_option_bg);
            } else if (!this.hasPositive && this.hasNegative) {
                this.negativeButton.setBackgroundResource(R.drawable.shape_confirm_positive_option_bg);
            } else if (this.hasNegative || !this.hasPositive) {
            } else {
                this.positiveButton.setBackgroundResource(R.drawable.shape_confirm_positive_option_bg);
            }
        }
    }

    @Override // android.app.Dialog
    public void show() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048583, this) == null) {
            // Styling is reapplied before each show so the buttons match the flags at display
            // time. Exceptions from the platform show are swallowed, so the caller learns nothing
            // of a failed show.
            applyStyle();
            try {
                super.show();
            } catch (Exception unused) {
            }
        }
    }
}
