package cng.software.gpuimage;

/**
 * Pencil sketch: grey strokes on white paper where the image has edges.
 */
public class GPUImagePencilFilter extends GPUImageValueFilter {

    public GPUImagePencilFilter() {
        super(""
                + "uniform float strength;\n"
                + "void main() {\n"
                + "  gl_FragColor = vec4(vec3(1.0 - clamp(edge() * strength, 0.0, 0.9)), 1.0);\n"
                + "}\n", "strength", 2.0f);
    }
}
