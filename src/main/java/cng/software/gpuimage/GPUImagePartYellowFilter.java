package cng.software.gpuimage;

/**
 * Keeps the yellows in colour and turns the rest grey; the threshold is how far, in degrees of hue,
 * a colour may lie from yellow and keep its colour.
 */
public class GPUImagePartYellowFilter extends GPUImageValueFilter {

    public GPUImagePartYellowFilter() {
        super(GPUImagePartRedFilter.shader(60.0f), "threshold", 15.0f);
    }

    /**
     * Sets the hue distance from yellow, in degrees, that keeps its colour.
     */
    public void setThreshold(final float threshold) {
        setValues(threshold);
    }
}
