package colorspace;

import colormath.ColorMath;

public final class ArgbColors {
    /**
     * The opaque sRGB colour of CIE XYZ values (Y 0 to 100), channels clamped to the gamut.
     */
    public static int fromXyz(float x, float y, float z) {
        float[][] matrix = ColorMath.XYZ_TO_SRGB;
        int red = ColorMath.delinearize(matrix[0][0] * x + matrix[0][1] * y + matrix[0][2] * z);
        int green = ColorMath.delinearize(matrix[1][0] * x + matrix[1][1] * y + matrix[1][2] * z);
        int blue = ColorMath.delinearize(matrix[2][0] * x + matrix[2][1] * y + matrix[2][2] * z);
        return 0xFF000000 | red << 16 | green << 8 | blue;
    }
}
