package cng.software.gpuimage;

import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * A fragment shader effect driven by one uniform of float values, set again on every draw, with
 * helpers that the effects share: the texel size, luminance, a 3x3 blur with samples r texels
 * apart and a Sobel edge strength.
 */
public abstract class GPUImageValueFilter extends GPUImageFilter {
    private static final String HEADER = ""
            + "precision mediump float;\n"
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform vec2 texel;\n"
            + "float lum(vec3 c) { return dot(c, vec3(0.2125, 0.7154, 0.0721)); }\n"
            + "vec3 at(float x, float y) { return texture2D(inputImageTexture, textureCoordinate + vec2(x, y) * texel).rgb; }\n"
            + "vec3 blur(float r) {\n"
            + "  vec3 s = vec3(0.0);\n"
            + "  for (int i = -1; i <= 1; i++) for (int j = -1; j <= 1; j++) s += at(float(i) * r, float(j) * r);\n"
            + "  return s / 9.0;\n"
            + "}\n"
            + "float edge() {\n"
            + "  float tl = lum(at(-1.0, -1.0)), t = lum(at(0.0, -1.0)), tr = lum(at(1.0, -1.0));\n"
            + "  float l = lum(at(-1.0, 0.0)), r = lum(at(1.0, 0.0));\n"
            + "  float bl = lum(at(-1.0, 1.0)), b = lum(at(0.0, 1.0)), br = lum(at(1.0, 1.0));\n"
            + "  return length(vec2(tr + 2.0 * r + br - tl - 2.0 * l - bl, bl + 2.0 * b + br - tl - 2.0 * t - tr));\n"
            + "}\n";

    private final String uniform;
    private float[] values;
    private int valuesLocation;
    private int texelLocation;

    /**
     * @param body the rest of the fragment shader after the shared helpers
     * @param uniform the name of the float (or float array) uniform that takes the values
     */
    protected GPUImageValueFilter(final String body, final String uniform, final float... values) {
        super(NO_FILTER_VERTEX_SHADER, HEADER + body);
        this.uniform = uniform;
        this.values = values;
    }

    @Override
    public void onInit() {
        super.onInit();
        valuesLocation = GLES20.glGetUniformLocation(getProgram(), uniform);
        texelLocation = GLES20.glGetUniformLocation(getProgram(), "texel");
    }

    @Override
    protected void onDrawArraysPre() {
        GLES20.glUniform1fv(valuesLocation, values.length, values, 0);
        GLES20.glUniform2f(texelLocation, 1.0f / getOutputWidth(), 1.0f / getOutputHeight());
    }

    protected void setValues(final float... values) {
        this.values = values;
    }
}
