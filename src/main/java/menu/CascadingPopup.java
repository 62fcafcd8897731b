package menu;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * A menu whose submenus open as further popups. showingMenus holds the open popups, outermost
 * first; hoverHandler runs the delayed submenu opening of a hover.
 */
public final class CascadingPopup {
    public final Handler hoverHandler = new Handler(Looper.getMainLooper());
    public final List showingMenus = new ArrayList();
    public boolean shouldCloseImmediately;
}
