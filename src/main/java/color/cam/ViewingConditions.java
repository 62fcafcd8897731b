/*
 * Precomputes the CAM16 constants for one set of viewing conditions. The white point goes through
 * the CAM16 matrix; then the surround, adaptation degree, luminance adaptation and background
 * terms are derived in turn and combined into the white's achromatic response.
 */
package color.cam;

import colormath.ColorMath;

/**
 * The CAM16 viewing conditions and the values derived from them.
 */
public final class ViewingConditions {
    // D65 white, adapting luminance of a mid-grey (L* 50) scene, background L* 50, average surround.
    public static final ViewingConditions DEFAULT = new ViewingConditions(new float[]{95.047F, 100.0F, 108.883F},
            (float) (200.0 / Math.PI * ColorMath.yFromLstar(50.0F) / 100.0), 50.0F, 2.0F);

    public final float backgroundRatio;
    public final float aw;
    public final float nbb;
    public final float ncb;
    public final float surroundFactor;
    public final float chromaticInductionFactor;
    public final float[] rgbD;
    public final float fl;
    public final float flRoot;
    public final float z;

    /**
     * @param surround 0 dark, 1 dim, 2 average
     */
    public ViewingConditions(float[] whitePoint, float adaptingLuminance, float backgroundLstar, float surround) {
        float[][] matrix = ColorMath.XYZ_TO_CAM16RGB;
        float[] rgbW = new float[3];
        for (int i = 0; i < 3; i++) {
            rgbW[i] = whitePoint[0] * matrix[i][0] + whitePoint[1] * matrix[i][1] + whitePoint[2] * matrix[i][2];
        }
        // Surround 0 or 2 gives f 0.8 or 1.0; average, f 1.0, gives surroundFactor 0.59 + 0.1 × 1
        // = 0.69.
        float f = 0.8F + surround / 10.0F;
        surroundFactor = f >= 0.9F ? 0.59F + (0.69F - 0.59F) * ((f - 0.9F) * 10.0F) : 0.525F + (0.59F - 0.525F) * ((f - 0.8F) * 10.0F);
        // Degree of adaptation to the illuminant, 0 to 1.
        float d = f * (1.0F - (1.0F / 3.6F) * (float) Math.exp((-adaptingLuminance - 42.0F) / 92.0F));
        d = Math.max(0.0F, Math.min(1.0F, d));
        chromaticInductionFactor = f;
        rgbD = new float[3];
        for (int i = 0; i < 3; i++) {
            // With full adaptation, d 1, each channel is scaled by 100/rgbW so the white maps to
            // 100; with d 0 the factor is 1.
            rgbD[i] = d * (100.0F / rgbW[i]) + 1.0F - d;
        }
        float k = 1.0F / (5.0F * adaptingLuminance + 1.0F);
        float k4 = k * k * k * k;
        float k4F = 1.0F - k4;
        fl = k4 * adaptingLuminance + 0.1F * k4F * k4F * (float) Math.cbrt(5.0 * adaptingLuminance);
        flRoot = (float) Math.pow(fl, 0.25);
        // Background Y over white Y: L* 50 gives Y of about 18.42, so the ratio is about 0.184
        // with white Y 100, and z is about 1.91.
        backgroundRatio = ColorMath.yFromLstar(backgroundLstar) / whitePoint[1];
        z = 1.48F + (float) Math.sqrt(backgroundRatio);
        nbb = 0.725F / (float) Math.pow(backgroundRatio, 0.2);
        ncb = nbb;
        float[] rgbA = new float[3];
        for (int i = 0; i < 3; i++) {
            float factor = (float) Math.pow(fl * rgbD[i] * rgbW[i] / 100.0, 0.42);
            rgbA[i] = 400.0F * factor / (factor + 27.13F);
        }
        // The white's achromatic response weights red 2, green 1 and blue 0.05, scaled by nbb.
        aw = (2.0F * rgbA[0] + rgbA[1] + 0.05F * rgbA[2]) * nbb;
    }
}
