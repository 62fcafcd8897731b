/*
 * Checks both modes of PopupShowTask on a DelegateImpl. Mode 0 creates and prepares each pending
 * panel and then clears the pending state. Mode 1 shows the mode popup and fades it in only when
 * the decor is installed and the root is the activity's own decor view; otherwise the view appears
 * at once.
 */
package app.main;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.widget.PopupWindow;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class PopupShowTaskTest {
    @Test
    public void mode0InvalidatesPendingPanels() {
        var log = new ArrayList<String>();
        var host = new DelegateImpl(RuntimeEnvironment.getApplication(), ActivityHelperTest.rec(Window.Callback.class, log, true));
        // Bit 1 leads to panel 0 and bit 4096 to panel 108 in the log, each getting
        // onCreatePanelMenu and then onPreparePanel; both runs leave no pending bits and no posted
        // invalidation.
        for (int bits : new int[]{1, 4096}) {
            host.pendingPanelFeatures = bits;
            host.panelInvalidatePosted = true;
            new PopupShowTask(host, 0).run();
            assertEquals(0, host.pendingPanelFeatures);
            assertFalse(host.panelInvalidatePosted);
        }
        assertEquals("[onCreatePanelMenu0, onPreparePanel0, onCreatePanelMenu108, onPreparePanel108]", log.toString());
    }

    static void show(DelegateImpl host, boolean installed, View root) {
        host.decorInstalled = installed;
        host.decorRoot = root;
        // Each run starts with the view invisible, so assertShown proves that the task made it
        // visible.
        host.modeView.setVisibility(View.INVISIBLE);
        new PopupShowTask(host, 1).run();
    }

    static void assertShown(View view) {
        assertEquals(1f, view.getAlpha(), 0);
        assertEquals(View.VISIBLE, view.getVisibility());
    }

    @Test
    public void otherModeShowsPopupFadingInOverLaidOutDecor() {
        var activity = Robolectric.buildActivity(Activity.class).setup().get();
        var host = new DelegateImpl(activity, null);
        var view = host.modeView = new View(activity);
        host.modePopup = new PopupWindow(view, 10, 10);
        var decor = activity.getWindow().getDecorView();
        // Without an installed decor, with a null root and with an unattached root, the view
        // appears at once at full alpha.
        show(host, false, decor);
        assertTrue(host.modePopup.isShowing());
        assertShown(view);
        show(host, true, null);
        assertShown(view);
        show(host, true, new View(activity));
        assertShown(view);
        // With the installed decor as root, the view starts at alpha 0 with an animator set; once
        // the animation has run, the view is opaque and the animator field is null again.
        show(host, true, decor);
        assertEquals(0f, view.getAlpha(), 0);
        assertNotNull(host.modeAnimator);
        ActivityHelperTest.idle(1000);
        assertShown(view);
        assertNull(host.modeAnimator);
    }
}
