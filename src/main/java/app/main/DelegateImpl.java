package app.main;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.PopupWindow;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.core.view.ViewPropertyAnimatorCompat;

/**
 * The window side of an activity's action bar: its panel menus, rebuilt through the window
 * callback, and the popup that shows an action mode.
 */
public class DelegateImpl {
    public final Context context;
    public final Window.Callback windowCallback;
    // Bit (1 << featureId) of each panel waiting to be invalidated; 4096 stands for panel 108.
    public int pendingPanelFeatures;
    public boolean panelInvalidatePosted;
    public PopupWindow modePopup;
    public View modeView;
    public ViewPropertyAnimatorCompat modeAnimator;
    public boolean decorInstalled;
    public View decorRoot;

    public DelegateImpl(Context context, Window.Callback windowCallback) {
        this.context = context;
        this.windowCallback = windowCallback;
    }

    /**
     * Rebuilds the panel's menu: the callback creates it again and prepares it.
     */
    public void invalidatePanel(int featureId) {
        MenuBuilder menu = new MenuBuilder(context);
        if (windowCallback.onCreatePanelMenu(featureId, menu)) {
            windowCallback.onPreparePanel(featureId, null, menu);
        }
    }
}
