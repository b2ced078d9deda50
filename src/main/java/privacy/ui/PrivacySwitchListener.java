/*
 * Forwards each change of a switch's checked state, with the button and new state, to
 * PrivacyActivity.dispatchIndividuationChanged, unless an installed interceptor returns non-null
 * and takes over.
 */
package privacy.ui;

import android.widget.CompoundButton;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.dralatec.home.settings.PrivacyActivity;

public final class PrivacySwitchListener implements CompoundButton.OnCheckedChangeListener {
   public static Interceptable $ic;
   public transient FieldHolder $fh;

   @Override
   public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
      Interceptable interceptable;
      if ((interceptable = $ic) == null || interceptable.invokeLZ(1048576, this, button, isChecked) == null) {
         PrivacyActivity.dispatchIndividuationChanged(button, isChecked);
      }
   }
}
