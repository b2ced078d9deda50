/*
 * Item-click listener bound to one ChargeMenuView that hands the menu, the parent, the clicked
 * view, the position and the id to the static ChargeMenuView.handleItemClick.
 */
package paymenu;

import android.view.View;
import android.widget.AdapterView;

import com.baidu.newapp.pay.widget.ChargeMenuView;

public final class ChargeMenuItemClickListener implements AdapterView.OnItemClickListener {
   public final ChargeMenuView chargeMenu;

   public ChargeMenuItemClickListener(ChargeMenuView chargeMenu) {
      this.chargeMenu = chargeMenu;
   }

   @Override
   public final void onItemClick(AdapterView parent, View view, int position, long id) {
      ChargeMenuView.handleItemClick(this.chargeMenu, parent, view, position, id);
   }
}
