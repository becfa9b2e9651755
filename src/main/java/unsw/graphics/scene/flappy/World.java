package unsw.graphics.scene.flappy;

import com.jogamp.newt.event.KeyEvent;
import com.jogamp.newt.event.KeyListener;
import com.jogamp.opengl.GL3;

import java.awt.Color;

import unsw.graphics.geometry.Point2D;
import unsw.graphics.geometry.Polygon2D;
import unsw.graphics.scene.Camera;
import unsw.graphics.scene.PolygonalSceneObject;
import unsw.graphics.scene.Scene;
import unsw.graphics.scene.SceneObject;

public class World implements KeyListener{
    // The scene object that acts as a container for everything in the world
    private Scene scene;

    private SceneObject sand;
    private Bird bird;
    private PipeGenerator gen;
    private boolean isEnded;
    
    private static final float PIPE_POSITION = -0.7f;
    private static final Polygon2D SAND_POLYGON = new Polygon2D(
        -1.0f, -1.0f,
        -1.0f, PIPE_POSITION,
        1.0f, PIPE_POSITION,
        1.0f, -1.0f
    );
    private static final Color SAND_COLOR = new Color(224, 216, 151);
    private static final Color OUTLINE = new Color(67, 30, 75);
    private static final Color BIRD_COLOR = new Color(255, 184, 0);
    
    
    /**
     * Creates the world with the sand, the bird and the pipe generator.
     */
    public World() {
        scene = new Scene();
        sand = new PolygonalSceneObject(scene.getRoot(),
                SAND_POLYGON, SAND_COLOR, OUTLINE);
        sand.scale(1.001f);
        // Pipes hang under a parent raised by 0.3. The bottom pipe's base ends up at -0.701, just
        // below the sand top at -0.7, and the top pipe's base at 1.3.
        SceneObject dummy = new SceneObject(scene.getRoot());
        dummy.setPosition(0, 0.3f);
        gen =  new PipeGenerator(dummy);
        bird = new Bird(scene.getRoot(), BIRD_COLOR, Color.BLACK);
        // collide() and end() use this global scale as the bird's radius.
        bird.scale(0.075f);
        isEnded = false;
    }
    

    /**
     * Reset the World for the start of the game.
     */
    public void reset() {
        // The sand returns to the origin along with the camera.
        sand.setPosition(0, 0);
        bird.reset();
        gen.reset();
        isEnded = false;
    }
    
    // delegate these methods to the scene
    public SceneObject getRoot() {
        return scene.getRoot();
    }

    public void draw(GL3 gl) {
        scene.draw(gl);
    }

    public Camera getCamera() {
        return scene.getCamera();
    }

    public void setCamera(Camera camera) {
        scene.setCamera(camera);
    }
    
    /**
     * Update the world with the camera position.
     * @param cameraPosition - the position of the camera.
     */
    public void updateWorld(float cameraPosition) {
        gen.update(cameraPosition);
        // The sand follows the camera so the ground always stays in view.
        sand.setPosition(cameraPosition, 0);
        
    }
    
    @Override
    public void keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_SPACE) {
            // After a crash, space no longer lifts the bird.
            if (!isEnded) {
                bird.pressSpace();
            }
        }
    }

    @Override
    public void keyReleased(KeyEvent keyEvent) {

    }
    
    
    /**
     * This checks whether the user collides into a pipe or the ground.
     * If there is a collision, then return true otherwise false.
     */
    public boolean collide() {
        Point2D birdPosition = bird.getGlobalPosition();
        float r = bird.getGlobalScale();
        
        // collide with the ground
        float y = birdPosition.getY();
        // The bird hits the ground when its lowest point reaches the sand top: centre y <= -0.7 +
        // r.
        if (y <= PIPE_POSITION + r) {
            return true;
        }
        // collide with the pipes
        int size = gen.getPipesSize();
        for (int i = 0; i < size; i++) {
            // i is always below size, so getPipe never returns null here.
            Pair<Pipe, Pipe> pipe = gen.getPipe(i);
            Pipe bottom = pipe.getFirst();
            Pipe top = pipe.getSecond();
            if (bottom.collisionWithCircle(birdPosition, r)
                || top.collisionWithCircle(birdPosition, r)) {
                return true;
            }

        }
       
        return false;
    }
    
    /**
     * This tells the bird that the game has ended.
     */
    public void end() {
        isEnded = true;
        // The bird comes to rest at the same centre height that counts as hitting the ground.
        bird.end(PIPE_POSITION + bird.getGlobalScale());
    }
    
    /**
     * Tells us if bird has stopped falling.
     */
    public boolean hasStopped() {
        return bird.hasStopped();
    }
}
