/*
 * Holds title-panel values: title, count switch, reply count, and an item list whose index starts
 * at -1.
 */
package app.comment4;

import java.util.LinkedList;

/** 评论主题面板上的显示内容 */
public class CommentTitle {
  public String title;

  public String commentCountSwitch;

  public int index;

  public LinkedList items;

  public int replyCount;

  public CommentTitle() {
    this.items = new LinkedList();
    this.index = -1;
  }
}
