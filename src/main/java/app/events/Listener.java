package app.events;

import javax.annotation.Nullable;

/**
 * 控制器生命周期监听器.
 * 接收控制器的开始、请求、取消、错误、完成与中间结果事件。
 */
@Deprecated
public interface Listener {
  /** 当控制器开始加载时触发 */
  void onStarted(String controllerId, Object callerContext, @Nullable PipeViewInfo pipeviewInfo);

  /** 当控制器请求数据时触发 */
  void onRequested(String controllerId, @Nullable PipeViewInfo pipeviewInfo);

  /** 当控制器被取消时触发 */
  void onCanceled(String controllerId);

  /** 当控制器遭遇错误时触发 */
  void onError(String controllerId, Throwable throwable, @Nullable PipeViewInfo pipeviewInfo);

  /** 当控制器完成加载时触发 */
  void onFinished(String controllerId, @Nullable Object imageInfo, PipeViewInfo pipeviewInfo);

  /** 当控制器设置中间结果时触发 */
  void onIntermediateImageSet(String controllerId, @Nullable Object imageInfo);
}
