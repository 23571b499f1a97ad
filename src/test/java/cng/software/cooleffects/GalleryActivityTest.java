/*
 * Drives the gallery editor under Robolectric with native graphics, and holds helpers the camera
 * tests also import. await polls the main looper, storedImage puts a 200 by 100 JPEG into the
 * media store, and pick answers the editor's image picker. clickTab and clickItem act as a user
 * would, and exists probes a content URI. The tests follow a picture, from picking or from the
 * imageUri extra, through filters and sliders to saving, sharing and deleting. They also check
 * that cancelling the picker closes only an editor with nothing shown.
 */
package cng.software.cooleffects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.SeekBar;
import android.widget.TabHost;
import android.widget.TextView;

import cng.software.gpuimage.GPUImageBasicFilter;
import cng.software.gpuimage.GPUImageNullFilter;
import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSwirlFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryActivityTest {

    /** Runs the main thread until the condition holds, as a device would while work goes on. */
    static <T> T await(Supplier<T> condition) throws InterruptedException {
        // Up to 1000 rounds with 10 ms sleeps, about ten seconds, so work on other threads can
        // finish between looper runs.
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = condition.get();
            // Both null and Boolean.FALSE mean not yet; any other value ends the wait and is
            // returned, so a supplier may hand back the object it was waiting for.
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }

    /** A 200 x 100 picture in the media store, as a gallery app picks it. */
    static Uri storedImage() throws Exception {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "picked.jpg");
        // mkdirs makes the Pictures folder when missing; its result is ignored, since the folder
        // may already exist.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank ARGB bitmap saved as JPEG at quality 90; the tests rely on its 200 by 100
            // size.
            Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        AtomicReference<Uri> uri = new AtomicReference<>();
        // The scan callback stores the content URI; it is read right after scanFile returns, so
        // the result is null unless the callback has already run.
        MediaScannerConnection.scanFile(RuntimeEnvironment.getApplication(), new String[]{file.getPath()}, null, (path, u) -> uri.set(u));
        return uri.get();
    }

    /** The start screen's Gallery button opens the editor. */
    static GalleryActivity openGallery() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.buttonGallery).performClick();
        // The intent MainActivity started is passed on, so the editor starts as it would from the
        // button.
        return Robolectric.buildActivity(GalleryActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** Answers the picker that the editor opened with the given picture. */
    static void pick(GalleryActivity gallery, Uri picture) {
        Intent picker = shadowOf(gallery).getNextStartedActivityForResult().intent;
        // The editor must ask for any image through ACTION_PICK; the answer carries the picture as
        // the result's data.
        assertEquals(Intent.ACTION_PICK, picker.getAction());
        assertEquals("image/*", picker.getType());
        shadowOf(gallery).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picture));
    }

    static boolean exists(Uri uri) {
        try {
            // Any failure to open, a deleted picture included, counts as absent; an opened stream
            // is closed at once.
            RuntimeEnvironment.getApplication().getContentResolver().openInputStream(uri).close();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Test
    public void pickedImageIsShownAndGalleryButtonPicksAgain() throws Exception {
        GalleryActivity gallery = openGallery();
        pick(gallery, storedImage());
        View view = gallery.findViewById(R.id.gpuimage);
        GPUImage image = ((GPUImageView) gallery.findViewById(R.id.gpuimage)).getGPUImage();
        // Waits until the picked bitmap reaches GPUImage; the view then takes the picture's 2 to 1
        // shape, its width twice its height.
        await(() -> ReflectionHelpers.getField(image, "currentBitmap"));
        assertEquals(2 * view.getHeight(), view.getWidth());

        // The Gallery button starts a fresh picker, and pick checks that it is again an
        // ACTION_PICK request.
        gallery.findViewById(R.id.buttonGallery).performClick();
        pick(gallery, storedImage());
    }

    @Test
    public void cancelledPickerClosesOnlyAnEmptyEditor() throws Exception {
        GalleryActivity empty = openGallery();
        // Cancelling the first picker leaves nothing to edit, so the editor must finish.
        shadowOf(empty).receiveResult(shadowOf(empty).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertTrue(empty.isFinishing());

        GalleryActivity shown = openGallery();
        pick(shown, storedImage());
        shown.findViewById(R.id.buttonGallery).performClick();
        shadowOf(shown).receiveResult(shadowOf(shown).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        // With a picture already shown, cancelling a later picker must keep the editor open.
        assertFalse(shown.isFinishing());
    }

    @Test
    public void imageUriExtraSkipsThePicker() throws Exception {
        Intent intent = new Intent().putExtra("imageUri", storedImage());
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, intent).setup().get();
        // An imageUri extra means no picker is started at all.
        assertNull(shadowOf(gallery).getNextStartedActivityForResult());
    }

    /** A gallery editor with a picked picture. */
    static GalleryActivity editing(Uri picture) throws Exception {
        GalleryActivity gallery = openGallery();
        pick(gallery, picture);
        return gallery;
    }

    /** Clicks item position of the horizontal list on the current tab. */
    static void clickItem(Activity activity, int list, int position) {
        AdapterView<?> items = activity.findViewById(list);
        // The adapter builds the row view for the position, which is passed along with the
        // position as both position and id.
        items.performItemClick(items.getAdapter().getView(position, null, items), position, position);
    }

    /** Clicks the indicator of the tab at index, as a user changes tabs. */
    static void clickTab(Activity activity, int index) {
        ((TabHost) activity.findViewById(R.id.tabhost)).getTabWidget().getChildTabViewAt(index).performClick();
    }

    @Test
    public void tabsListsAndSlidersApplyTheirFilters() throws Exception {
        GalleryActivity gallery = editing(storedImage());
        GPUImageView view = gallery.findViewById(R.id.gpuimage);
        SeekBar slider = gallery.findViewById(R.id.seekBar);

        clickTab(gallery, 1);
        assertTrue(view.getFilter() instanceof GPUImageBasicFilter);
        // Tab 1 has its own sliders, so the shared seekBar is hidden.
        assertEquals(View.GONE, slider.getVisibility());
        ((SeekBar) gallery.findViewById(R.id.seekBar3)).setProgress(90);

        clickTab(gallery, 2);
        // Tab 2 hides l2 and shows listView1; the grey filter at position 0 takes no value, so the
        // slider stays hidden.
        assertEquals(View.GONE, gallery.findViewById(R.id.l2).getVisibility());
        assertTrue(gallery.findViewById(R.id.listView1).isShown());
        clickItem(gallery, R.id.listView1, 0);
        assertTrue(view.getFilter() instanceof GPUImageGrayscaleFilter);
        assertEquals("Gray", ((TextView) gallery.findViewById(R.id.filterView)).getText().toString());
        assertEquals(View.GONE, slider.getVisibility());

        clickTab(gallery, 4);
        clickItem(gallery, R.id.listView3, 2);
        assertTrue(view.getFilter() instanceof GPUImageSwirlFilter);
        assertEquals("Swirl", ((TextView) gallery.findViewById(R.id.filterView)).getText().toString());
        assertEquals(View.VISIBLE, slider.getVisibility());
        // Progress 100 is the 400 degree end of the swirl, so the library angle must be
        // toRadians(400) / 8, about 0.8727.
        slider.setProgress(100);
        assertEquals(Math.toRadians(400) / 8, ReflectionHelpers.<Float>getField(view.getFilter(), "angle"), 1e-4);

        clickTab(gallery, 0);
        assertTrue(view.getFilter() instanceof GPUImageNullFilter);
        // Tab 0 is the plain picture: no effect and no tab content shown.
        assertEquals(View.GONE, gallery.findViewById(android.R.id.tabcontent).getVisibility());
    }

    @Test
    public void saveWritesTheImageAndShowsWhere() throws Exception {
        GalleryActivity gallery = editing(storedImage());
        gallery.findViewById(R.id.buttonSave).performClick();
        ViewGroup content = gallery.findViewById(android.R.id.content);
        // The confirmation is the newest child of the content view; await returns it once that
        // child is a TextView.
        TextView message = await(() -> content.getChildAt(content.getChildCount() - 1) instanceof TextView
                ? (TextView) content.getChildAt(content.getChildCount() - 1) : null);
        String text = message.getText().toString();
        assertTrue(text, text.startsWith("Successfully saved in: content://media/"));
        // The text ends in the saved picture's content URI, which must open.
        assertTrue(exists(Uri.parse(text.substring("Successfully saved in: ".length()))));
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "cng.software.cooleffects");
        // The file in Pictures/cng.software.cooleffects is named with digits only, followed by
        // .jpg.
        assertTrue(folder.list()[0].matches("\\d+\\.jpg"));
        assertEquals(gallery.getResources().getColor(R.color.info), ((ColorDrawable) message.getBackground()).getColor());

        // STYLE_INFO lasts 3000 ms, so after idling that long the posted removal has run and the
        // bar has no parent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertNull(message.getParent());
    }

    @Test
    public void shareSendsACopyAndDeletesItAfterwards() throws Exception {
        GalleryActivity gallery = editing(storedImage());
        gallery.findViewById(R.id.buttonShare).performClick();
        Intent chooser = await(() -> {
            // peekNextStartedActivity leaves the intent in place, so polling does not consume it.
            Intent started = shadowOf(gallery).peekNextStartedActivity();
            return Intent.ACTION_CHOOSER.equals(started.getAction()) ? started : null;
        });
        // The chooser wraps an ACTION_SEND of a JPEG whose stream is a copy of the picture.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        Uri copy = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(exists(copy));

        shadowOf(gallery).receiveResult(chooser, Activity.RESULT_OK, null);
        // A result from the chooser ends the share, and the copy must then be gone.
        assertFalse(exists(copy));
    }

    @Test
    public void deleteAsksAndRemovesOnlyOnOk() throws Exception {
        Uri picture = storedImage();
        GalleryActivity gallery = editing(picture);
        gallery.findViewById(R.id.buttonDel).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Idling the looper lets the dialog's click handler run before the checks; Cancel keeps
        // both the picture and the editor.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(exists(picture));
        assertFalse(gallery.isFinishing());

        gallery.findViewById(R.id.buttonDel).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // OK deletes the picked picture and closes the editor.
        assertFalse(exists(picture));
        assertTrue(gallery.isFinishing());
    }
}
