/*
 * Callback contract for request outcomes: success and failure receive the result text, both header
 * stores and a reporter, and pay results receive the pay parameters.
 */
package app.header;

import com.baidu.poly.util.param.PolyParam;

public interface RequestCallback {

  void onSuccess(
      String result, ExtendedHeaderStore httpHeaders, BasicHeaderStore headers, ResultReporter reporter);

  void onFailure(
      String result, ExtendedHeaderStore httpHeaders, BasicHeaderStore headers, ResultReporter reporter);

  void onPayResult(String result, PolyParam data, ResultReporter reporter);
}
