/*
 * Parses an address-selector response into an AddressInfo and reports it to the presenter under
 * the request id given at construction. onSuccess builds a leaf list, with '#'-initial entries
 * moved last, and a hot-city list. onFailure passes the status code and error straight to the
 * presenter.
 */
package app.address;

import com.baidu.sapi2.ecommerce.result.AddrSelectorResponseParam;
import com.baidu.sapi2.ecommerce.result.AddressBean;

import app.address2.AddressInfo;
import httpdns.ResponseCallback2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddressCallback extends ResponseCallback2 {

    public AddressSelectorPresenter presenter;
    public int requestId;

    public AddressCallback(AddressSelectorPresenter presenter, int requestId) {
        this.presenter = presenter;
        this.requestId = requestId;
    }

    @Override
    public void onFailure(int statusCode, String error) {
        presenter.onRequestFailed(requestId, statusCode, error);
    }

    @Override
    public void onSuccess(JSONObject response) {
        // Stays null when the response has no leafs array, so AddressInfo then gets a null list
        // rather than an empty one.
        List<AddressBean> addressList = null;
        JSONArray leafsArr = response.optJSONArray(AddrSelectorResponseParam.KEY_LEAFS);
        if (leafsArr != null) {
            addressList = new ArrayList<>();
            List<AddressBean> otherAddressList = new ArrayList<>();

            // Holds the previous entry's pinyin initial, in response order, for the isShowPy
            // comparison.
            String pre = "";
            for (int i = 0; i < leafsArr.length(); ++i) {
                AddressBean bean = new AddressBean();
                JSONObject obj = leafsArr.optJSONObject(i);

                bean.id = obj.optString(AddrSelectorResponseParam.KEY_ID);
                bean.pid = obj.optString(AddrSelectorResponseParam.KEY_PID);
                bean.type = obj.optString(AddrSelectorResponseParam.KEY_TYPE);
                bean.name = obj.optString(AddrSelectorResponseParam.KEY_NAME);
                bean.namePyInit = obj.optString(AddrSelectorResponseParam.KEY_NAME_PY_INIT);
                bean.hasLeaf = obj.optBoolean(AddrSelectorResponseParam.KEY_HAS_LEAF);
                bean.leafType = obj.optString(AddrSelectorResponseParam.KEY_LEAFTYPE);
                bean.isHmt = obj.optBoolean(AddrSelectorResponseParam.KEY_IS_HMT);
                // Shown only when the initial changes: initials A, A, B give true, false, true,
                // and the comparison uses response order, before '#' entries are moved.
                bean.isShowPy = !obj
                        .optString(AddrSelectorResponseParam.KEY_NAME_PY_INIT).equals(pre);
                pre = obj.optString(AddrSelectorResponseParam.KEY_NAME_PY_INIT);
                // '#' entries go to a side list that is appended at the end in their original
                // order, so #, A, B becomes A, B, #.
                if ("#".equals(bean.namePyInit)) {
                    otherAddressList.add(bean);
                } else {
                    addressList.add(bean);
                }
            }
            addressList.addAll(otherAddressList);
        }

        List<AddressBean> headList = null;
        JSONArray hotListArr = response.optJSONArray(AddrSelectorResponseParam.KEY_HOTLIST);
        if (hotListArr != null) {
            headList = new ArrayList<>();

            for (int i = 0; i < hotListArr.length(); ++i) {
                AddressBean bean = new AddressBean();
                JSONObject obj = hotListArr.optJSONObject(i);
                bean.pid = obj.optString(AddrSelectorResponseParam.KEY_PID);
                bean.pname = obj.optString(AddrSelectorResponseParam.KEY_PNAME);
                bean.ptype = obj.optString(AddrSelectorResponseParam.KEY_PTYPE);
                bean.id = obj.optString(AddrSelectorResponseParam.KEY_ID);
                bean.type = obj.optString(AddrSelectorResponseParam.KEY_TYPE);
                bean.name = obj.optString(AddrSelectorResponseParam.KEY_NAME);
                // hasLeaf is set true for every hot city whatever the response says, and no pinyin
                // fields are set.
                bean.isHotCity = true;
                bean.hasLeaf = true;
                headList.add(bean);
            }
        }

        // Either list may be null here when its array was absent.
        AddressInfo addressInfo = new AddressInfo(addressList, headList);
        presenter.onAddressLoaded(requestId, addressInfo);
    }
}
