/*
 * Checks Scene.collision against line objects. Each test adds one or two LineSceneObjects under
 * the root, sometimes translates, scales or rotates them, and asserts which objects a query point
 * hits. The assertions treat the two-argument constructor as a line from (0, 0) to (1, 0) on the x
 * axis, while the six-argument form takes explicit end points. A hit must lie on the segment
 * itself, end points included, and a point only 0.01 off the line must already miss.
 */
package unsw.graphics.scene.tests;

import java.util.List;

import junit.framework.TestCase;

import org.junit.Test;

import unsw.graphics.geometry.Point2D;
import unsw.graphics.scene.LineSceneObject;
import unsw.graphics.scene.Scene;
import unsw.graphics.scene.SceneObject;

public class LineCollisionTest extends TestCase {
    
    /**
     * Test a basic collision
     */
    @Test
    public void testLine0() {
        Scene scene = new Scene();
        LineSceneObject l = new LineSceneObject(scene.getRoot(), null);
        
        List<SceneObject> c = scene.collision(new Point2D(0, 0));
        assertEquals(1, c.size());
        assertEquals(l, c.get(0));
    }
    
    /**
     * Test a basic collision near the line
     */
    @Test
    public void testLine1() {
        Scene scene = new Scene();
        LineSceneObject l = new LineSceneObject(scene.getRoot(), null);
        
        // (0.3, 0) lies inside the default segment, between its end points.
        List<SceneObject> c = scene.collision(new Point2D(0.3f, 0));
        assertEquals(1, c.size());
        assertEquals(l, c.get(0));
    }
    
    /**
     * Test a basic collision at the end of the line
     */
    @Test
    public void testLine2() {
        Scene scene = new Scene();
        LineSceneObject l = new LineSceneObject(scene.getRoot(), null);
        
        // The end point (1, 0) counts as a hit.
        List<SceneObject> c = scene.collision(new Point2D(1.0f, 0));
        assertEquals(1, c.size());
        assertEquals(l, c.get(0));
    }
    
    /**
     * Basic test with no collision
     */
    @Test
    public void testLine3() {
        Scene scene = new Scene();
        new LineSceneObject(scene.getRoot(), null);
        
        // (-1, 0) lies on the line's extension past (0, 0), so being on the infinite line is not
        // enough for a hit.
        List<SceneObject> c = scene.collision(new Point2D(-1.0f, 0));
        assertEquals(0, c.size());
    }
    
    /**
     * Slightly off collision
     */
    @Test
    public void testLine4() {
        Scene scene = new Scene();
        new LineSceneObject(scene.getRoot(), null);
        
        List<SceneObject> c = scene.collision(new Point2D(0, 0.01f));
        assertEquals(0, c.size());
    }
    
    /**
     * Rotated collision
     */
    @Test
    public void testLine5() {
        Scene scene = new Scene();
        LineSceneObject l = new LineSceneObject(scene.getRoot(), -1, -1, 2, 1, null);
        
        // The segment from (-1, -1) to (2, 1) has slope 2/3, so at x = 0 it passes through y = -1
        // + 2/3 = -1/3.
        List<SceneObject> c = scene.collision(new Point2D(0, -1/3f));
        assertEquals(1, c.size());
        assertEquals(l, c.get(0));
    }
    
    /**
     * Test multiple collisions
     */
    @Test
    public void testLines0() {
        Scene scene = new Scene();
        LineSceneObject l1 = new LineSceneObject(scene.getRoot(), 1, 1, 3, 3, null);
        LineSceneObject l2 = new LineSceneObject(scene.getRoot(), 2, 2, 3, 2, null);
        
        // (2, 2) is inside l1 and is the start of l2. The assertions expect the hits listed in the
        // order the lines were added.
        List<SceneObject> c = scene.collision(new Point2D(2, 2));
        assertEquals(2, c.size());
        assertEquals(l1, c.get(0));
        assertEquals(l2, c.get(1));
    }

    /**
     * Test a transformed line
     */
    @Test
    public void testTransformLine0() {
        Scene scene = new Scene();
        LineSceneObject l1 = new LineSceneObject(scene.getRoot(), 1, 1, 3, 3, null);
        // l1 moves to (-1, -1)..(1, 1) and crosses the origin, while l2 moves to (-1, 1)..(-2, 3)
        // and does not, so only l1 is hit.
        l1.translate(-2, -2);
        
        LineSceneObject l2 = new LineSceneObject(scene.getRoot(), 0, 0, -1, 2, null);
        l2.translate(-1, 1);
        
        List<SceneObject> c = scene.collision(new Point2D(0, 0));
        assertEquals(1, c.size());
        assertEquals(l1, c.get(0));
    }
    
    /**
     * Test line transformation
     */
    @Test
    public void testTransformLine1() {
        Scene scene = new Scene();
        LineSceneObject l = new LineSceneObject(scene.getRoot(), null);
        // Scaling by 2 stretches the default line to end at (2, 0), so (1.9, 0), past the unscaled
        // end, is now on it.
        l.scale(2);
        
        List<SceneObject> c = scene.collision(new Point2D(1.9f, 0));
        assertEquals(1, c.size());
        assertEquals(l, c.get(0));
    }
    
    /**
     * Test rotation
     */
    @Test
    public void testTransformLine2() {
        Scene scene = new Scene();
        LineSceneObject l = new LineSceneObject(scene.getRoot(), null);
        // Rotating 90 degrees turns the end point (1, 0) into (0, 1).
        l.rotate(90);
        
        List<SceneObject> c = scene.collision(new Point2D(0, 1));
        assertEquals(1, c.size());
        assertEquals(l, c.get(0));
    }
}
