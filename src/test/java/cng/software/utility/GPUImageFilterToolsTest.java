/*
 * Robolectric tests of the filter factory and its slider adjusters. Filter types are plain
 * indexes: getFilter(context, i) must build the class that CLASSES[i] names, and a two-input
 * filter must carry a lookup bitmap of the expected width. The name array and the three category
 * arrays must agree with that count. FilterAdjuster must report a slider for exactly the types
 * outside FIXED and must accept both ends of the 0 to 100 range. The Kuwahara case pins how a
 * slider position becomes an integer.
 */
package cng.software.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import android.content.Context;
import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GPUImageFilterToolsTest {
    /**
     * Entry i is the middle of the simple class name that type i must produce; repeats are
     * expected, since several types build the same class. The nine rows of five give 45 types,
     * indexes 0 to 44.
     */
    private static final String[] CLASSES = {
            "Null", "Basic", "Grayscale", "Sepia", "ColorInvert",
            "Lookup", "Lookup", "Lookup", "Lookup", "LookupMap",
            "LookupMap", "Lomo", "LookupMap", "LookupMap", "LookupMap",
            "Inkwell", "LookupMap", "LookupMap", "LookupMap", "LookupMap",
            "LookupMap", "LookupMap", "Sketch", "Pencil", "ColorPencil",
            "Suiboku", "Suisai", "Kuwahara", "SmoothToon", "Toon",
            "Cartoon", "GoldPaint", "Posterize", "Vignette", "Pixelation",
            "ColorThermal", "PartRed", "PartYellow", "PartGreen", "Explosion",
            "FrostedGlass", "Swirl", "BulgeDistortion", "GlassSphere", "SphereRefraction"};
    /** The filters without a slider: no effect, the basic one, the fixed colour tables and looks. */
    private static final List<String> FIXED = Arrays.asList("Null", "Basic", "Grayscale", "ColorInvert",
            "Lookup", "LookupMap", "Lomo", "Inkwell", "Sketch", "Pencil", "ColorPencil", "Cartoon");

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void everyTypeBuildsItsFilterWithItsTable() {
        for (int i = 0; i < CLASSES.length; i++) {
            GPUImageFilter filter = GPUImageFilterTools.getFilter(context, i);
            // For example, index 27 must give GPUImageKuwaharaFilter.
            assertEquals("GPUImage" + CLASSES[i] + "Filter", filter.getClass().getSimpleName());
            // Only two-input filters hold a second bitmap. Lookup types need a 512-wide table, and
            // every other two-input type needs a 256-wide one.
            if (filter instanceof GPUImageTwoInputFilter) {
                Bitmap table = ((GPUImageTwoInputFilter) filter).getBitmap();
                assertEquals(CLASSES[i].equals("Lookup") ? 512 : 256, table.getWidth());
            }
        }
        assertEquals(GPUImageFilterTools.filter_name.length, CLASSES.length);
        // The category arrays together list all but two types, so 45 = 2 + colour + art +
        // geometry.
        assertEquals(CLASSES.length, 2 + GPUImageFilterTools.filter_color.length
                + GPUImageFilterTools.filter_art.length + GPUImageFilterTools.filter_geo.length);
        try {
            // Index 45 is one past the last type, and it must fail with
            // ArrayIndexOutOfBoundsException rather than return a filter.
            GPUImageFilterTools.getFilter(context, CLASSES.length);
            fail();
        } catch (ArrayIndexOutOfBoundsException expected) {
        }
    }

    /** Each adjustable filter takes the whole slider range; the others have no adjuster. */
    @Test
    public void slidersReachEveryAdjustableFilter() {
        for (int i = 0; i < CLASSES.length; i++) {
            GPUImageFilterTools.FilterAdjuster adjuster =
                    new GPUImageFilterTools.FilterAdjuster(GPUImageFilterTools.getFilter(context, i));
            // The message names the failing class; a slider must exist exactly when the class is
            // not in FIXED.
            assertEquals(CLASSES[i], !FIXED.contains(CLASSES[i]), adjuster.hasAdjuster());
            // Both ends of the slider are applied; the test passes as long as neither call throws.
            adjuster.adjust(0);
            adjuster.adjust(100);
        }
        // Index 1 is the basic filter. Its own adjuster takes five slider positions at once, here
        // spread across 0 to 100.
        new GPUImageFilterTools.BasicFilterAdjuster(
                (cng.software.gpuimage.GPUImageBasicFilter) GPUImageFilterTools.getFilter(context, 1)).adjust(0, 25, 50, 75, 100);
    }

    /** The integer range rounds down, so only 100 reaches the end of the span. */
    @Test
    public void integerSlidersRoundDown() {
        // Index 27 is Kuwahara, per CLASSES.
        GPUImageFilter kuwahara = GPUImageFilterTools.getFilter(context, 27);
        GPUImageFilterTools.FilterAdjuster adjuster = new GPUImageFilterTools.FilterAdjuster(kuwahara);
        adjuster.adjust(99);
        // Position 99 gives radius 9, not the rounded 10, so the conversion truncates; only
        // position 100 reaches radius 10.
        assertEquals(9, (int) ReflectionHelpers.<Integer>getField(kuwahara, "radius"));
        adjuster.adjust(100);
        assertEquals(10, (int) ReflectionHelpers.<Integer>getField(kuwahara, "radius"));
    }
}
