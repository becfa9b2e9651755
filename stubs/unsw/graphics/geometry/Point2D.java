// Replacement of the unsw.graphics framework, written for this project: only the members it calls.
package unsw.graphics.geometry;

import com.jogamp.opengl.GL3;

import unsw.graphics.CoordFrame2D;
import unsw.graphics.Shader;
import unsw.graphics.Vector3;

/**
 * A point in 2D.
 */
public class Point2D {
    private final float x;
    private final float y;

    public Point2D(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    /**
     * The point in homogeneous coordinates, with 1 as its third value.
     */
    public Vector3 asHomogenous() {
        return new Vector3(x, y, 1);
    }

    public void draw(GL3 gl, CoordFrame2D frame) {
        Shader.draw(gl, GL3.GL_POINTS, frame, new float[] { x, y });
    }
}
