/*
 * Runnable that captures a ScreenImgController and image id at construction and passes both
 * unchanged to ImageShowCallback.showImageForward when run.
 */
package app.screenimg;

/**
 * 延迟任务：运行时把控制器与图片 id 交给 ImageShowCallback.showImageForward。
 */
public final class DeferredStoreTask implements Runnable {
    public final ScreenImgController view;
    public final String imgId;

    public DeferredStoreTask(ScreenImgController view, String imgId) {
        this.view = view;
        this.imgId = imgId;
    }

    @Override
    public final void run() {
        ImageShowCallback.showImageForward(view, imgId);
    }
}
