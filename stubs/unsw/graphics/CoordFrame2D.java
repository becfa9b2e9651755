// Replacement of the unsw.graphics framework, written for this project: only the members it calls.
package unsw.graphics;

/**
 * A coordinate frame: the transform from the frame's own coordinates to the world's.
 */
public class CoordFrame2D {
    private final Matrix3 matrix;

    private CoordFrame2D(Matrix3 matrix) {
        this.matrix = matrix;
    }

    public static CoordFrame2D identity() {
        return new CoordFrame2D(Matrix3.identity());
    }

    public CoordFrame2D translate(float x, float y) {
        return new CoordFrame2D(matrix.multiply(Matrix3.translation(x, y)));
    }

    public CoordFrame2D rotate(float degrees) {
        return new CoordFrame2D(matrix.multiply(Matrix3.rotation(degrees)));
    }

    public CoordFrame2D scale(float x, float y) {
        return new CoordFrame2D(matrix.multiply(Matrix3.scale(x, y)));
    }

    Matrix3 getMatrix() {
        return matrix;
    }
}
