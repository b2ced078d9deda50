package app.events;

import java.util.Map;

import javax.annotation.Nullable;

/**
 * 控制器附加信息.
 * 保存 pipe 与 view 两组数据。
 */
public class PipeViewInfo {
  /** pipe 数据 */
  @Nullable public Map pipe;

  /** view 数据 */
  @Nullable public Map view;

  /** 转换为调试文本 */
  @Override
  public String toString() {
    // A null map prints as "null".
    return "pipe: " + this.pipe + ", view: " + this.view;
  }
}
