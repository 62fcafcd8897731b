package menu;

import android.view.MenuItem;

/**
 * Told when an item of a menu is selected and when the menu's mode changes.
 */
public interface MenuCallback {
    boolean onNavigationItemSelected(MenuModel menuModel, MenuItem menuItem);

    void openOverflowMenu(MenuModel menuModel);
}
