package unsw.graphics.scene.flappy;

import com.jogamp.opengl.GL3;

import java.awt.Color;

import unsw.graphics.CoordFrame2D;
import unsw.graphics.Matrix3;
import unsw.graphics.Shader;
import unsw.graphics.Vector3;
import unsw.graphics.geometry.Point2D;
import unsw.graphics.geometry.Polygon2D;
import unsw.graphics.scene.SceneObject;

/**
 * This is the obstacle for the Flappy Bird game. This consists of
 * 2 Polygon2D rectangles: the pipe's body and its wider cap.
 */
public class Pipe extends SceneObject {
    
    private static final Color FILL_COLOR = new Color(116, 191, 46);
    private static final Color LINE_COLOR = new Color(83, 60, 70);
    private static final float BOTTOM_BORDER = 0.10f;
    private static final float TOP_HEIGHT = 0.075f;
    /**
     * The cap's half-width is just over 0.11, wider than the body's 0.10, so the cap overhangs the
     * body on both sides.
     */
    private static final float TOP_BORDER = 0.11000001f;
    
    // the height of the pipe's body
    private float myHeight;
    
    // the polygons consisting of the body and cap rectangles of the pipe
    private Polygon2D bottom;
    private Polygon2D top;
    
    /**
     * Initialise this scene object with a parent and it's height.
     */
    public Pipe(SceneObject parent, float height) {
        super(parent);
        myHeight = height;
        // In the pipe's own frame the body spans x -0.1 to 0.1 and y 0 to height, with its base at
        // the origin.
        bottom = new Polygon2D(
            -BOTTOM_BORDER, 0,
            -BOTTOM_BORDER, myHeight,
            BOTTOM_BORDER, myHeight,
            BOTTOM_BORDER, 0
        );
        
        // The cap sits directly on the body, from height to height + 0.075.
        top = new Polygon2D(
            -TOP_BORDER, myHeight,
            -TOP_BORDER, myHeight + TOP_HEIGHT,
            TOP_BORDER, myHeight + TOP_HEIGHT,
            TOP_BORDER, myHeight
        );
    }

    /**
     * Draw the pipe, with two rectangles and outlines
     */
    @Override
    public void drawSelf(GL3 gl, CoordFrame2D frame) {
        Shader.setPenColor(gl, FILL_COLOR);
        bottom.draw(gl, frame);
        top.draw(gl, frame);
        
        // outlines
        Shader.setPenColor(gl, LINE_COLOR);
        bottom.drawOutline(gl, frame);
        top.drawOutline(gl, frame);
        
        // Leave the pen black for whatever is drawn next.
        Shader.setPenColor(gl, Color.BLACK);
    }

    /**
     * This checks whether or not this pipe has collided with a circle with the center
     * at the Point2D and radius of the float r.
     * @return - true if there is a collision, otherwise false.
     */
    public boolean collisionWithCircle(Point2D center, float r) {
        // The centre is mapped into this pipe's frame, where both rectangles are axis-aligned.
        // That lets one test serve the top pipe even though it is rotated 180 degrees. r is used
        // unchanged, so the pipe's frame must have the same scale as the world.
        Matrix3 viewMatrix = getViewMatrix();
        // after translating the points into the pipes frame
        Vector3 localPoint = viewMatrix.multiply(center.asHomogenous());
        Point2D circle = localPoint.asPoint2D();
        float circleX = circle.getX();
        float circleY = circle.getY();
        
        // checks if the circle is in the pipe's body or not
        float nearestX = Math.max(-BOTTOM_BORDER, Math.min(circleX, BOTTOM_BORDER));
        float nearestY = Math.max(0, Math.min(circleY, myHeight));
        float deltaX = circleX - nearestX;
        float deltaY = circleY - nearestY;
        // Squared distances avoid a square root. A circle that only touches the edge counts as a
        // collision.
        if (deltaX * deltaX + deltaY * deltaY <= r * r) {
            return true;
        }
        
        // checks if the circle is in the pipe's cap or not
        nearestX = Math.max(-TOP_BORDER, Math.min(circleX, TOP_BORDER));
        nearestY = Math.max(myHeight, Math.min(circleY, myHeight + TOP_HEIGHT));
        deltaX = circleX - nearestX;
        deltaY = circleY - nearestY;
        
        return deltaX * deltaX + deltaY * deltaY <= r * r;
    }
}
