// Replacement of the unsw.graphics framework, written for this project: only the members it calls.
package unsw.graphics;

import com.jogamp.common.nio.Buffers;
import com.jogamp.opengl.GL3;

import java.awt.Color;

/**
 * The one shader program that everything is drawn with: flat pen colour, a model matrix from the
 * coordinate frame and a view matrix from the camera.
 */
public class Shader {
    private static final String VERTEX_SOURCE = "#version 330 core\n"
            + "layout(location = 0) in vec2 position;\n"
            + "uniform mat3 model;\n"
            + "uniform mat3 view;\n"
            + "void main() {\n"
            + "    gl_Position = vec4((view * model * vec3(position, 1)).xy, 0, 1);\n"
            + "}\n";
    private static final String FRAGMENT_SOURCE = "#version 330 core\n"
            + "uniform vec4 color;\n"
            + "out vec4 fragColor;\n"
            + "void main() {\n"
            + "    fragColor = color;\n"
            + "}\n";

    private static int program;

    /**
     * Compiles the program and binds the vertex buffer that every draw call fills.
     */
    static void init(GL3 gl) {
        program = gl.glCreateProgram();
        attach(gl, GL3.GL_VERTEX_SHADER, VERTEX_SOURCE);
        attach(gl, GL3.GL_FRAGMENT_SHADER, FRAGMENT_SOURCE);
        gl.glLinkProgram(program);
        gl.glUseProgram(program);

        int[] names = new int[1];
        gl.glGenVertexArrays(1, names, 0);
        gl.glBindVertexArray(names[0]);
        gl.glGenBuffers(1, names, 0);
        gl.glBindBuffer(GL3.GL_ARRAY_BUFFER, names[0]);
        gl.glEnableVertexAttribArray(0);
        gl.glVertexAttribPointer(0, 2, GL3.GL_FLOAT, false, 0, 0);

        gl.glPointSize(3);
        setViewMatrix(gl, Matrix3.identity());
        setPenColor(gl, Color.BLACK);
    }

    private static void attach(GL3 gl, int type, String source) {
        int shader = gl.glCreateShader(type);
        gl.glShaderSource(shader, 1, new String[] { source }, null);
        gl.glCompileShader(shader);
        gl.glAttachShader(program, shader);
    }

    /**
     * Sets the colour of what is drawn next.
     */
    public static void setPenColor(GL3 gl, Color color) {
        float[] rgba = color.getRGBComponents(null);
        gl.glUniform4fv(gl.glGetUniformLocation(program, "color"), 1, rgba, 0);
    }

    /**
     * Sets the transform from world coordinates to the window's.
     */
    public static void setViewMatrix(GL3 gl, Matrix3 view) {
        gl.glUniformMatrix3fv(gl.glGetUniformLocation(program, "view"), 1, true,
                view.getValues(), 0);
    }

    /**
     * Draws the x, y pairs in the frame, in the current pen colour, as the given GL primitive.
     */
    public static void draw(GL3 gl, int mode, CoordFrame2D frame, float[] coordinates) {
        gl.glUniformMatrix3fv(gl.glGetUniformLocation(program, "model"), 1, true,
                frame.getMatrix().getValues(), 0);
        gl.glBufferData(GL3.GL_ARRAY_BUFFER, coordinates.length * (long) Float.BYTES,
                Buffers.newDirectFloatBuffer(coordinates), GL3.GL_STREAM_DRAW);
        gl.glDrawArrays(mode, 0, coordinates.length / 2);
    }
}
