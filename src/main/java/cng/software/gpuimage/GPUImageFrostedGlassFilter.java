package cng.software.gpuimage;

/**
 * Frosted glass: each pixel is taken from a random neighbour up to the threshold in texels away.
 */
public class GPUImageFrostedGlassFilter extends GPUImageValueFilter {

    public GPUImageFrostedGlassFilter() {
        super(""
                + "uniform float threshold;\n"
                + "void main() {\n"
                + "  float n = fract(sin(dot(textureCoordinate, vec2(12.9898, 78.233))) * 43758.5453);\n"
                + "  vec2 o = (vec2(n, fract(n * 7.31)) - 0.5) * 2.0 * threshold * texel;\n"
                + "  gl_FragColor = texture2D(inputImageTexture, textureCoordinate + o);\n"
                + "}\n", "threshold", 3.0f);
    }

    /**
     * Sets the largest displacement, in texels, 0 to 6.
     */
    public void setThreshold(final float threshold) {
        setValues(threshold);
    }
}
