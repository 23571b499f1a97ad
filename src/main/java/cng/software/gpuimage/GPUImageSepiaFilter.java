package cng.software.gpuimage;

/**
 * Sepia toning: intensity 0 keeps the colours, 1 gives full sepia and values above 1 push further.
 */
public class GPUImageSepiaFilter extends GPUImageValueFilter {

    public GPUImageSepiaFilter() {
        super(""
                + "uniform float intensity;\n"
                + "void main() {\n"
                + "  vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
                + "  vec3 s = vec3(dot(c.rgb, vec3(0.393, 0.769, 0.189)), dot(c.rgb, vec3(0.349, 0.686, 0.168)), dot(c.rgb, vec3(0.272, 0.534, 0.131)));\n"
                + "  gl_FragColor = vec4(clamp(mix(c.rgb, s, intensity), 0.0, 1.0), c.a);\n"
                + "}\n", "intensity", 1.0f);
    }

    /**
     * Sets how strongly the sepia tone applies.
     */
    public void setIntensity(final float intensity) {
        setValues(intensity);
    }
}
