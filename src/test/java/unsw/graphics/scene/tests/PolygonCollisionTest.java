/*
 * Checks Scene.collision for polygon and circle objects, including objects nested under other
 * objects and objects rotated or scaled after they were created. Polygon2D takes its vertices as
 * consecutive x, y pairs. The tests pin down the boundary rules: a point on an edge or at a vertex
 * counts as a hit, but a point on an edge's extension beyond the polygon does not, for triangles
 * wound either way. Where several objects are hit, their order is not asserted, so contains is
 * used.
 */
package unsw.graphics.scene.tests;

import java.awt.Color;
import java.util.List;

import junit.framework.TestCase;

import org.junit.Test;

import unsw.graphics.geometry.Point2D;
import unsw.graphics.geometry.Polygon2D;
import unsw.graphics.scene.CircularSceneObject;
import unsw.graphics.scene.PolygonalSceneObject;
import unsw.graphics.scene.Scene;
import unsw.graphics.scene.SceneObject;

public class PolygonCollisionTest extends TestCase {
    
    /**
     * Test a basic collision
     */
    @Test
    public void testPolygon0() {
        Scene scene = new Scene();
        // The square spans (-1, -1) to (1, 1), so the origin is inside it.
        PolygonalSceneObject p = new PolygonalSceneObject(scene.getRoot(),
                                                          new Polygon2D(-1, -1, -1, 1, 1, 1, 1, -1),
                                                          null, null);
        
        List<SceneObject> c = scene.collision(new Point2D(0, 0));
        assertEquals(1, c.size());
        assertEquals(p, c.get(0));
    }
    
    /**
     * Test collision with polygon segments
     */
    @Test
    public void testPolygon1() {
        Scene scene = new Scene();
        Polygon2D poly = new Polygon2D(0, 0, 1, 0, 1, 1, 0, 1);
        PolygonalSceneObject p = new PolygonalSceneObject(scene.getRoot(), poly,
                                                          null, Color.WHITE);
        
        List<SceneObject> collisions = scene.collision(new Point2D(0.5f, 0.5f));
        assertEquals(1, collisions.size());
        assertEquals(p, collisions.get(0));
        
        // (-0.5, 0.5) is left of the unit square and must miss.
        collisions = scene.collision(new Point2D(-0.5f, 0.5f));
        assertEquals(0, collisions.size());
    }
    
    /**
     * Test transformation
     */
    @Test
    public void testPolygon2() {
        Scene scene = new Scene();
        Polygon2D poly = new Polygon2D(0, 0, 1, 0, 1, 1, 0, 1);
        PolygonalSceneObject p = new PolygonalSceneObject(scene.getRoot(), poly, null, Color.WHITE);
        // Rotating 90 degrees about the origin swings the unit square to x in [-1, 0], y in [0,
        // 1], so the two queries below give the opposite results to testPolygon1.
        p.rotate(90);
        
        List<SceneObject> collisions = scene.collision(new Point2D(0.5f, 0.5f));
        assertEquals(0, collisions.size());
        
        collisions = scene.collision(new Point2D(-0.5f, 0.5f));
        assertEquals(1, collisions.size());
        assertEquals(p, collisions.get(0));
        
        // Scaling after the rotation shrinks the square to x in [-0.5, 0], y in [0, 0.5]: (-0.25,
        // 0.1) is inside it and (-0.25, -0.1) is just below it.
        p.scale(0.5f);
        
        collisions = scene.collision(new Point2D(-0.25f, 0.1f));
        assertEquals(1, collisions.size());
        assertEquals(p, collisions.get(0));
        
        collisions = scene.collision(new Point2D(-0.25f, -0.1f));
        assertEquals(0, collisions.size());
    }
    
    /**
     * Test multiple collisions
     */
    @Test
    public void testPolygon3() {
        Scene scene = new Scene();
        Polygon2D poly = new Polygon2D(0, 0, 1, 0, 1, 1, 0, 1);
        PolygonalSceneObject p = new PolygonalSceneObject(scene.getRoot(), poly,
                                                          null, Color.WHITE);
        
        Polygon2D poly2 = new Polygon2D(0, 0, 0, 1, 1, 1);
        // p2 is an untransformed child of p, so its triangle covers the half of the unit square
        // where y >= x: (0.1, 0.4) hits both, (0.8, 0.4) hits only the square and (2, 0.4) hits
        // neither.
        PolygonalSceneObject p2 = new PolygonalSceneObject(p, poly2, null, Color.WHITE);
        
        List<SceneObject> collisions = scene.collision(new Point2D(0.1f, 0.4f));
        assertEquals(2, collisions.size());
        assertTrue(collisions.contains(p));
        assertTrue(collisions.contains(p2));
        
        collisions = scene.collision(new Point2D(0.8f, 0.4f));
        assertEquals(1, collisions.size());
        assertEquals(p, collisions.get(0));
        
        collisions = scene.collision(new Point2D(2, 0.4f));
        assertEquals(0, collisions.size());
    }

    /**
     * Test vertex of triangle
     */
    @Test
    public void testPolygon4() {
        Scene scene = new Scene();
        Polygon2D poly = new Polygon2D(-1, 1, 0, 0, 1, 1);
        PolygonalSceneObject p = new PolygonalSceneObject(scene.getRoot(), poly, null, Color.WHITE);
        
        // (0, 0) is a vertex of the triangle and must count as a hit.
        List<SceneObject> collisions = scene.collision(new Point2D(0, 0));
        assertEquals(1, collisions.size());
        assertTrue(collisions.contains(p));
    }
    
    /**
     * Test outside of triangle
     */
    @Test
    public void testPolygon5() {
        Scene scene = new Scene();
        Polygon2D poly = new Polygon2D(-1, 1, 0, 0, 1, 1);
        new PolygonalSceneObject(scene.getRoot(), poly, null, Color.WHITE);
        
        // The triangle covers y >= |x| up to y = 1, and (-1, 0) fails y >= |x|, so it is outside.
        List<SceneObject> collisions = scene.collision(new Point2D(-1, 0));
        assertEquals(0, collisions.size());
    }
    
    /**
     * Test edge of triangle
     */
    @Test
    public void testPolygon6() {
        Scene scene = new Scene();
        Polygon2D poly = new Polygon2D(-1, 0, 0, 0, 1, 1);
        PolygonalSceneObject p = new PolygonalSceneObject(scene.getRoot(), poly, null, Color.WHITE);
        
        // This triangle's edge from (-1, 0) to (0, 0) lies on the x axis. The vertex (-1, 0) and
        // the edge point (-0.5, 0) must hit, while (-2, 0), on the same line but past the vertex,
        // must miss.
        List<SceneObject> collisions = scene.collision(new Point2D(-1, 0));
        assertEquals(1, collisions.size());
        assertTrue(collisions.contains(p));
        
        collisions = scene.collision(new Point2D(-2, 0));
        assertEquals(0, collisions.size());
        
        collisions = scene.collision(new Point2D(-0.5f, 0));
        assertEquals(1, collisions.size());
        assertTrue(collisions.contains(p));
    }
    
    /**
     * Test edge of triangle
     */
    @Test
    public void testPolygon7() {
        Scene scene = new Scene();
        // Same x-axis edge as testPolygon6 but with the third vertex below it, so the vertices
        // wind the other way and the edge rules must hold for that order too.
        Polygon2D poly = new Polygon2D(-1, 0, 0, 0, 1, -1);
        PolygonalSceneObject p = new PolygonalSceneObject(scene.getRoot(), poly, null, Color.WHITE);
        
        List<SceneObject> collisions = scene.collision(new Point2D(-0.5f, 0));
        assertEquals(1, collisions.size());
        assertTrue(collisions.contains(p));
        
        collisions = scene.collision(new Point2D(-2, 0));
        assertEquals(0, collisions.size());
    }
    
    /**
     * Test collision with defined circle
     */
    @Test
    public void testCircle0() {
        Scene scene = new Scene();
        CircularSceneObject c1 = new CircularSceneObject(scene.getRoot(), null, Color.WHITE);
        // c2 is a child of c1, and c1 is moved after c2 is attached, so c2's global centre must
        // come out as (1, 2) + (-0.5, 0) = (0.5, 2).
        CircularSceneObject c2 = new CircularSceneObject(c1, null, Color.WHITE);
        
        c1.translate(1, 2);
        c2.translate(-0.5f, 0);
        
        // (1.1, 2.1) is about 0.14 from c1's centre and about 0.61 from c2's, so both hits require
        // the circle built by this constructor to have a radius above about 0.61.
        List<SceneObject> collisions = scene.collision(new Point2D(1.1f, 2.1f));
        assertEquals(2, collisions.size());
        assertTrue(collisions.contains(c1));
        assertTrue(collisions.contains(c2));
    }

}
