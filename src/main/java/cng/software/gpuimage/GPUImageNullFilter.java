package cng.software.gpuimage;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * No effect: the image is drawn as it is.
 */
public class GPUImageNullFilter extends GPUImageFilter {
}
