package cng.software.gpuimage;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter;

/**
 * Maps each colour channel through a map image set with setBitmap: a 256 by 1 row whose pixel x
 * holds in each channel what that channel's value x becomes.
 */
public class GPUImageLookupMapFilter extends GPUImageTwoInputFilter {
    /** The start of a map shader: the image, the map and the pixel c that is mapped. */
    static final String HEADER = ""
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform sampler2D inputImageTexture2;\n"
            + "void main() {\n"
            + "  lowp vec4 c = texture2D(inputImageTexture, textureCoordinate);\n";

    public GPUImageLookupMapFilter() {
        super(HEADER
                + "  gl_FragColor = vec4(texture2D(inputImageTexture2, vec2(c.r, 0.5)).r,\n"
                + "      texture2D(inputImageTexture2, vec2(c.g, 0.5)).g,\n"
                + "      texture2D(inputImageTexture2, vec2(c.b, 0.5)).b, c.a);\n"
                + "}\n");
    }
}
