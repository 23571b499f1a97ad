package cng.software.gpuimage;

import android.content.Context;

/**
 * Lomography look: stronger contrast and saturation, darkened corners.
 */
public class GPUImageLomoFilter extends GPUImageValueFilter {

    /**
     * The effect is drawn by its shader alone, so it reads nothing through the context.
     */
    public GPUImageLomoFilter(final Context context) {
        super(""
                + "uniform float vignette;\n"
                + "void main() {\n"
                + "  vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
                + "  vec3 v = clamp((c.rgb - 0.5) * 1.3 + 0.5, 0.0, 1.0);\n"
                + "  v = clamp(mix(vec3(lum(v)), v, 1.4), 0.0, 1.0);\n"
                + "  v *= 1.0 - vignette * smoothstep(0.3, 0.75, distance(textureCoordinate, vec2(0.5)));\n"
                + "  gl_FragColor = vec4(v, c.a);\n"
                + "}\n", "vignette", 0.8f);
    }
}
