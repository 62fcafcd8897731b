/*
 * Checks Cam16Color against expected hue, chroma and lightness J and the derived jstar, astar and
 * bstar coordinates. It also checks that converting back to ARGB under the default viewing
 * conditions, and rebuilding from J, chroma and hue, agree with the original.
 */
package color.cam;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Cam16ColorTest {
    static void assertCam(Cam16Color c, double hue, double chroma, double j) {
        assertEquals(hue, c.hue, 0.01);
        assertEquals(chroma, c.chroma, 0.01);
        assertEquals(j, c.j, 0.01);
    }

    @Test
    public void fromIntGivesCam16Values() {
        // White has J of 100; every value must match within 0.01.
        assertCam(Cam16Color.fromInt(0xFFFFFFFF), 209.49, 2.87, 100);
        assertCam(Cam16Color.fromInt(0xFFFF0080), 2.55, 102.74, 48.71);
        Cam16Color red = Cam16Color.fromInt(0xFFFF0000);
        assertCam(red, 27.41, 113.36, 46.45);
        assertEquals(59.58, red.jstar, 0.01);
        assertEquals(43.30, red.astar, 0.01);
        assertEquals(22.45, red.bstar, 0.01);
    }

    @Test
    public void toArgbRoundTripsAndFromJchMatches() {
        Cam16Color c = Cam16Color.fromInt(0xFF0000FF);
        assertEquals(0xFF0000FF, c.toArgb(ViewingConditions.DEFAULT));
        // Rebuilding from the same J, chroma and hue must give the same three derived coordinates
        // within 1e-3.
        Cam16Color u = Cam16Color.fromJch(c.j, c.chroma, c.hue);
        assertEquals(c.jstar, u.jstar, 1e-3);
        assertEquals(c.astar, u.astar, 1e-3);
        assertEquals(c.bstar, u.bstar, 1e-3);
    }
}
