package menu;

import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

import app.main.ActivityHelper;

/**
 * The delayed work of a hover on an item: closes the popup deeper than the hovered one, then
 * opens the item's submenu.
 */
public final class HoverRunnable implements Runnable {
    public final ActivityHelper helper;
    public final PopupInfo next;
    public final MenuItem item;
    public final MenuBuilder menuModel;
    public final int kind;

    public HoverRunnable(ActivityHelper helper, PopupInfo next, MenuItem item, MenuBuilder menuModel, int kind) {
        this.helper = helper;
        this.next = next;
        this.item = item;
        this.menuModel = menuModel;
        this.kind = kind;
    }

    @Override
    public final void run() {
        CascadingPopup popup = (CascadingPopup) helper.target;
        if (next != null) {
            // Closes only the deeper menu, at once and without closing the whole cascade.
            popup.shouldCloseImmediately = true;
            next.menu.close(false);
            popup.shouldCloseImmediately = false;
        }
        if (item.isEnabled() && item.hasSubMenu()) {
            // 4 is FLAG_KEEP_OPEN_ON_SUBMENU_OPENED.
            menuModel.performItemAction(item, 4);
        }
    }
}
