package unsw.graphics.scene;

import com.jogamp.opengl.GL3;

import java.awt.Color;

import unsw.graphics.CoordFrame2D;
import unsw.graphics.Shader;
import unsw.graphics.geometry.Line2D;
import unsw.graphics.geometry.Point2D;

/**
 * A line segment.
 */
public class LineSceneObject extends SceneObject {
    /**
     * How far from the segment, in the object's own frame, a point still counts as on it.
     */
    private static final float TOLERANCE = 0.001f;

    private final Point2D myStart;
    private final Point2D myEnd;
    private final Color myLineColor;

    /**
     * The line from (0,0) to (1,0).
     */
    public LineSceneObject(SceneObject parent, Color lineColor) {
        this(parent, 0, 0, 1, 0, lineColor);
    }

    public LineSceneObject(SceneObject parent, float x0, float y0, float x1, float y1,
            Color lineColor) {
        super(parent);
        myStart = new Point2D(x0, y0);
        myEnd = new Point2D(x1, y1);
        myLineColor = lineColor;
    }

    @Override
    public void drawSelf(GL3 gl, CoordFrame2D frame) {
        if (myLineColor != null) {
            Shader.setPenColor(gl, myLineColor);
            new Line2D(myStart.getX(), myStart.getY(), myEnd.getX(), myEnd.getY()).draw(gl, frame);
        }
    }

    @Override
    protected boolean contains(Point2D point) {
        return onSegment(point, myStart, myEnd);
    }

    /**
     * Whether the point lies on the segment from a to b, ends included, within the tolerance.
     */
    static boolean onSegment(Point2D point, Point2D a, Point2D b) {
        float dx = b.getX() - a.getX();
        float dy = b.getY() - a.getY();
        float px = point.getX() - a.getX();
        float py = point.getY() - a.getY();
        float lengthSquared = dx * dx + dy * dy;
        // How far along the segment the nearest point is, from 0 at a to 1 at b.
        float t = lengthSquared == 0 ? 0
                : Math.max(0, Math.min(1, (px * dx + py * dy) / lengthSquared));
        float ex = px - t * dx;
        float ey = py - t * dy;
        return ex * ex + ey * ey <= TOLERANCE * TOLERANCE;
    }
}
