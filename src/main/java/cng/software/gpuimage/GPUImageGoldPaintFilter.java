package cng.software.gpuimage;

/**
 * Gold relief: the image embossed along the diagonal and painted in gold; the intensity sets the relief depth.
 */
public class GPUImageGoldPaintFilter extends GPUImageValueFilter {

    public GPUImageGoldPaintFilter() {
        super(""
                + "uniform float intensity;\n"
                + "void main() {\n"
                + "  float e = lum(at(-intensity, -intensity)) - lum(at(intensity, intensity));\n"
                + "  float v = clamp(0.5 + 2.0 * e, 0.0, 1.0);\n"
                + "  gl_FragColor = vec4(vec3(1.0, 0.84, 0.3) * (0.3 + 0.9 * v), 1.0);\n"
                + "}\n", "intensity", 2.0f);
    }

    /**
     * Sets the relief depth, in texels, 1 to 3.
     */
    public void setIntensity(final float intensity) {
        setValues(intensity);
    }
}
