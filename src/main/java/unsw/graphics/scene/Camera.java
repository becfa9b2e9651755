package unsw.graphics.scene;

import com.jogamp.opengl.GL3;

import unsw.graphics.Matrix3;
import unsw.graphics.Shader;

/**
 * The camera: the view is centred on it, world y from -1 to 1 fills the window's height and x
 * keeps the window's aspect.
 */
public class Camera extends SceneObject {
    private float myAspectRatio = 1;

    public Camera(SceneObject parent) {
        super(parent);
    }

    public void reshape(int width, int height) {
        myAspectRatio = (float) width / height;
    }

    /**
     * Sets the view for what is drawn next.
     */
    void setView(GL3 gl) {
        Shader.setViewMatrix(gl, Matrix3.scale(1 / myAspectRatio, 1).multiply(getViewMatrix()));
    }
}
