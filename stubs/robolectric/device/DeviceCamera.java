package device;

import android.app.Application;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for the device's cameras: a back camera (id 0) and a front one (id 1), unless a test
 * sets its own; focusing reports success, and a picture is a plain grey JPEG of the chosen
 * picture size. Both arrive later on the main thread, as a device's do. As on a device, a camera
 * that is open and not yet released cannot be opened again, and taking a picture stops the preview.
 */
@Implements(Camera.class)
public class DeviceCamera extends ShadowCamera {
    @RealObject
    private Camera camera;

    /** The open cameras by id, for each run of the app: a new run starts with none open. */
    private static final Map<Application, Map<Integer, Camera>> held = new WeakHashMap<>();

    private static Map<Integer, Camera> held() {
        return held.computeIfAbsent(RuntimeEnvironment.getApplication(), app -> new HashMap<>());
    }

    @Implementation
    protected static Camera open(int cameraId) {
        if (held().containsKey(cameraId)) {
            throw new RuntimeException("Fail to connect to camera service");
        }
        held().put(cameraId, ShadowCamera.open(cameraId));
        return held().get(cameraId);
    }

    @Implementation
    @Override
    protected void release() {
        super.release();
        held().values().remove(camera);
    }

    private static void ensureCameras() {
        if (ShadowCamera.getNumberOfCameras() == 0) {
            Camera.CameraInfo back = new Camera.CameraInfo();
            back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
            back.orientation = 90;
            ShadowCamera.addCameraInfo(0, back);
            Camera.CameraInfo front = new Camera.CameraInfo();
            front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
            front.orientation = 270;
            ShadowCamera.addCameraInfo(1, front);
        }
    }

    @Implementation
    protected static int getNumberOfCameras() {
        ensureCameras();
        return ShadowCamera.getNumberOfCameras();
    }

    @Implementation
    protected static void getCameraInfo(int cameraId, Camera.CameraInfo cameraInfo) {
        ensureCameras();
        ShadowCamera.getCameraInfo(cameraId, cameraInfo);
    }

    @Implementation
    @Override
    protected Camera.Parameters getParameters() {
        Camera.Parameters parameters = super.getParameters();
        parameters.set("picture-size-values", "640x480,1280x960,1600x1200,2048x1536");
        return parameters;
    }

    @Implementation
    @Override
    protected void autoFocus(final Camera.AutoFocusCallback callback) {
        super.autoFocus(callback);
        new Handler(Looper.getMainLooper()).post(() -> invokeAutoFocusCallback(true, camera));
    }

    @Implementation
    @Override
    protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw,
            final Camera.PictureCallback jpeg) {
        stopPreview();
        Camera.Size size = getParameters().getPictureSize();
        Bitmap frame = Bitmap.createBitmap(size.width, size.height, Bitmap.Config.ARGB_8888);
        frame.eraseColor(0xFF808080);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
        new Handler(Looper.getMainLooper()).post(() -> jpeg.onPictureTaken(out.toByteArray(), camera));
    }
}
