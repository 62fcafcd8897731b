package colormath;

/**
 * sRGB linearization and the matrices between linear sRGB, CIE XYZ and CAM16 RGB (D65).
 */
public final class ColorMath {
    public static final float[][] SRGB_TO_XYZ = {
            {0.41233895F, 0.35762064F, 0.18051042F},
            {0.2126F, 0.7152F, 0.0722F},
            {0.01932141F, 0.11916382F, 0.95034478F}};
    public static final float[][] XYZ_TO_SRGB = {
            {3.2413774792388685F, -1.5376652402851851F, -0.49885366846268053F},
            {-0.9691452513005321F, 1.8758853451067872F, 0.04156585616912061F},
            {0.05562093689691305F, -0.20395524564742123F, 1.0571799111220335F}};
    public static final float[][] XYZ_TO_CAM16RGB = {
            {0.401288F, 0.650173F, -0.051461F},
            {-0.250268F, 1.204414F, 0.045854F},
            {-0.002079F, 0.048952F, 0.953127F}};
    public static final float[][] CAM16RGB_TO_XYZ = {
            {1.8620678F, -1.0112547F, 0.14918678F},
            {0.38752654F, 0.62144744F, -0.00897398F},
            {-0.01584150F, -0.03412294F, 1.0499644F}};

    /**
     * An 8-bit sRGB channel as linear light, 0 to 100.
     */
    public static float linearize(int channel) {
        float normalized = channel / 255.0F;
        if (normalized <= 0.040449936F) {
            return normalized / 12.92F * 100.0F;
        }
        return (float) Math.pow((normalized + 0.055F) / 1.055F, 2.4F) * 100.0F;
    }

    /**
     * Linear light, 0 to 100, as an 8-bit sRGB channel.
     */
    public static int delinearize(float linear) {
        float normalized = linear / 100.0F;
        float encoded = normalized <= 0.0031308F ? normalized * 12.92F : 1.055F * (float) Math.pow(normalized, 1.0 / 2.4) - 0.055F;
        return Math.max(0, Math.min(255, Math.round(encoded * 255.0F)));
    }

    /**
     * The relative luminance Y, 0 to 100, of a CIE L* lightness.
     */
    public static float yFromLstar(float lstar) {
        float fy = (lstar + 16.0F) / 116.0F;
        return (lstar > 8.0F ? fy * fy * fy : lstar / (24389.0F / 27.0F)) * 100.0F;
    }
}
