// Replacement of the unsw.graphics framework, written for this project: only the members it calls.
package unsw.graphics;

import com.jogamp.newt.event.WindowAdapter;
import com.jogamp.newt.event.WindowEvent;
import com.jogamp.newt.opengl.GLWindow;
import com.jogamp.opengl.GL3;
import com.jogamp.opengl.GLAutoDrawable;
import com.jogamp.opengl.GLCapabilities;
import com.jogamp.opengl.GLEventListener;
import com.jogamp.opengl.GLProfile;
import com.jogamp.opengl.util.FPSAnimator;

import java.awt.Color;

/**
 * A 2D application in a NEWT window with an OpenGL 3 core context, redrawn continually.
 */
public abstract class Application2D implements GLEventListener {
    private static final int FRAMES_PER_SECOND = 60;

    private final String title;
    private final int width;
    private final int height;
    private GLWindow window;
    private Color background = Color.WHITE;

    public Application2D(String title, int width, int height) {
        this.title = title;
        this.width = width;
        this.height = height;
    }

    /**
     * Opens the window and starts redrawing it. Closing the window ends the program.
     */
    public void start() {
        window = GLWindow.create(new GLCapabilities(GLProfile.get(GLProfile.GL3)));
        window.setTitle(title);
        window.setSize(width, height);
        window.addGLEventListener(this);
        window.addWindowListener(new WindowAdapter() {
            @Override
            public void windowDestroyed(WindowEvent e) {
                System.exit(0);
            }
        });
        window.setVisible(true);
        new FPSAnimator(window, FRAMES_PER_SECOND).start();
    }

    public GLWindow getWindow() {
        return window;
    }

    public void setBackground(Color color) {
        background = color;
    }

    public void init(GL3 gl) {
        Shader.init(gl);
    }

    public void display(GL3 gl) {
        float[] rgba = background.getRGBComponents(null);
        gl.glClearColor(rgba[0], rgba[1], rgba[2], rgba[3]);
        gl.glClear(GL3.GL_COLOR_BUFFER_BIT);
    }

    public void reshape(GL3 gl, int width, int height) {
    }

    @Override
    public void init(GLAutoDrawable drawable) {
        init(drawable.getGL().getGL3());
    }

    @Override
    public void display(GLAutoDrawable drawable) {
        display(drawable.getGL().getGL3());
    }

    @Override
    public void reshape(GLAutoDrawable drawable, int x, int y, int width, int height) {
        reshape(drawable.getGL().getGL3(), width, height);
    }

    @Override
    public void dispose(GLAutoDrawable drawable) {
    }
}
