package photoview;

import android.content.Context;
import android.graphics.Canvas;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * A picture view that can be zoomed and moved with its {@link Attacher}.
 */
public class PhotoDraweeView extends SimpleDraweeView {
    private final Attacher attacher;

    public PhotoDraweeView(Context context) {
        super(context);
        attacher = new Attacher(this);
    }

    public Attacher getAttacher() {
        return attacher;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int saved = canvas.save();
        canvas.concat(attacher.getDrawMatrix());
        super.onDraw(canvas);
        canvas.restoreToCount(saved);
    }
}
