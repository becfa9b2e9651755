package unsw.graphics.scene;

import com.jogamp.opengl.GL3;

import java.util.ArrayList;
import java.util.List;

import unsw.graphics.CoordFrame2D;
import unsw.graphics.Matrix3;
import unsw.graphics.geometry.Point2D;

/**
 * An object in the scene graph. Its local transform (position, rotation in degrees and uniform
 * scale) places it in its parent's frame.
 */
public class SceneObject {
    private SceneObject myParent;
    private final List<SceneObject> myChildren = new ArrayList<>();

    private Point2D myTranslation = new Point2D(0, 0);
    private float myRotation = 0;
    private float myScale = 1;

    /**
     * The root of a scene, which has no parent.
     */
    SceneObject() {
        myParent = null;
    }

    /**
     * A new object, added to the parent's children.
     */
    public SceneObject(SceneObject parent) {
        myParent = parent;
        parent.myChildren.add(this);
    }

    public Point2D getPosition() {
        return myTranslation;
    }

    public void setPosition(float x, float y) {
        myTranslation = new Point2D(x, y);
    }

    public void translate(float dx, float dy) {
        setPosition(myTranslation.getX() + dx, myTranslation.getY() + dy);
    }

    public float getRotation() {
        return myRotation;
    }

    public void setRotation(float degrees) {
        myRotation = normaliseAngle(degrees);
    }

    public void rotate(float degrees) {
        setRotation(myRotation + degrees);
    }

    public float getScale() {
        return myScale;
    }

    public void scale(float factor) {
        myScale *= factor;
    }

    /**
     * The angle in degrees brought into [-180, 180).
     */
    private static float normaliseAngle(float degrees) {
        float angle = (degrees + 180) % 360;
        return (angle < 0 ? angle + 360 : angle) - 180;
    }

    public Point2D getGlobalPosition() {
        if (myParent == null) {
            return myTranslation;
        }
        Point2D p = myParent.getGlobalPosition();
        Matrix3 toParentGlobal = Matrix3.translation(p.getX(), p.getY())
                .multiply(Matrix3.rotation(myParent.getGlobalRotation()))
                .multiply(Matrix3.scale(myParent.getGlobalScale(), myParent.getGlobalScale()));
        return toParentGlobal.multiply(myTranslation.asHomogenous()).asPoint2D();
    }

    public float getGlobalRotation() {
        return myParent == null ? myRotation
                : normaliseAngle(myParent.getGlobalRotation() + myRotation);
    }

    public float getGlobalScale() {
        return myParent == null ? myScale : myParent.getGlobalScale() * myScale;
    }

    /**
     * Moves this object under another parent, keeping its global transform.
     */
    public void setParent(SceneObject parent) {
        Point2D position = getGlobalPosition();
        float rotation = getGlobalRotation();
        float scale = getGlobalScale();

        myParent.myChildren.remove(this);
        myParent = parent;
        parent.myChildren.add(this);

        myTranslation = parent.getViewMatrix().multiply(position.asHomogenous()).asPoint2D();
        myRotation = normaliseAngle(rotation - parent.getGlobalRotation());
        myScale = scale / parent.getGlobalScale();
    }

    /**
     * Takes this object, and so its children, out of the tree.
     */
    public void destroy() {
        myParent.myChildren.remove(this);
    }

    /**
     * The matrix that maps world coordinates into this object's own frame.
     */
    public Matrix3 getViewMatrix() {
        Point2D position = getGlobalPosition();
        float scale = 1 / getGlobalScale();
        return Matrix3.scale(scale, scale)
                .multiply(Matrix3.rotation(-getGlobalRotation()))
                .multiply(Matrix3.translation(-position.getX(), -position.getY()));
    }

    /**
     * Draws this object in the parent's frame, then its children in its own.
     */
    public void draw(GL3 gl, CoordFrame2D parentFrame) {
        CoordFrame2D frame = parentFrame
                .translate(myTranslation.getX(), myTranslation.getY())
                .rotate(myRotation)
                .scale(myScale, myScale);
        drawSelf(gl, frame);
        for (SceneObject child : new ArrayList<>(myChildren)) {
            child.draw(gl, frame);
        }
    }

    /**
     * Draws the object itself in its own frame. A plain SceneObject draws nothing.
     */
    public void drawSelf(GL3 gl, CoordFrame2D frame) {
    }

    /**
     * Advances this object, then its children, by dt seconds.
     */
    public void update(float dt) {
        updateSelf(dt);
        for (SceneObject child : new ArrayList<>(myChildren)) {
            child.update(dt);
        }
    }

    /**
     * Advances the object itself by dt seconds. A plain SceneObject does nothing.
     */
    public void updateSelf(float dt) {
    }

    /**
     * Adds to the list this object, if its shape holds the world point, then those of its
     * children that do.
     */
    void collision(Point2D point, List<SceneObject> collisions) {
        if (contains(getViewMatrix().multiply(point.asHomogenous()).asPoint2D())) {
            collisions.add(this);
        }
        for (SceneObject child : myChildren) {
            child.collision(point, collisions);
        }
    }

    /**
     * Whether the shape holds the point, given in this object's own frame. A plain SceneObject
     * has no shape.
     */
    protected boolean contains(Point2D point) {
        return false;
    }
}
