/*
 * Runs the game loop: each frame draws the world, then, while a round runs, moves the camera and
 * world forward 0.4 units per elapsed second and ends the round on the first collision. Space
 * starts a round; after a collision, once the bird has finished falling, space resets the world
 * and camera. The world also listens for keys and passes space presses to the bird.
 */
package unsw.graphics.scene.flappy;

import com.jogamp.newt.event.KeyEvent;
import com.jogamp.newt.event.KeyListener;
import com.jogamp.opengl.GL3;

import java.awt.Color;

import unsw.graphics.Application2D;
import unsw.graphics.scene.Camera;

/**
 * A Flappy Bird style game: press space to start and to make the bird fly up.
 */
public class FlappyGame extends Application2D implements KeyListener{
    private static final Color SKY_COLOR = new Color(109, 196, 205);
    
    // world stores all the objects within the game.
    private World world;
    private Camera camera;
    private boolean isStarted;
    private long timeStarted;
    private boolean isEnded;

    private FlappyGame() {
        super("Flappy Game", 400, 600);
    }
    
    /**
     * This creates the world for the flappy game.
     */
    @Override 
    public void init(GL3 gl) {
        super.init(gl);
        world = new World();
        
        camera = new Camera(world.getRoot());
        world.setCamera(camera);
        isEnded = false;
        isStarted = false;
        getWindow().addKeyListener(world);
        getWindow().addKeyListener(this);
        setBackground(SKY_COLOR);
    }
    
    /**
     * This draws the world for the flappy game along with updating any animations.
     */
    @Override
    public void display(GL3 gl) {
        super.display(gl);
        world.draw(gl);
        if (isStarted && !isEnded) {
            long timeCurrent = System.currentTimeMillis();
            // Seconds since the starting press; e.g. 2500 ms gives 2.5, putting the camera and
            // sand at x = 1.0.
            float timePast = (timeCurrent - timeStarted) / 1000.0f;
            camera.setPosition(timePast * 0.4f, 0);
            world.updateWorld(timePast * 0.4f);
            if (world.collide()) {
                world.end();
                isEnded = true;
            }
        }
    }
    

    @Override
    public void reshape(GL3 gl, int width, int height) {
        world.getCamera().reshape(width, height);
    }

    public static void main(String[] args) {
        FlappyGame game = new FlappyGame();
        game.start();
    }

    @Override
    public void keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_SPACE) {
            if (!isStarted && !isEnded) {
                isStarted = true;
                timeStarted = System.currentTimeMillis();
            } else if (isEnded && world.hasStopped()) {
                world.reset();
                isStarted = false;
                isEnded = false;
                // The camera is moved back here because world.reset only resets the sand, bird and
                // pipes.
                camera.setPosition(0, 0);
            }
        }
    }

    @Override
    public void keyReleased(KeyEvent keyEvent) {

    }
}
