/*
 * Receives the selected address bean through a single callback method.
 */
package app.address2;

import com.baidu.sapi2.NoProguard;
import com.baidu.sapi2.ecommerce.result.AddressSelectedBean;

public interface AddressSelectionListener extends NoProguard {
  public abstract void onItemSelected(AddressSelectedBean info);
}
