// Replacement of the unsw.graphics framework, written for this project: only the members it calls.
package unsw.graphics.geometry;

import com.jogamp.opengl.GL3;

import unsw.graphics.CoordFrame2D;
import unsw.graphics.Shader;

/**
 * A line segment between two points.
 */
public class Line2D {
    private final float[] coordinates;

    public Line2D(float x1, float y1, float x2, float y2) {
        coordinates = new float[] { x1, y1, x2, y2 };
    }

    public void draw(GL3 gl, CoordFrame2D frame) {
        Shader.draw(gl, GL3.GL_LINES, frame, coordinates);
    }
}
