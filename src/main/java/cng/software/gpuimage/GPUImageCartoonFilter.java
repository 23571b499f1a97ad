/*
 * Blurs each pixel over its 3x3 neighbours, rounds every channel to the nearest multiple of
 * 1/levels (6 by default) and paints black where the edge strength exceeds 0.3.
 */
package cng.software.gpuimage;

/**
 * Cartoon: flat colour levels with black outlines.
 */
public class GPUImageCartoonFilter extends GPUImageValueFilter {

    public GPUImageCartoonFilter() {
        super(""
                + "uniform float levels;\n"
                + "void main() {\n"
                + "  vec3 c = floor(blur(1.0) * levels + 0.5) / levels;\n"
                + "  gl_FragColor = vec4(edge() > 0.3 ? vec3(0.0) : c, 1.0);\n"
                + "}\n", "levels", 6.0f);
    }
}
