/*
 * Drives the camera screen under Robolectric with native graphics, always entering it through the
 * start screen's Camera button. The tests check that tabs, lists and sliders swap and tune the
 * preview filter, and that live oil paint is refused with a message. They check that the switch
 * button cycles camera ids and flips the second one, and that a busy camera opens on a later
 * resume. They check that capture saves, cleans up and opens the result, or recovers when storage
 * fails. The helpers read private fields by name, so they must follow any rename of mGPUImage,
 * filter, mCamera or mCameraInstance.
 */
package cng.software.cooleffects;

import static cng.software.cooleffects.GalleryActivityTest.await;
import static cng.software.cooleffects.GalleryActivityTest.clickItem;
import static cng.software.cooleffects.GalleryActivityTest.clickTab;
import static cng.software.cooleffects.GalleryActivityTest.exists;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import cng.software.gpuimage.GPUImageBasicFilter;
import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageRenderer;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePosterizeFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraActivityTest {

    /** The start screen's Camera button opens the camera screen. */
    static ActivityController<CameraActivity> openCamera() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.buttonCamera).performClick();
        // The intent MainActivity started is passed on, and setup() runs the screen through to
        // resumed and visible before the controller is returned.
        return Robolectric.buildActivity(CameraActivity.class, shadowOf(main).getNextStartedActivity()).setup();
    }

    static GPUImage gpuImage(CameraActivity camera) {
        return ReflectionHelpers.getField(camera, "mGPUImage");
    }

    static GPUImageFilter filter(CameraActivity camera) {
        return ReflectionHelpers.getField(gpuImage(camera), "filter");
    }

    static Camera cameraInstance(CameraActivity camera) {
        // Two reflective hops: the activity's mCamera object, then the android.hardware.Camera it
        // holds in mCameraInstance.
        return ReflectionHelpers.getField(ReflectionHelpers.getField(camera, "mCamera"), "mCameraInstance");
    }

    @Test
    public void previewTakesTabsListsAndSliders() {
        CameraActivity camera = openCamera().get();
        // The screen opens camera id 0 first.
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());

        clickTab(camera, 1);
        assertTrue(filter(camera) instanceof GPUImageBasicFilter);
        ((SeekBar) camera.findViewById(R.id.seekBar1)).setProgress(10);

        clickTab(camera, 3);
        // On tab 3, position 10 of listView2 is Posterize, and the label in filterView follows the
        // choice.
        clickItem(camera, R.id.listView2, 10);
        assertTrue(filter(camera) instanceof GPUImagePosterizeFilter);
        assertEquals("Posterize", ((TextView) camera.findViewById(R.id.filterView)).getText().toString());
        ((SeekBar) camera.findViewById(R.id.seekBar)).setProgress(100);
        // Moving seekBar to 100 is expected to leave the posterize filter at 5 colour levels.
        assertEquals(5, (int) ReflectionHelpers.<Integer>getField(filter(camera), "colorLevels"));
    }

    @Test
    public void livePaintingIsRefusedAndTheFilterStays() {
        CameraActivity camera = openCamera().get();
        clickTab(camera, 3);
        clickItem(camera, R.id.listView2, 0);
        GPUImageFilter sketch = filter(camera);
        // Position 5 is refused: assertSame proves the very filter object from position 0 is still
        // installed, not merely one of the same class.
        clickItem(camera, R.id.listView2, 5);
        assertSame(sketch, filter(camera));
        ViewGroup content = camera.findViewById(android.R.id.content);
        // The refusal appears as the newest child of the content view, where a message bar added
        // with addContentView lands; its text is compared exactly.
        TextView message = (TextView) content.getChildAt(content.getChildCount() - 1);
        assertEquals("Live oil pianting is currently not supported!", message.getText().toString());
    }

    @Test
    public void switchCyclesCamerasAndMirrorsTheFrontOne() {
        ActivityController<CameraActivity> controller = openCamera();
        CameraActivity camera = controller.get();
        GPUImageRenderer renderer = gpuImage(camera).getRenderer();
        // With camera 0 the renderer is not flipped on either axis.
        assertFalse(renderer.isFlippedHorizontally() || renderer.isFlippedVertically());

        camera.findViewById(R.id.buttonSwitchCamera).performClick();
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        // Camera 1 is shown mirrored; the test accepts a flip on either axis.
        assertTrue(renderer.isFlippedHorizontally() || renderer.isFlippedVertically());

        controller.pause().resume();
        // Pause and resume reopen the camera last chosen, and a second switch wraps back to id 0.
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        camera.findViewById(R.id.buttonSwitchCamera).performClick();
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
    }

    /** A camera held by another app leaves the screen running; it opens on the next resume. */
    @Test
    public void aCameraHeldElsewhereOpensOnTheNextResume() {
        // Id 0 is held here before the screen starts; a capture click in that state must leave the
        // screen running.
        Camera other = Camera.open(0);
        ActivityController<CameraActivity> controller = openCamera();
        controller.get().findViewById(R.id.buttonCapture).performClick();
        controller.pause();
        other.release();
        controller.resume();
        // Once the other holder releases it, resume must give the screen its own camera instance.
        assertNotNull(cameraInstance(controller.get()));
    }

    @Test
    public void oneCameraHasNoSwitch() {
        Camera.CameraInfo back = new Camera.CameraInfo();
        // Registering a single camera makes the device report one, so the switch button must be
        // GONE.
        ShadowCamera.addCameraInfo(0, back);
        CameraActivity camera = openCamera().get();
        assertEquals(View.GONE, camera.findViewById(R.id.buttonSwitchCamera).getVisibility());
    }

    @Test
    public void captureSavesTheFilteredPictureAndOpensIt() throws Exception {
        CameraActivity camera = openCamera().get();
        camera.findViewById(R.id.buttonCapture).performClick();
        // Capture must show a progress dialog with this message while it works; await idles the
        // main looper until the dialog exists.
        ProgressDialog wait = await(() -> (ProgressDialog) ShadowDialog.getLatestDialog());
        assertEquals("Please wait...", shadowOf(wait).getMessage().toString());

        // The next started activity must be the gallery editor, given the saved picture under the
        // imageUri extra.
        Intent opened = await(() -> shadowOf(camera).getNextStartedActivity());
        assertEquals(GalleryActivity.class.getName(), opened.getComponent().getClassName());
        Uri saved = opened.getParcelableExtra("imageUri");
        assertTrue(exists(saved));
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(camera.getContentResolver().openInputStream(saved), null, size);
        // Only the bounds are decoded; the stored picture must be 1600 pixels wide.
        assertEquals(1600, size.outWidth);
        assertFalse(wait.isShowing());
        File temporary = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "MyCameraApp");
        // The capture's working folder, Pictures/MyCameraApp, must be left empty once the result
        // is saved.
        assertEquals(0, temporary.list().length);
        assertEquals(View.VISIBLE, camera.findViewById(R.id.buttonCapture).getVisibility());
    }

    /** A picture that cannot be stored leaves the preview running and the capture button back. */
    @Test
    public void aCaptureThatCannotBeStoredCanBeTakenAgain() throws Exception {
        // No folder can be made for the picture: a link to nothing stands at its name.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "MyCameraApp");
        // resolveSibling puts the link's target beside it in Pictures, where nothing named gone
        // exists, so the link points nowhere.
        Files.createSymbolicLink(folder.toPath(), folder.toPath().resolveSibling("gone"));
        CameraActivity camera = openCamera().get();
        Camera device = cameraInstance(camera);
        View capture = camera.findViewById(R.id.buttonCapture);
        capture.performClick();
        // A failed save must bring the capture button back and leave the camera previewing.
        await(() -> capture.getVisibility() == View.VISIBLE);
        assertTrue(shadowOf(device).isPreviewing());

        // The picture cannot be written: a file stands at the folder's name.
        assertTrue(folder.delete() && folder.createNewFile());
        // This time the folder step meets a plain file, so the save fails by a different path.
        capture.performClick();
        await(() -> capture.getVisibility() == View.VISIBLE);
        assertTrue(shadowOf(device).isPreviewing());
        // No editor is started for a picture that was not stored.
        assertNull(shadowOf(camera).getNextStartedActivity());
    }
}
