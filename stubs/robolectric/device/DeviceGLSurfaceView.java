package device;

import android.opengl.GLSurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowSurfaceView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the device's GL surface: a GL thread of its own runs the view's Renderer, created
 * and sized as the view is, and draws a frame on each request, after the queued events. The GL
 * calls themselves draw nothing here.
 */
@Implements(GLSurfaceView.class)
public class DeviceGLSurfaceView extends ShadowSurfaceView {
    @RealObject
    private GLSurfaceView view;
    private final ExecutorService glThread = Executors.newSingleThreadExecutor();
    private GLSurfaceView.Renderer renderer;
    private int width;
    private int height;

    @Implementation
    protected void setRenderer(final GLSurfaceView.Renderer renderer) {
        this.renderer = renderer;
        glThread.execute(() -> renderer.onSurfaceCreated(null, null));
    }

    @Implementation
    protected void queueEvent(Runnable event) {
        glThread.execute(event);
    }

    @Implementation
    protected void requestRender() {
        glThread.execute(() -> {
            if (width != view.getWidth() || height != view.getHeight()) {
                width = view.getWidth();
                height = view.getHeight();
                renderer.onSurfaceChanged(null, width, height);
            }
            renderer.onDrawFrame(null);
        });
    }

    /** Frames are drawn on request in either mode. */
    @Implementation
    protected void setRenderMode(int renderMode) {
    }

    @Implementation
    protected void onPause() {
    }

    @Implementation
    protected void onResume() {
    }
}
