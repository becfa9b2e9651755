package unsw.graphics.scene;

import com.jogamp.opengl.GL3;

import java.util.ArrayList;
import java.util.List;

import unsw.graphics.CoordFrame2D;
import unsw.graphics.geometry.Point2D;

/**
 * A scene graph: a tree of scene objects under one root, seen through a camera.
 */
public class Scene {
    private final SceneObject myRoot = new SceneObject();
    private Camera myCamera;
    private long myLastDrawTime = 0;

    public SceneObject getRoot() {
        return myRoot;
    }

    public Camera getCamera() {
        return myCamera;
    }

    public void setCamera(Camera camera) {
        myCamera = camera;
    }

    /**
     * Advances every object by the seconds since the previous draw, then draws the tree through
     * the camera.
     */
    public void draw(GL3 gl) {
        long time = System.nanoTime();
        float dt = myLastDrawTime == 0 ? 0 : (time - myLastDrawTime) / 1e9f;
        myLastDrawTime = time;
        myRoot.update(dt);

        myCamera.setView(gl);
        myRoot.draw(gl, CoordFrame2D.identity());
    }

    /**
     * Every object whose shape holds the world point, parents before their children.
     */
    public List<SceneObject> collision(Point2D point) {
        List<SceneObject> collisions = new ArrayList<>();
        myRoot.collision(point, collisions);
        return collisions;
    }
}
