package cng.software.gpuimage;

/**
 * Oil paint in colour: colours averaged over a brush the size of the intensity and laid in flat strokes.
 */
public class GPUImageColorOilPaintFilter extends GPUImageValueFilter {

    public GPUImageColorOilPaintFilter() {
        super(""
                + "uniform float intensity;\n"
                + "void main() {\n"
                + "  vec3 s = vec3(0.0);\n"
                + "  for (int i = -1; i <= 1; i++) for (int j = -1; j <= 1; j++) s += at(float(i) * intensity, float(j) * intensity);\n"
                + "  gl_FragColor = vec4(floor(s / 9.0 * 8.0 + 0.5) / 8.0, 1.0);\n"
                + "}\n", "intensity", 2.0f);
    }

    /**
     * Sets the brush size, in texels, 1 to 4.
     */
    public void setIntensity(final float intensity) {
        setValues(intensity);
    }
}
