// Replacement of the unsw.graphics framework, written for this project: only the members it calls.
package unsw.graphics.geometry;

import com.jogamp.opengl.GL3;

import java.util.ArrayList;
import java.util.List;

import unsw.graphics.CoordFrame2D;
import unsw.graphics.Shader;

/**
 * A convex polygon, given as the x, y pairs of its vertices in order.
 */
public class Polygon2D {
    private final float[] coordinates;

    public Polygon2D(float... coordinates) {
        this.coordinates = coordinates;
    }

    public List<Point2D> getPoints() {
        List<Point2D> points = new ArrayList<>();
        for (int i = 0; i < coordinates.length; i += 2) {
            points.add(new Point2D(coordinates[i], coordinates[i + 1]));
        }
        return points;
    }

    /**
     * Draws the polygon filled.
     */
    public void draw(GL3 gl, CoordFrame2D frame) {
        Shader.draw(gl, GL3.GL_TRIANGLE_FAN, frame, coordinates);
    }

    public void drawOutline(GL3 gl, CoordFrame2D frame) {
        Shader.draw(gl, GL3.GL_LINE_LOOP, frame, coordinates);
    }
}
