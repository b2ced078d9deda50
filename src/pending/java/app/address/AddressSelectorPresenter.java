/*
 * Starts address requests through AddressRepository, with results arriving through
 * AddressCallback, and looks up an entry by id in a loaded AddressInfo's province list.
 */
package app.address;

import android.text.TextUtils;

import com.baidu.sapi2.ecommerce.result.AddrSelectorRequestParam;
import com.baidu.sapi2.ecommerce.result.AddressBean;

import app.address2.AddressInfo;
import app.presenter.BasePresenter;
import app.repository.AddressRepository;

import java.util.List;

public class AddressSelectorPresenter extends BasePresenter {

    public void requestAddress(int requestId, AddrSelectorRequestParam param) {
        AddressRepository.createRequest(param)
                .execute(new AddressCallback(this, requestId));
    }

    /**
     * Returns null for a null info and otherwise the provinces list itself; when a non-empty id
     * matches an item, that item's fields and its index are written into info before returning.
     */
    public List<AddressBean> selectAddress(AddressInfo info, String id) {
        if (info == null) {
            return null;
        }
        List<AddressBean> addressList = info.provinces;

        if (addressList != null && !addressList.isEmpty() && !TextUtils.isEmpty(id)) {
            for (int i = 0; i < addressList.size(); ++i) {
                AddressBean item = addressList.get(i);
                if (item == null || !id.equals(item.id)) {
                    continue;
                }
                info.name = item.id;
                info.phone = item.name;
                info.detail = item.type;
                info.level = i;
                return addressList;
            }
        }
        return addressList;
    }

    /**
     * The error code is ignored, and every code yields the same message.
     */
    public String getErrorMessage(int errorCode) {
        return "网络不给力，请稍后重试";
    }
}
