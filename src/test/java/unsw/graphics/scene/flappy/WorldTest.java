/*
 * Tests the game without a window or GL, stepping time by hand with getRoot().update(dt) and
 * bringing in pipe pairs with updateWorld. JUnit makes a fresh instance for each test, so each one
 * starts from a new World. Its private bird and gen are reached by reflection, and space is
 * pressed with a synthetic NEWT key event. Positions are compared within 0.0001.
 */
package unsw.graphics.scene.flappy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.jogamp.newt.event.KeyEvent;

import java.lang.reflect.Field;

import org.junit.Test;

import unsw.graphics.geometry.Point2D;
import unsw.graphics.scene.Scene;
import unsw.graphics.scene.SceneObject;

/**
 * The game's jobs through World, Bird, PipeGenerator and Pipe as FlappyGame joins them, with no
 * window and no GL.
 */
public class WorldTest {
    private static final float EPSILON = 0.0001f;

    private final World world = new World();
    /**
     * Declared after world, so this initializer reads that instance's bird; if World has no such
     * field, every test here errors.
     */
    private final Bird bird = field("bird");

    @SuppressWarnings("unchecked")
    private <T> T field(String name) {
        try {
            Field field = World.class.getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(world);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private void pressSpace() {
        // The event has time 0, no modifiers, space as its key code, key symbol and character, and
        // the world as its source.
        world.keyPressed(KeyEvent.create(KeyEvent.EVENT_KEY_PRESSED, world, 0, 0,
                KeyEvent.VK_SPACE, KeyEvent.VK_SPACE, ' '));
    }

    @Test
    public void beforeSpaceTheBirdSwaysInPlace() {
        for (int i = 0; i < 5; i++) {
            world.getRoot().update(0.1f);
            Point2D position = bird.getGlobalPosition();
            assertEquals(0, position.getX(), EPSILON);
            assertTrue(position.getY() <= 0 && position.getY() >= -0.0125f);
        }
        assertFalse(world.collide());
    }

    @Test
    public void spaceMakesTheBirdClimbRightAndTipUp() {
        pressSpace();
        world.getRoot().update(0.1f);

        Point2D position = bird.getGlobalPosition();
        assertEquals(0.04f, position.getX(), EPSILON);
        assertTrue(position.getY() > 0.05f);
        assertEquals(20, bird.getGlobalRotation(), EPSILON);
    }

    @Test
    public void pipePairsComeEachDistanceAndOnlyThreeStay() {
        // The generator runs under its own Scene root, apart from any World; update(0) adds
        // nothing, and by 0.2 the first pair stands at x 0.75.
        PipeGenerator gen = new PipeGenerator(new Scene().getRoot());
        gen.update(0);
        assertEquals(0, gen.getPipesSize());

        gen.update(0.1f);
        gen.update(0.2f);
        assertEquals(1, gen.getPipesSize());
        Pair<Pipe, Pipe> first = gen.getPipe(0);
        assertEquals(0.75f, first.getFirst().getPosition().getX(), EPSILON);
        assertEquals(0.75f, first.getSecond().getPosition().getX(), EPSILON);

        // After these calls the oldest pair is at 1.5 and the third at 3.0, so the pair at 0.75
        // was dropped to keep three; index 3 gives null rather than throwing.
        for (float camera : new float[] { 0.8f, 1.6f, 2.3f }) {
            gen.update(camera);
        }
        assertEquals(3, gen.getPipesSize());
        assertEquals(1.5f, gen.getPipe(0).getFirst().getPosition().getX(), EPSILON);
        assertEquals(3.0f, gen.getPipe(2).getFirst().getPosition().getX(), EPSILON);
        assertNull(gen.getPipe(3));
    }

    @Test
    public void theSandAndEachPipeEndTheRun() {
        // This is the same height at which the falling bird comes to rest, so touching the sand
        // already counts.
        bird.setPosition(0, -0.7f + 0.075f);
        assertTrue(world.collide());

        // Whatever the random heights, the bottom body holds y -0.55 and the top body y 1.
        world.updateWorld(0.1f);
        // After one updateWorld(0.1) the first pair is at x 0.75, so these points lie in its
        // bottom and top bodies; x 0.3, y 0 is clear of both.
        bird.setPosition(0.75f, -0.55f);
        assertTrue(world.collide());
        bird.setPosition(0.75f, 1);
        assertTrue(world.collide());
        bird.setPosition(0.3f, 0);
        assertFalse(world.collide());
    }

    @Test
    public void aCircleTouchingABodyOrCapCollides() {
        // The pipes hang under a parent at y 0.3, so their world extents include that offset; the
        // top pipe is turned 180 degrees to point down.
        SceneObject dummy = new SceneObject(new Scene().getRoot());
        dummy.setPosition(0, 0.3f);
        Pipe bottom = new Pipe(dummy, 0.5f);
        bottom.translate(0, -1.001f);
        Pipe top = new Pipe(dummy, 0.5f);
        top.translate(0, 1);
        top.rotate(180);

        // The bottom body spans x -0.1 to 0.1 and y -0.701 to -0.201, its cap x -0.11 to 0.11
        // up to y -0.126; the top pipe mirrors them down from y 1.3, its cap ending at y 0.725.
        assertTrue(bottom.collisionWithCircle(new Point2D(0.17f, -0.5f), 0.075f));
        // At x 0.18 the centre is 0.08 from the body's edge at x 0.1, beyond the 0.075 radius,
        // whereas 0.17 was 0.07 away and touched.
        assertFalse(bottom.collisionWithCircle(new Point2D(0.18f, -0.5f), 0.075f));
        assertTrue(bottom.collisionWithCircle(new Point2D(-0.18f, -0.16f), 0.075f));
        assertFalse(bottom.collisionWithCircle(new Point2D(0, -0.05f), 0.075f));
        assertTrue(top.collisionWithCircle(new Point2D(0.18f, 0.76f), 0.075f));
        // The centre at y 0.66 is 0.065 under the top cap's lower end at 0.725; x 0.2 is 0.09 past
        // the cap's side at 0.11 and misses.
        assertTrue(top.collisionWithCircle(new Point2D(0, 0.66f), 0.075f));
        assertFalse(top.collisionWithCircle(new Point2D(0.2f, 0.76f), 0.075f));
    }

    @Test
    public void afterTheEndTheBirdFallsOntoTheSandAndStops() throws InterruptedException {
        pressSpace();
        world.getRoot().update(0.1f);
        world.end();
        // The bird waits 50 ms before it falls; space no longer lifts it.
        Thread.sleep(60);
        pressSpace();
        float y = bird.getGlobalPosition().getY();
        world.getRoot().update(0.1f);
        assertTrue(bird.getGlobalPosition().getY() < y);

        // The loop is capped at 100 steps, so a bird that never lands fails the assertion instead
        // of looping forever.
        for (int i = 0; i < 100 && !world.hasStopped(); i++) {
            world.getRoot().update(0.1f);
        }
        assertTrue(world.hasStopped());
        assertEquals(-0.7f + 0.075f, bird.getGlobalPosition().getY(), EPSILON);
        assertTrue(bird.getGlobalRotation() < 0);
    }

    @Test
    public void resetPutsTheBirdAndPipesBack() {
        pressSpace();
        world.updateWorld(0.8f);
        world.updateWorld(1.6f);
        world.getRoot().update(0.1f);
        world.end();

        world.reset();
        // This is read after reset, so it sees whatever generator the world holds by then.
        PipeGenerator gen = field("gen");
        assertEquals(0, gen.getPipesSize());
        assertEquals(0, bird.getGlobalPosition().getX(), EPSILON);
        assertEquals(0, bird.getGlobalRotation(), EPSILON);
        assertFalse(world.collide());

        // The next run starts from x 0.75 again, and space starts the bird again.
        world.updateWorld(0.1f);
        assertEquals(0.75f, gen.getPipe(0).getFirst().getPosition().getX(), EPSILON);
        pressSpace();
        world.getRoot().update(0.1f);
        assertTrue(bird.getGlobalPosition().getY() > 0.05f);
    }
}
