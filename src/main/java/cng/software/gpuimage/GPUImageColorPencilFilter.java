package cng.software.gpuimage;

/**
 * Colour pencil: the image lightened like paper, with coloured strokes where it has edges.
 */
public class GPUImageColorPencilFilter extends GPUImageValueFilter {

    public GPUImageColorPencilFilter() {
        super(""
                + "uniform float strength;\n"
                + "void main() {\n"
                + "  vec3 c = texture2D(inputImageTexture, textureCoordinate).rgb;\n"
                + "  gl_FragColor = vec4(mix(vec3(1.0), c, clamp(0.25 + edge() * strength, 0.0, 1.0)), 1.0);\n"
                + "}\n", "strength", 2.0f);
    }
}
