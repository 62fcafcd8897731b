/*
 * Checks that ShareClickListener calls a public method taking a View, found by name on the view's
 * context or on a context it wraps, and that a failure surfaces as IllegalStateException.
 */
package app.ui;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.ContextWrapper;
import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class ShareClickListenerTest {
    public static class Host extends Activity {
        View clicked;
        public void pick(View v) { clicked = v; }
        public void fail(View v) { throw new ArithmeticException(); }
    }

    final Host host = Robolectric.buildActivity(Host.class).get();
    /**
     * The view's context is a wrapper, so the method is found only on the wrapped activity.
     */
    final View view = new View(new ContextWrapper(host));

    @Test
    public void invokesMethodFoundUpTheContextChain() {
        View clicked = new View(host);
        new ShareClickListener(view, "pick").onClick(clicked);
        assertSame(clicked, host.clicked);
    }

    @Test
    public void missingOrThrowingMethodGivesIllegalState() {
        Exception e = assertThrows(IllegalStateException.class, () -> new ShareClickListener(view, "none").onClick(view));
        // The message names the missing method with its View parameter.
        assertTrue(e.getMessage().contains("none(View)"));
        // An exception from the called method arrives wrapped twice: it is the cause of the
        // reflective invocation's exception, which is in turn the cause of the
        // IllegalStateException.
        e = assertThrows(IllegalStateException.class, () -> new ShareClickListener(view, "fail").onClick(view));
        assertTrue(e.getCause().getCause() instanceof ArithmeticException);
    }
}
