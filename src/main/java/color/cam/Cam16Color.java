/*
 * Converts between packed ARGB colors and CAM16 appearance values. fromInt works under
 * ViewingConditions.DEFAULT: it linearizes sRGB, maps it through XYZ into the CAM16 RGB space,
 * adapts and compresses the channels, and derives hue, chroma, lightness J and the UCS
 * coordinates. fromJch fills the same fields from a given J, chroma and hue without touching RGB.
 * toArgb runs the chain backwards under any given conditions, ending in ArgbColors.fromXyz. It
 * reads only hue, chroma and j, so jstar, astar and bstar never affect the ARGB result.
 */
package color.cam;

import android.graphics.Color;

import colormath.ColorMath;

import colorspace.ArgbColors;

// A color in the CAM16 appearance model together with its CAM16-UCS coordinates.
public final class Cam16Color {
    /**
     * Degrees; fromInt wraps it into [0, 360), while fromJch stores the caller's value unchanged.
     */
    public final float hue;
    public final float chroma;
    public final float j;
    /**
     * UCS lightness 1.7 * j / (1 + 0.007 * j); for j = 100 that is 170 / 1.7 = 100, so the top of
     * the J scale maps onto itself.
     */
    public final float jstar;
    /**
     * Cartesian UCS coordinates: the log-compressed colorfulness M* split along the hue angle into
     * cosine and sine parts.
     */
    public final float astar;
    public final float bstar;

    public Cam16Color(float hue, float chroma, float j, float jstar, float astar, float bstar) {
        this.hue = hue;
        this.chroma = chroma;
        this.j = j;
        this.jstar = jstar;
        this.astar = astar;
        this.bstar = bstar;
    }

    public static Cam16Color fromInt(int argb) {
        ViewingConditions conditions = ViewingConditions.DEFAULT;
        float red = ColorMath.linearize(Color.red(argb));
        float green = ColorMath.linearize(Color.green(argb));
        float blue = ColorMath.linearize(Color.blue(argb));
        // Each sum below is one matrix row dotted with a vector, written out term by term: first
        // linear RGB to XYZ, then XYZ to the CAM16 RGB space.
        float[][] rgbToXyz = ColorMath.SRGB_TO_XYZ;
        float[] xRow = rgbToXyz[0];
        float xPartRed = xRow[0] * red;
        float xPartGreen = xRow[1] * green + xPartRed;
        float x = xRow[2] * blue + xPartGreen;
        float[] yRow = rgbToXyz[1];
        float yPartRed = yRow[0] * red;
        float yPartGreen = yRow[1] * green + yPartRed;
        float y = yRow[2] * blue + yPartGreen;
        float[] zRow = rgbToXyz[2];
        float zPartRed = red * zRow[0];
        float zPartGreen = green * zRow[1] + zPartRed;
        float z = blue * zRow[2] + zPartGreen;
        float[][] xyzToCam = ColorMath.XYZ_TO_CAM16RGB;
        float[] rRow = xyzToCam[0];
        float rPartX = rRow[0] * x;
        float rPartY = rRow[1] * y + rPartX;
        float rC = rRow[2] * z + rPartY;
        float[] gRow = xyzToCam[1];
        float gPartX = gRow[0] * x;
        float gPartY = gRow[1] * y + gPartX;
        float gC = gRow[2] * z + gPartY;
        float[] bRow = xyzToCam[2];
        float bPartX = x * bRow[0];
        float bPartY = y * bRow[1] + bPartX;
        float bC = z * bRow[2] + bPartY;
        // Per-channel chromatic adaptation factors taken from the viewing conditions.
        float[] rgbD = conditions.rgbD;
        float rD = rgbD[0] * rC;
        float gD = rgbD[1] * gC;
        float bD = rgbD[2] * bC;
        float absRD = Math.abs(rD);
        float fl = conditions.fl;
        // The power is taken of the magnitude so that negative responses stay defined; signum
        // restores the sign in the next step, and 400 x / (x + 27.13) saturates toward 400 as x
        // grows.
        float rAF = (float) Math.pow(absRD * fl / 100.0, 0.42);
        float gAF = (float) Math.pow(Math.abs(gD) * fl / 100.0, 0.42);
        float bAF = (float) Math.pow(Math.abs(bD) * fl / 100.0, 0.42);
        float rA = Math.signum(rD) * 400.0F * rAF / (rAF + 27.13F);
        float gA = Math.signum(gD) * 400.0F * gAF / (gAF + 27.13F);
        float bA = Math.signum(bD) * 400.0F * bAF / (bAF + 27.13F);
        double blueAdapted = bA;
        // a is the red-green opponent axis and b the yellow-blue one; u feeds the chroma
        // denominator and p2 the achromatic response.
        float a = (float) (gA * -12.0 + rA * 11.0 + blueAdapted) / 11.0F;
        float b = (float) (rA + gA - blueAdapted * 2.0) / 9.0F;
        float gAScaled = gA * 20.0F;
        float u = (21.0F * bA + (rA * 20.0F + gAScaled)) / 20.0F;
        float p2 = (rA * 40.0F + gAScaled + bA) / 20.0F;
        // atan2 returns degrees in (-180, 180]; for example a = -1, b = -1 gives -135, which the
        // branch below turns into 225.
        float hue = (float) Math.atan2(b, a) * 180.0F / 3.1415927F;
        if (hue < 0.0F) {
            hue += 360.0F;
        } else if (hue >= 360.0F) {
            hue -= 360.0F;
        }
        float hueRadians = 3.1415927F * hue / 180.0F;
        float achromatic = p2 * conditions.nbb;
        float aw = conditions.aw;
        float zExponent = conditions.z;
        float surround = conditions.surroundFactor;
        // J is the achromatic response relative to the white's response aw, raised to z times the
        // surround factor and scaled by 100, so a color whose response equals aw gets J = 100.
        float lightness = (float) Math.pow(achromatic / aw, zExponent * surround) * 100.0F;
        Math.sqrt(lightness / 100.0F);
        float awPlusFour = aw + 4.0F;
        // Following CAM16, 360 is added to hues below 20.14 degrees before the eccentricity
        // cosine; t then scales the opponent magnitude sqrt(a² + b²) by that eccentricity and the
        // induction factors over u + 0.305.
        float t = (float) (Math.cos((hue < 20.14 ? 360.0F + hue : hue) * 3.141592653589793 / 180.0 + 2.0) + 3.8)
                * 0.25F * 3846.1538F * conditions.chromaticInductionFactor * conditions.ncb * (float) Math.sqrt(b * b + a * a) / (u + 0.305F);
        // alpha = (1.64 - 0.29^n)^0.73 * t^0.9, with n the background ratio; chroma is alpha times
        // sqrt(J / 100).
        float alpha = (float) Math.pow(1.64 - Math.pow(0.29, conditions.backgroundRatio), 0.73) * (float) Math.pow(t, 0.9);
        float chroma = alpha * (float) Math.sqrt(lightness / 100.0);
        float colorfulness = conditions.flRoot * chroma;
        Math.sqrt(alpha * surround / awPlusFour);
        // M* = ln(1 + 0.0228 M) / 0.0228, because 43.85965 is 1 / 0.0228; M = 0 gives M* = 0, so a
        // gray ends up with astar = bstar = 0.
        float mstar = (float) Math.log(colorfulness * 0.0228F + 1.0F) * 43.85965F;
        double hueAngle = hueRadians;
        float astar = mstar * (float) Math.cos(hueAngle);
        float bstar = mstar * (float) Math.sin(hueAngle);
        return new Cam16Color(hue, chroma, lightness, 1.7F * lightness / (0.007F * lightness + 1.0F), astar, bstar);
    }

    /**
     * Derives jstar, astar and bstar from the given j, chroma and hue under the default
     * conditions; no RGB is involved.
     */
    public static Cam16Color fromJch(float j, float chroma, float hue) {
        ViewingConditions conditions = ViewingConditions.DEFAULT;
        float surround = conditions.surroundFactor;
        double lightnessRatio = j / 100.0;
        Math.sqrt(lightnessRatio);
        float awPlusFour = conditions.aw + 4.0F;
        float colorfulness = conditions.flRoot * chroma;
        Math.sqrt(chroma / (float) Math.sqrt(lightnessRatio) * conditions.surroundFactor / awPlusFour);
        float mstar = (float) Math.log(colorfulness * 0.0228 + 1.0) * 43.85965F;
        double hueRadians = 3.1415927F * hue / 180.0F;
        float astar = mstar * (float) Math.cos(hueRadians);
        float bstar = mstar * (float) Math.sin(hueRadians);
        return new Cam16Color(hue, chroma, j, 1.7F * j / (0.007F * j + 1.0F), astar, bstar);
    }

    /**
     * Inverse of fromInt under the passed conditions, driven only by hue, chroma and j.
     */
    public final int toArgb(ViewingConditions conditions) {
        float chroma = this.chroma;
        float j = this.j;
        double jValue;
        float alpha;
        // A zero chroma or zero j sets alpha to 0 and avoids dividing by sqrt(0); then t = 0,
        // gamma = 0 and a = b = 0, which leaves a neutral color.
        if (chroma != 0.0 && (jValue = j) != 0.0) {
            alpha = chroma / (float) Math.sqrt(jValue / 100.0);
        } else {
            alpha = 0.0F;
        }
        // The exponent 1.111… is 1 / 0.9, undoing the t^0.9 step in fromInt.
        float t = (float) Math.pow(alpha / Math.pow(1.64 - Math.pow(0.29, conditions.backgroundRatio), 0.73), 1.1111111111111112);
        double hueRadians = hue * 3.1415927F / 180.0F;
        float eHue = (float) (Math.cos(2.0 + hueRadians) + 3.8) * 0.25F;
        // Inverts J = 100 (A / aw)^(c z) to recover the achromatic response A.
        float jRoot = (float) Math.pow(j / 100.0, 1.0 / conditions.surroundFactor / conditions.z);
        float achromatic = conditions.aw * jRoot;
        float p1 = eHue * 3846.1538F * conditions.chromaticInductionFactor * conditions.ncb;
        float p2 = achromatic / conditions.nbb;
        float hueSin = (float) Math.sin(hueRadians);
        float hueCos = (float) Math.cos(hueRadians);
        // gamma is the opponent magnitude solved from t, p2 and the hue; a and b are its cosine
        // and sine components.
        float gamma = (0.305F + p2) * 23.0F * t / (t * 108.0F * hueSin + (11.0F * t * hueCos + p1 * 23.0F));
        float a = hueCos * gamma;
        float b = gamma * hueSin;
        float p2Scaled = p2 * 460.0F;
        // Undoes the linear opponent combination, recovering the three compressed channel
        // responses from p2, a and b.
        float rA = (288.0F * b + (451.0F * a + p2Scaled)) / 1403.0F;
        float gA = (p2Scaled - 891.0F * a - 261.0F * b) / 1403.0F;
        float bA = (p2Scaled - a * 220.0F - b * 6300.0F) / 1403.0F;
        // Inverts 400 x / (x + 27.13); max(0, ...) clamps the base to zero when |rA| exceeds 400,
        // where the denominator turns negative.
        float rCBase = (float) Math.max(0.0, Math.abs(rA) * 27.13 / (400.0 - Math.abs(rA)));
        float signum = Math.signum(rA);
        float flInverse = 100.0F / conditions.fl;
        // 2.380952… is 1 / 0.42, undoing the compression exponent, and 100 / fl undoes the
        // luminance-level scaling.
        float rC = signum * flInverse * (float) Math.pow(rCBase, 2.380952380952381);
        float gCBase = (float) Math.max(0.0, Math.abs(gA) * 27.13 / (400.0 - Math.abs(gA)));
        float gC = Math.signum(gA) * flInverse * (float) Math.pow(gCBase, 2.380952380952381);
        float bCBase = (float) Math.max(0.0, Math.abs(bA) * 27.13 / (400.0 - Math.abs(bA)));
        float bC = Math.signum(bA) * flInverse * (float) Math.pow(bCBase, 2.380952380952381);
        float[] rgbD = conditions.rgbD;
        // Dividing by rgbD undoes the chromatic adaptation applied in fromInt.
        float rF = rC / rgbD[0];
        float gF = gC / rgbD[1];
        float bF = bC / rgbD[2];
        float[][] camToXyz = ColorMath.CAM16RGB_TO_XYZ;
        float[] xRow = camToXyz[0];
        float xPartR = xRow[0] * rF;
        float xPartG = xRow[1] * gF + xPartR;
        float x = xRow[2] * bF + xPartG;
        float[] yRow = camToXyz[1];
        float yPartR = yRow[0] * rF;
        float yPartG = yRow[1] * gF + yPartR;
        float y = yRow[2] * bF + yPartG;
        float[] zRow = camToXyz[2];
        float zPartR = rF * zRow[0];
        float zPartG = gF * zRow[1] + zPartR;
        // The Z row's last term is added inside the call.
        return ArgbColors.fromXyz(x, y, bF * zRow[2] + zPartG);
    }
}
