package cng.software.gpuimage;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter;

/**
 * Black and white: the brightness of each pixel is mapped through the red channel of a map image,
 * set with setBitmap, that is laid out as for GPUImageLookupMapFilter.
 */
public class GPUImageInkwellFilter extends GPUImageTwoInputFilter {

    public GPUImageInkwellFilter() {
        super(GPUImageLookupMapFilter.HEADER
                + "  lowp float l = dot(c.rgb, vec3(0.2125, 0.7154, 0.0721));\n"
                + "  gl_FragColor = vec4(vec3(texture2D(inputImageTexture2, vec2(l, 0.5)).r), c.a);\n"
                + "}\n");
    }
}
