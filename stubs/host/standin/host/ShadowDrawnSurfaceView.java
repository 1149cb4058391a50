// Stand-in for the phone's display surface behind a SurfaceView (Robolectric gives it none): the
// holder's lockCanvas hands out a canvas the size of the view, paced like the display's frames, and the
// picture posted last is drawn where the view is, so the app's drawing threads show on the screen.
package standin.host;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowSurfaceView;

@Implements(SurfaceView.class)
public class ShadowDrawnSurfaceView extends ShadowSurfaceView {
    private static final long FRAME_MS = 16;
    @RealObject
    private SurfaceView view;
    private final Surface surface = new Surface();
    private Bitmap back, front;

    @Override
    @Implementation
    protected SurfaceHolder getHolder() {
        return surface;
    }

    @Implementation
    protected void dispatchDraw(Canvas canvas) {
        synchronized (surface) {
            if (front != null) canvas.drawBitmap(front, 0, 0, null);
        }
    }

    private class Surface extends FakeSurfaceHolder {
        @Override
        public Canvas lockCanvas() {
            return lockCanvas(null);
        }

        @Override
        public Canvas lockCanvas(Rect dirty) {
            try {
                Thread.sleep(FRAME_MS);
            } catch (InterruptedException e) {
                return null;
            }
            int w = view.getWidth(), h = view.getHeight();
            if (w <= 0 || h <= 0) return null;
            synchronized (this) {
                if (back == null || back.getWidth() != w || back.getHeight() != h)
                    back = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                return new Canvas(back);
            }
        }

        @Override
        public void unlockCanvasAndPost(Canvas canvas) {
            synchronized (this) {
                front = back.copy(Bitmap.Config.ARGB_8888, false);
            }
            view.postInvalidate();
        }
    }
}
