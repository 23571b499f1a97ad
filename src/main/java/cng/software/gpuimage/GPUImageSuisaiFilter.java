package cng.software.gpuimage;

/**
 * Watercolour painting: softened, lightened colour pools with pigment gathered on edges stronger than the threshold.
 */
public class GPUImageSuisaiFilter extends GPUImageValueFilter {

    public GPUImageSuisaiFilter() {
        super(""
                + "uniform float threshold;\n"
                + "void main() {\n"
                + "  vec3 c = blur(1.0);\n"
                + "  c = mix(c, floor(c * 6.0 + 0.5) / 6.0, 0.5);\n"
                + "  c = mix(c, vec3(1.0), 0.15) * (1.0 - 0.4 * smoothstep(threshold, threshold + 0.2, edge()));\n"
                + "  gl_FragColor = vec4(c, 1.0);\n"
                + "}\n", "threshold", 0.25f);
    }

    /**
     * Sets the edge strength, 0 to 0.5, from which pigment gathers.
     */
    public void setThreshold(final float threshold) {
        setValues(threshold);
    }
}
