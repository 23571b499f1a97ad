package cng.software.gpuimage;

/**
 * Thermal camera look: brightness is drawn on a blue, cyan, green, yellow, red scale, moved up by the threshold.
 */
public class GPUImageColorThermalFilter extends GPUImageValueFilter {

    public GPUImageColorThermalFilter() {
        super(""
                + "uniform float threshold;\n"
                + "void main() {\n"
                + "  vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
                + "  float t = clamp(lum(c.rgb) + threshold - 0.5, 0.0, 1.0) * 4.0;\n"
                + "  vec3 heat = t < 1.0 ? mix(vec3(0.0, 0.0, 1.0), vec3(0.0, 1.0, 1.0), t)\n"
                + "      : t < 2.0 ? mix(vec3(0.0, 1.0, 1.0), vec3(0.0, 1.0, 0.0), t - 1.0)\n"
                + "      : t < 3.0 ? mix(vec3(0.0, 1.0, 0.0), vec3(1.0, 1.0, 0.0), t - 2.0)\n"
                + "      : mix(vec3(1.0, 1.0, 0.0), vec3(1.0, 0.0, 0.0), t - 3.0);\n"
                + "  gl_FragColor = vec4(heat, c.a);\n"
                + "}\n", "threshold", 0.5f);
    }

    /**
     * Shifts the brightness that maps to each colour, from 0 to 1.
     */
    public void setThreshold(final float threshold) {
        setValues(threshold);
    }
}
