/*
 * Draws a circle of radius 1 about the object's origin from one 32-vertex polygon that every
 * instance shares, and answers hit tests by the distance from that origin in the object's own
 * frame.
 */
package unsw.graphics.scene;

import com.jogamp.opengl.GL3;

import java.awt.Color;

import unsw.graphics.CoordFrame2D;
import unsw.graphics.geometry.Point2D;
import unsw.graphics.geometry.Polygon2D;

/**
 * A circle of radius 1 about the object's origin.
 */
public class CircularSceneObject extends SceneObject {
    private static final int SEGMENTS = 32;
    /**
     * Built once when the class loads, so only the object's scale changes the drawn size.
     */
    private static final Polygon2D CIRCLE = circle();

    private final Color myFillColor;
    private final Color myLineColor;

    public CircularSceneObject(SceneObject parent, Color fillColor, Color lineColor) {
        super(parent);
        myFillColor = fillColor;
        myLineColor = lineColor;
    }

    private static Polygon2D circle() {
        float[] coordinates = new float[SEGMENTS * 2];
        for (int i = 0; i < SEGMENTS; i++) {
            // The vertices step 360/32 = 11.25 degrees anticlockwise from (1, 0); for example, i =
            // 8 gives (0, 1).
            double angle = 2 * Math.PI * i / SEGMENTS;
            coordinates[2 * i] = (float) Math.cos(angle);
            coordinates[2 * i + 1] = (float) Math.sin(angle);
        }
        return new Polygon2D(coordinates);
    }

    /**
     * Draws the circle filled, then outlined; a null colour leaves that part out.
     */
    @Override
    public void drawSelf(GL3 gl, CoordFrame2D frame) {
        PolygonalSceneObject.drawPolygon(gl, frame, CIRCLE, myFillColor, myLineColor);
    }

    @Override
    protected boolean contains(Point2D point) {
        // Comparing the squared distance with 1 avoids a square root, and points on the circle
        // count as inside.
        return point.getX() * point.getX() + point.getY() * point.getY() <= 1;
    }
}
