// Replacement of the unsw.graphics framework, written for this project: only the members it calls.
package unsw.graphics;

import unsw.graphics.geometry.Point2D;

/**
 * A column vector of three values, a point in homogeneous 2D coordinates.
 */
public class Vector3 {
    private final float x, y, z;

    public Vector3(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    float get(int i) {
        return i == 0 ? x : i == 1 ? y : z;
    }

    /**
     * The 2D point that this homogeneous vector stands for.
     */
    public Point2D asPoint2D() {
        return new Point2D(x / z, y / z);
    }
}
