package unsw.graphics.scene;

import com.jogamp.opengl.GL3;

import java.awt.Color;
import java.util.List;

import unsw.graphics.CoordFrame2D;
import unsw.graphics.Shader;
import unsw.graphics.geometry.Point2D;
import unsw.graphics.geometry.Polygon2D;

/**
 * A polygon, filled and outlined.
 */
public class PolygonalSceneObject extends SceneObject {
    private final Polygon2D myPolygon;
    private final Color myFillColor;
    private final Color myLineColor;

    public PolygonalSceneObject(SceneObject parent, Polygon2D polygon, Color fillColor,
            Color lineColor) {
        super(parent);
        myPolygon = polygon;
        myFillColor = fillColor;
        myLineColor = lineColor;
    }

    @Override
    public void drawSelf(GL3 gl, CoordFrame2D frame) {
        drawPolygon(gl, frame, myPolygon, myFillColor, myLineColor);
    }

    /**
     * Draws the polygon filled, then outlined; a null colour leaves that part out.
     */
    static void drawPolygon(GL3 gl, CoordFrame2D frame, Polygon2D polygon, Color fillColor,
            Color lineColor) {
        if (fillColor != null) {
            Shader.setPenColor(gl, fillColor);
            polygon.draw(gl, frame);
        }
        if (lineColor != null) {
            Shader.setPenColor(gl, lineColor);
            polygon.drawOutline(gl, frame);
        }
    }

    /**
     * A point on an edge or a vertex counts as inside. Otherwise a ray from the point towards +x
     * crosses the edges an odd number of times; an edge holds its lower end and not its upper, so
     * a point level with a vertex counts each crossing once.
     */
    @Override
    protected boolean contains(Point2D point) {
        List<Point2D> vertices = myPolygon.getPoints();
        boolean inside = false;
        for (int i = 0; i < vertices.size(); i++) {
            Point2D a = vertices.get(i);
            Point2D b = vertices.get((i + 1) % vertices.size());
            if (LineSceneObject.onSegment(point, a, b)) {
                return true;
            }
            if ((a.getY() > point.getY()) != (b.getY() > point.getY())) {
                float crossX = a.getX() + (point.getY() - a.getY())
                        * (b.getX() - a.getX()) / (b.getY() - a.getY());
                if (crossX > point.getX()) {
                    inside = !inside;
                }
            }
        }
        return inside;
    }
}
