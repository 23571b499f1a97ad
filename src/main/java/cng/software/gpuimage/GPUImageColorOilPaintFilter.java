package cng.software.gpuimage;

/**
 * Oil paint in colour: colours averaged over a brush the size of the intensity and laid in flat strokes.
 */
public class GPUImageColorOilPaintFilter extends GPUImageValueFilter {

    public GPUImageColorOilPaintFilter() {
        super(""
                + "uniform float intensity;\n"
                + "void main() {\n"
                + "  gl_FragColor = vec4(floor(blur(intensity) * 8.0 + 0.5) / 8.0, 1.0);\n"
                + "}\n", "intensity", 2.0f);
    }

    /**
     * Sets the brush size, in texels, 1 to 4.
     */
    public void setIntensity(final float intensity) {
        setValues(intensity);
    }
}
