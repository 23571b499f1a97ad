package cng.software.gpuimage;

/**
 * Keeps the reds in colour and turns the rest grey; the threshold is how far, in degrees of hue,
 * a colour may lie from red and keep its colour.
 */
public class GPUImagePartRedFilter extends GPUImageValueFilter {

    public GPUImagePartRedFilter() {
        super(shader(0.0f), "threshold", 15.0f);
    }

    /**
     * The shader that keeps the colours within the threshold of the given hue, in degrees.
     */
    static String shader(final float hue) {
        return ""
                + "uniform float threshold;\n"
                + "void main() {\n"
                + "  vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
                + "  float mx = max(c.r, max(c.g, c.b)), d = mx - min(c.r, min(c.g, c.b));\n"
                + "  float h = d <= 0.0 ? -1000.0 : mx == c.r ? mod((c.g - c.b) / d, 6.0) : mx == c.g ? (c.b - c.r) / d + 2.0 : (c.r - c.g) / d + 4.0;\n"
                + "  float dist = abs(mod(h * 60.0 - " + hue + " + 180.0, 360.0) - 180.0);\n"
                + "  float keep = d > 0.15 ? 1.0 - smoothstep(threshold, threshold + 5.0, dist) : 0.0;\n"
                + "  gl_FragColor = vec4(mix(vec3(lum(c.rgb)), c.rgb, keep), c.a);\n"
                + "}\n";
    }

    /**
     * Sets the hue distance from red, in degrees, that keeps its colour.
     */
    public void setThreshold(final float threshold) {
        setValues(threshold);
    }
}
