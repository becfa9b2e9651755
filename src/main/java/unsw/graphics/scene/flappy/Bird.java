package unsw.graphics.scene.flappy;

import com.jogamp.opengl.GL3;

import java.awt.Color;

import unsw.graphics.CoordFrame2D;
import unsw.graphics.geometry.Line2D;
import unsw.graphics.geometry.Point2D;
import unsw.graphics.scene.CircularSceneObject;
import unsw.graphics.scene.SceneObject;

/**
 * This is the Bird
 */
public class Bird extends CircularSceneObject {

    private boolean isStarted = false;
    private long lastUpTime;
    private long endTime;
    private boolean isEnded = false;
    private boolean isStopped = false;
    private float stopBound;

    public Bird(SceneObject parent, Color fillColor, Color lineColor) {
        super(parent, fillColor, lineColor);
    }

    

    /**
     * Reset the Bird for the start of the game.
     */
    public void reset() {
        isStarted = false;
        isEnded = false;
        isStopped = false;
        setPosition(0, 0);
        setRotation(0);
    }
    

    /**
     * Draw our circle, and then draw additional elements for the face.
     */
    @Override
    public void drawSelf(GL3 gl, CoordFrame2D frame) {
        super.drawSelf(gl, frame);
        Point2D eye = new Point2D(0.4f, 0.3f);
        Line2D mouth = new Line2D(0.5f, 0, 1.0f, 0);
        eye.draw(gl, frame);
        mouth.draw(gl, frame);
    }

    /**
     * Specifies what will happen when the space button is pressed.
     */
    public void pressSpace() {
        if (!isStarted) {
            isStarted = true;
        }
        // Every press restarts the climb, and the first press also starts the game. isStarted and
        // lastUpTime are set together, so lastUpTime is always valid once the game is running.
        lastUpTime = System.currentTimeMillis();
    }

    /**
     * This updates the bird before, during and after the game.
     */
    @Override
    public void updateSelf(float dt) {
        long timeCurrent = System.currentTimeMillis();
        if (!isStarted) {
            // swaying back and forth before the game starts
            float remainder = timeCurrent % 500;
            // The sway is a triangle wave with a 500 ms period. The value runs from 0 at the start
            // of each period down to -250 at 250 ms and back, so y moves between 0 and -0.0125.
            float position = (Math.abs(remainder - 250) - 250) * 0.00005f;
            setPosition(0, position);
            
        } else if (!isEnded) {
            // updates the position for the Bird during the game
            translate(dt * 0.4f, 0);
            long timePast = timeCurrent - lastUpTime;
            
            if (timePast < 400) {
                setRotation(20);
                // The climb slows as time since the press grows. At 0 ms the bird rises by dt *
                // 1.2, and at 399 ms by about dt * 0.24.
                translate(0, dt * 120 / (100 + timePast));
            } else {
                // After 400 ms the nose tips down 0.1 degrees per ms, clamped at -90. At 1000 ms
                // the rotation is 20 - 60 = -40. The fall speed also grows with time since the
                // press.
                float rotation = 20 - (timePast - 400) * 0.1f;
                setRotation(Math.max(-90, rotation));
                translate(0, -dt * timePast * 0.001f);
            }
        } else if (!isStopped) {
            // this updates the position after the game is over
            long timePast = timeCurrent - endTime;
            // After a crash the bird hangs for 50 ms before it falls.
            if (timePast > 50) {
                setRotation(Math.max(-90, -timePast));
                Point2D position = getPosition();
                // Clamp to stopBound so the bird never sinks below it. Only this branch sets
                // isStopped, which ends the falling animation.
                if (position.getY() - 0.02f <= stopBound) {
                    setPosition(position.getX(), stopBound);
                    isStopped = true;
                } else {
                    // The fall step is a fixed 0.02 per update and is not scaled by dt.
                    translate(0, -0.02f);
                }
            }
        }
    }

    /**
     * This is called when the bird collides into an obstacle.
     * @param bound - the lowest it can go.
     */
    public void end(float bound) {
        isEnded = true;
        stopBound = bound;
        // endTime starts the 50 ms pause in updateSelf.
        endTime = System.currentTimeMillis();
        
    }

    /**
     * Returns if the bird has finished falling.
     * @return true if it has finished the falling animation false otherwise.
     */
    public boolean hasStopped() {
        return isStopped;
    }
}
