// Replacement of the unsw.graphics framework, written for this project: only the members it calls.
package unsw.graphics;

/**
 * A 3x3 matrix for 2D affine transforms in homogeneous coordinates, stored row by row.
 */
public class Matrix3 {
    private final float[] values;

    private Matrix3(float... values) {
        this.values = values;
    }

    public static Matrix3 identity() {
        return scale(1, 1);
    }

    public static Matrix3 translation(float x, float y) {
        return new Matrix3(1, 0, x, 0, 1, y, 0, 0, 1);
    }

    /**
     * A rotation anticlockwise by the given number of degrees.
     */
    public static Matrix3 rotation(float degrees) {
        float c = (float) Math.cos(Math.toRadians(degrees));
        float s = (float) Math.sin(Math.toRadians(degrees));
        return new Matrix3(c, -s, 0, s, c, 0, 0, 0, 1);
    }

    public static Matrix3 scale(float x, float y) {
        return new Matrix3(x, 0, 0, 0, y, 0, 0, 0, 1);
    }

    /**
     * This matrix times the other: the other's transform is applied first.
     */
    public Matrix3 multiply(Matrix3 other) {
        float[] result = new float[9];
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 3; col++) {
                for (int i = 0; i < 3; i++) {
                    result[row * 3 + col] += values[row * 3 + i] * other.values[i * 3 + col];
                }
            }
        }
        return new Matrix3(result);
    }

    public Vector3 multiply(Vector3 v) {
        float[] result = new float[3];
        for (int row = 0; row < 3; row++) {
            for (int i = 0; i < 3; i++) {
                result[row] += values[row * 3 + i] * v.get(i);
            }
        }
        return new Vector3(result[0], result[1], result[2]);
    }

    /**
     * The values row by row, as a shader's uniform takes them with transposing on.
     */
    float[] getValues() {
        return values;
    }
}
