/*
 * Robolectric tests of the launcher screen. The first test finds the activity that the manifest's
 * launcher intent names and starts it with that intent. It then clicks each button and reads the
 * intent that the click started, and the vibration that the gallery click records. The second test
 * drives the camera button's focus listener both ways and compares the two backgrounds.
 */
package cng.software.cooleffects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    /** The launcher intent opens the start screen, whose buttons open the two other screens. */
    @Test
    public void startScreenOpensGalleryAndCamera() {
        // Resolves the launcher activity from the manifest; if none were declared this gives null,
        // and the next line fails with a NullPointerException.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("cng.software.cooleffects");
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, so its views and listeners
        // exist before any click.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        assertNotNull(((ImageView) main.findViewById(R.id.imageView1)).getDrawable());

        main.findViewById(R.id.buttonGallery).performClick();
        // getNextStartedActivity removes the intent it returns, so the camera check further down
        // sees only the intent from the camera click.
        assertEquals(GalleryActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The shadow vibrator holds the duration of the last vibrate call, and the gallery click
        // must have asked for 50 ms.
        assertEquals(50, shadowOf((Vibrator) main.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());

        main.findViewById(R.id.buttonCamera).performClick();
        assertEquals(CameraActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** A focused button looks different from one that is not. */
    @Test
    public void buttonsShowTheirFocus() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View button = main.findViewById(R.id.buttonCamera);
        // Calls the listener directly rather than moving real focus, so the test runs without
        // window focus or touch mode.
        button.getOnFocusChangeListener().onFocusChange(button, true);
        // The cast requires the listener to set a ColorDrawable background; any other drawable
        // throws a ClassCastException here.
        int focused = ((ColorDrawable) button.getBackground()).getColor();
        button.getOnFocusChangeListener().onFocusChange(button, false);
        assertNotEquals(focused, ((ColorDrawable) button.getBackground()).getColor());
    }
}
