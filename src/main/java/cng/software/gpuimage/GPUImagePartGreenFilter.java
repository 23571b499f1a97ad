package cng.software.gpuimage;

/**
 * Keeps the greens in colour and turns the rest grey; the threshold is how far, in degrees of hue,
 * a colour may lie from green and keep its colour.
 */
public class GPUImagePartGreenFilter extends GPUImageValueFilter {

    public GPUImagePartGreenFilter() {
        super(GPUImagePartRedFilter.shader(120.0f), "threshold", 30.0f);
    }

    /**
     * Sets the hue distance from green, in degrees, that keeps its colour.
     */
    public void setThreshold(final float threshold) {
        setValues(threshold);
    }
}
