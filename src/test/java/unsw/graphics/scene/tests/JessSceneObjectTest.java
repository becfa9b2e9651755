/*
 * Checks how scene objects combine their local translation, rotation and scale with their
 * ancestors' to produce global position, rotation and scale, and how reparenting keeps the global
 * values while recomputing the local ones. Each test builds a fresh Scene, hangs objects off its
 * root or off each other, and applies translate, rotate and scale in that order. It then reads the
 * global getters and, after reparenting, the local getters too. The expected numbers follow one
 * rule: a parent's scale and rotation are applied to a child's local offset before the parent's
 * position is added, rotations add and scales multiply.
 */
package unsw.graphics.scene.tests;

import junit.framework.TestCase;

import org.junit.Test;

import unsw.graphics.geometry.Point2D;
import unsw.graphics.scene.Scene;
import unsw.graphics.scene.SceneObject;

/**
 * Extending TestCase lets a JUnit 3 style runner pick up each public void method whose name starts
 * with test.
 */
public class JessSceneObjectTest extends TestCase {
    
    /**
     * Tolerance for every float comparison, so rounding in the composed transforms does not fail a
     * test.
     */
    private static final float EPSILON = 0.001f;
    
    @Test
    public void testRoot() {
        // The root of a new scene is expected to be the identity: at the origin, unrotated, with
        // scale 1.
        Scene scene = new Scene();
        SceneObject root = scene.getRoot();
        
        Point2D p = root.getGlobalPosition();
        float r = root.getGlobalRotation();
        float s = root.getGlobalScale();
        assertEquals(0, p.getX(), EPSILON);
        assertEquals(0, p.getY(), EPSILON);
        assertEquals(0, r, EPSILON);
        assertEquals(1, s, EPSILON);
    }
    
    /**
     * Test translation
     */
    @Test
    public void testChild0() {
        Scene scene = new Scene();
        // With the identity root as parent, the global values must equal the local ones set below,
        // so this checks translate, rotate and scale on their own.
        SceneObject obj1 = new SceneObject(scene.getRoot());
        obj1.translate(-2, 1);
        obj1.rotate(90);
        obj1.scale(0.5f);
        
        Point2D p = obj1.getGlobalPosition();
        float r = obj1.getGlobalRotation();
        float s = obj1.getGlobalScale();
        assertEquals(-2, p.getX(), EPSILON);
        assertEquals(1, p.getY(), EPSILON);
        assertEquals(90, r, EPSILON);
        assertEquals(0.5, s, EPSILON);
    }
    
    /**
     * Test basic inherited translation
     */
    @Test
    public void testChild1() {
        Scene scene = new Scene();
        SceneObject obj1 = new SceneObject(scene.getRoot());
        obj1.translate(-2, -1);
        obj1.rotate(90);
        obj1.scale(0.5f);
        
        // obj2 has no transforms of its own, so its global values should be exactly obj1's: (-2,
        // -1), 90 degrees, scale 0.5.
        SceneObject obj2 = new SceneObject(obj1);

        Point2D p = obj2.getGlobalPosition();
        float r = obj2.getGlobalRotation();
        float s = obj2.getGlobalScale();
        assertEquals(-2, p.getX(), EPSILON);
        assertEquals(-1, p.getY(), EPSILON);
        assertEquals(90, r, EPSILON);
        assertEquals(0.5, s, EPSILON);
    }
    
    /**
     * Test basic inherited transforms
     */
    @Test
    public void testChild2() {
        Scene scene = new Scene();
        SceneObject obj1 = new SceneObject(scene.getRoot());
        obj1.translate(-2, -1);
        obj1.rotate(90);
        obj1.scale(0.5f);
        
        SceneObject obj2 = new SceneObject(obj1);
        // obj2's offset (1, 3) is rotated 90 degrees by obj1 to (-3, 1), scaled by 0.5 to (-1.5,
        // 0.5), then added to obj1's (-2, -1), giving the expected (-3.5, -0.5).
        obj2.translate(1, 3);
        obj2.rotate(90);
        obj2.scale(2);

        Point2D p = obj2.getGlobalPosition();
        float r = obj2.getGlobalRotation();
        float s = obj2.getGlobalScale();
        assertEquals(-3.5, p.getX(), EPSILON);
        assertEquals(-0.5, p.getY(), EPSILON);
        // Rotations add to 90 + 90 = 180, which the assertion expects reported as -180; scales
        // multiply to 0.5 * 2 = 1.
        assertEquals(-180, r, EPSILON);
        assertEquals(1, s, EPSILON);
        
        /* obj1 shouldn't be affected */
        p = obj1.getGlobalPosition();
        r = obj1.getGlobalRotation();
        s = obj1.getGlobalScale();
        assertEquals(-2, p.getX(), EPSILON);
        assertEquals(-1, p.getY(), EPSILON);
        assertEquals(90, r, EPSILON);
        assertEquals(0.5, s, EPSILON);
    }
    
    /**
     * Test advanced inherited transforms (multiple objects refer back to parents)
     */
    @Test
    public void testChild3() {
        Scene scene = new Scene();
        SceneObject obj1 = new SceneObject(scene.getRoot());
        obj1.translate(-2, -1);
        obj1.rotate(90);
        obj1.scale(0.5f);
        
        SceneObject obj2 = new SceneObject(obj1);
        obj2.translate(1, 3);
        obj2.rotate(90);
        obj2.scale(2);
        
        // obj3 is a sibling of obj2 under obj1: its offset (2, -4) rotated 90 degrees becomes (4,
        // 2), halved gives (2, 1), and adding (-2, -1) lands on the origin; rotation is 90 + 45 =
        // 135 and scale 0.5 * 4 = 2.
        SceneObject obj3 = new SceneObject(obj1);
        obj3.translate(2, -4);
        obj3.rotate(45);
        obj3.scale(4);
            
        Point2D p = obj3.getGlobalPosition();
        float r = obj3.getGlobalRotation();
        float s = obj3.getGlobalScale();
        assertEquals(0, p.getX(), EPSILON);
        assertEquals(0, p.getY(), EPSILON);
        assertEquals(135, r, EPSILON);
        assertEquals(2, s, EPSILON);
    }
    
    /**
     * Test that other objects in the scene do not affect an object's global transform
     */
    @Test
    public void testChild4() {
        Scene scene = new Scene();
        SceneObject obj1 = new SceneObject(scene.getRoot());
        obj1.translate(-2, -1);
        obj1.rotate(90);
        obj1.scale(0.5f);
        
        SceneObject obj2 = new SceneObject(obj1);
        obj2.translate(1, 3);
        obj2.rotate(90);
        obj2.scale(2);
        
        SceneObject obj3 = new SceneObject(obj1);
        obj3.translate(2, -4);
        obj3.rotate(45);
        obj3.scale(4);
        
        // obj4 hangs directly from the root, so its global values must equal its own (1, -1), -90
        // and 2, whatever the obj1 subtree holds.
        SceneObject obj4 = new SceneObject(scene.getRoot());
        obj4.translate(1, -1);
        obj4.rotate(-90);
        obj4.scale(2);

        Point2D p = obj4.getGlobalPosition();
        float r = obj4.getGlobalRotation();
        float s = obj4.getGlobalScale();
        assertEquals(1, p.getX(), EPSILON);
        assertEquals(-1, p.getY(), EPSILON);
        assertEquals(-90, r, EPSILON);
        assertEquals(2, s, EPSILON);
    }
    
    /**
     * Test reparenting to the root
     */
    @Test
    public void testSetParent0() {
        Scene scene = new Scene();
        SceneObject obj1 = new SceneObject(scene.getRoot());
        obj1.translate(-2, -1);
        obj1.rotate(90);
        obj1.scale(0.5f);
        
        SceneObject obj2 = new SceneObject(obj1);
        obj2.translate(1, 3);
        obj2.rotate(90);
        obj2.scale(2);
        
        SceneObject obj3 = new SceneObject(obj1);
        obj3.translate(2, -4);
        obj3.rotate(45);
        obj3.scale(4);
        
        SceneObject obj4 = new SceneObject(scene.getRoot());
        obj4.translate(1, -1);
        obj4.rotate(-90);
        obj4.scale(2);
        
        // Reparenting must keep obj3's global transform from testChild3 ((0, 0), 135, 2). Because
        // the new parent is the identity root, obj3's local values must then equal those globals.
        obj3.setParent(scene.getRoot());

        Point2D p = obj3.getGlobalPosition();
        float r = obj3.getGlobalRotation();
        float s = obj3.getGlobalScale();
        
        assertEquals(0, p.getX(), EPSILON);
        assertEquals(0, p.getY(), EPSILON);
        assertEquals(135, r, EPSILON);
        assertEquals(2, s, EPSILON);
        
        // Test model to parent matrix
        Point2D mp = obj3.getPosition();
        float mr = obj3.getRotation();
        float ms = obj3.getScale();
        
        assertEquals(0, mp.getX(), EPSILON);
        assertEquals(0, mp.getY(), EPSILON);
        assertEquals(135, mr, EPSILON);
        assertEquals(2, ms, EPSILON);
    }
    
    /**
     * Reparents obj3 under the transformed obj4 instead of the root, so its local transform has to
     * be recomputed relative to obj4 while its global one stays put.
     */
    @Test
    public void testSetParent1() {
        Scene scene = new Scene();
        SceneObject obj1 = new SceneObject(scene.getRoot());
        obj1.translate(-2, -1);
        obj1.rotate(90);
        obj1.scale(0.5f);
        
        SceneObject obj2 = new SceneObject(obj1);
        obj2.translate(1, 3);
        obj2.rotate(90);
        obj2.scale(2);
        
        SceneObject obj3 = new SceneObject(obj1);
        obj3.translate(2, -4);
        obj3.rotate(45);
        obj3.scale(4);
        
        SceneObject obj4 = new SceneObject(scene.getRoot());
        obj4.translate(1, -1);
        obj4.rotate(-90);
        obj4.scale(2);
        
        // The new local values must undo obj4's transform ((1, -1), -90, scale 2): (0, 0) minus
        // (1, -1) is (-1, 1), rotating by +90 to undo the -90 gives (-1, -1), and dividing by 2
        // gives (-0.5, -0.5).
        obj3.setParent(obj4);
        
        Point2D p = obj3.getGlobalPosition();
        float r = obj3.getGlobalRotation();
        float s = obj3.getGlobalScale();
        assertEquals(0, p.getX(), EPSILON);
        assertEquals(0, p.getY(), EPSILON);
        assertEquals(135, r, EPSILON);
        assertEquals(2, s, EPSILON);
        
        // Test model to parent matrix
        Point2D mp = obj3.getPosition();
        float mr = obj3.getRotation();
        float ms = obj3.getScale();
        
        assertEquals(-0.5, mp.getX(), EPSILON);
        assertEquals(-0.5, mp.getY(), EPSILON);
        // Local rotation 135 - (-90) = 225 is expected as the equivalent -135, and local scale is
        // 2 / 2 = 1.
        assertEquals(-135, mr, EPSILON);
        assertEquals(1, ms, EPSILON);
    }
    
}
