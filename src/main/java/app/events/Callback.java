package app.events;

/**
 * 接收一个字符串参数的回调.
 */
public interface Callback {
  /** 处理传入的字符串 */
  void handle(String key);
}
