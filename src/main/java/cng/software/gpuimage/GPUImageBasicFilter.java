package cng.software.gpuimage;

/**
 * Basic adjustments: brightness gain, shift and highlights, then contrast and saturation.
 */
public class GPUImageBasicFilter extends GPUImageValueFilter {

    public GPUImageBasicFilter() {
        super(""
                + "uniform float p[5];\n"
                + "void main() {\n"
                + "  vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
                + "  vec3 v = max(c.rgb * p[0] + 0.5 * p[1], 0.0);\n"
                + "  v = pow(v, vec3(2.0 - p[2]));\n"
                + "  v = (v - 0.5) * p[3] + 0.5;\n"
                + "  gl_FragColor = vec4(clamp(mix(vec3(lum(v)), v, 1.0 + p[4] / 4.0), 0.0, 1.0), c.a);\n"
                + "}\n", "p", 1.0f, 0.0f, 1.0f, 1.0f, 0.0f);
    }

    /**
     * @param brightness gain, 0 to 2 (1 keeps the image)
     * @param shift brightness added, -1 to 1 (0 keeps it)
     * @param highlights 0 to 2 (1 keeps them); above 1 lifts the mid tones, below darkens them
     * @param contrast 0 to 2 (1 keeps it)
     * @param saturation -4 to 4 (0 keeps it; -4 is grey, 4 doubles it)
     */
    public void setThreshold(final float brightness, final float shift, final float highlights,
            final float contrast, final float saturation) {
        setValues(brightness, shift, highlights, contrast, saturation);
    }
}
