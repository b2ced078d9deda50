/*
 * Declares a callback that acts on a comment through its ItemController.
 */
package app.comment;

import app.editor.ItemController;

public interface CommentHandler {

    void handleComment(ItemController itemController);

}
