package app.main;

import android.view.Window;

import androidx.appcompat.widget.ActionMenuView;

/**
 * An action bar drawn by a toolbar: the toolbar's menu view and the window callback its menus
 * report to.
 */
public final class ToolbarBar {
    public final ActionMenuView menuView;
    public final Window.Callback windowCallback;

    public ToolbarBar(ActionMenuView menuView, Window.Callback windowCallback) {
        this.menuView = menuView;
        this.windowCallback = windowCallback;
    }
}
