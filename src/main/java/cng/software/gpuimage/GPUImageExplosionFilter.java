package cng.software.gpuimage;

/**
 * Explosion: a radial blur from the centre; a positive threshold streaks outward, a negative one inward.
 */
public class GPUImageExplosionFilter extends GPUImageValueFilter {

    public GPUImageExplosionFilter() {
        super(""
                + "uniform float threshold;\n"
                + "void main() {\n"
                + "  vec2 d = textureCoordinate - vec2(0.5);\n"
                + "  vec4 s = vec4(0.0);\n"
                + "  for (int i = 0; i < 8; i++) s += texture2D(inputImageTexture, vec2(0.5) + d * (1.0 - threshold * float(i) / 7.0));\n"
                + "  gl_FragColor = s / 8.0;\n"
                + "}\n", "threshold", 0.1f);
    }

    /**
     * Sets the blur length as a share of the distance to the centre, -0.2 to 0.4.
     */
    public void setThreshold(final float threshold) {
        setValues(threshold);
    }
}
