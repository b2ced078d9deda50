/*
 * BrowserEventListener whose callbacks do nothing unless a Titan interceptor is stored in $ic.
 * Each callback reads $ic once, forwards itself and its arguments with its own id, from 1048576
 * for onStart up to 1048586 for onShare, and returns whether or not the interceptor handled the
 * call. The constructor follows the same pattern, letting an interceptor run the init body.
 */
package browser.container;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class DefaultBrowserEventListener implements BrowserEventListener
{
  public static Interceptable $ic;
  public transient FieldHolder $fh;
  
  /**
   * The interceptor runs the body only when bit 1 of the context flag is set; otherwise
   * construction does nothing more.
   */
  public DefaultBrowserEventListener() {
    Interceptable interceptable = $ic;
    if (interceptable != null) {
      InitContext context = TitanRuntime.newInitContext();
      interceptable.invokeUnInit(65536, context);
      int flag = context.flag;
      if ((flag & 1) != 0) {
        int i1 = flag & 2;
        context.thisArg = this;
        interceptable.invokeInitBody(65536, context);
        return;
      }
    }
  }
  
  @Override
  public void onStart() {
    Interceptable interceptable = $ic;
    if (interceptable == null || interceptable.invokeV(1048576, this) == null) {
      return;
    }
  }
  
  @Override
  public void onNavigate(String paramString) {
    Interceptable interceptable = $ic;
    if (interceptable == null || interceptable.invokeL(1048577, this, paramString) == null) {
      return;
    }
  }
  
  @Override
  public void onRecord(String paramString1, Integer paramInteger, String paramString2) {
    Interceptable interceptable = $ic;
    if (interceptable == null || interceptable.invokeLLL(1048578, this, paramString1, paramInteger, paramString2) == null) {
      return;
    }
  }
  
  @Override
  public void onClose(String paramString) {
    Interceptable interceptable = $ic;
    if (interceptable == null || interceptable.invokeL(1048579, this, paramString) == null) {
      return;
    }
  }
  
  @Override
  public void onShow(String paramString) {
    Interceptable interceptable = $ic;
    if (interceptable == null || interceptable.invokeL(1048580, this, paramString) == null) {
      return;
    }
  }
  
  @Override
  public void onHide(String paramString) {
    Interceptable interceptable = $ic;
    if (interceptable == null || interceptable.invokeL(1048581, this, paramString) == null) {
      return;
    }
  }
  
  @Override
  public void setRefreshEnabled(boolean enabled) {
    Interceptable interceptable = $ic;
    if (interceptable == null || interceptable.invokeZ(1048582, this, enabled) == null) {
      return;
    }
  }
  
  @Override
  public void onFinish() {
    Interceptable interceptable = $ic;
    if (interceptable == null || interceptable.invokeV(1048583, this) == null) {
      return;
    }
  }
  
  @Override
  public void onRecordEvent(String paramString1, Integer paramInteger, String paramString2) {
    Interceptable interceptable = $ic;
    if (interceptable == null || interceptable.invokeLLL(1048584, this, paramString1, paramInteger, paramString2) == null) {
      return;
    }
  }
  
  @Override
  public void onTitle(String title) {
    Interceptable interceptable = $ic;
    if (interceptable == null || interceptable.invokeL(1048585, this, title) == null) {
      return;
    }
  }
  
  @Override
  public void onShare(String paramString) {
    Interceptable interceptable = $ic;
    if (interceptable == null || interceptable.invokeL(1048586, this, paramString) == null) {
      return;
    }
  }
}
