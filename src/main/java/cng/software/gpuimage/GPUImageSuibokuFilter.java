package cng.software.gpuimage;

/**
 * Ink wash painting: grey washes in a few soft tones, with dark ink where edges are stronger than the threshold.
 */
public class GPUImageSuibokuFilter extends GPUImageValueFilter {

    public GPUImageSuibokuFilter() {
        super(""
                + "uniform float threshold;\n"
                + "void main() {\n"
                + "  float wash = floor(lum(blur(1.0)) * 5.0 + 0.5) / 5.0;\n"
                + "  float ink = smoothstep(threshold, threshold + 0.1, edge());\n"
                + "  gl_FragColor = vec4(vec3(mix(0.15 + 0.85 * wash, 0.05, ink)), 1.0);\n"
                + "}\n", "threshold", 0.25f);
    }

    /**
     * Sets the edge strength, 0 to 0.5, from which edges are drawn in ink.
     */
    public void setThreshold(final float threshold) {
        setValues(threshold);
    }
}
