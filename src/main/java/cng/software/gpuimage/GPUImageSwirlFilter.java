package cng.software.gpuimage;

/**
 * The library's swirl, with its twist given in degrees.
 */
public class GPUImageSwirlFilter extends jp.co.cyberagent.android.gpuimage.filter.GPUImageSwirlFilter {

    /**
     * Sets how far the centre is turned, in degrees (0 to 400). The library's shader turns the
     * centre by eight times its angle, in radians.
     */
    public void setThreshold(final float degrees) {
        setAngle((float) Math.toRadians(degrees) / 8.0f);
    }
}
