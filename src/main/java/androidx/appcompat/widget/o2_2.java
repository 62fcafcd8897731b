package androidx.appcompat.widget;

import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuItemImpl;

import menu.MenuModel;

/**
 * Hover over the items of a cascading menu: m when the pointer enters an item, c when it leaves.
 */
public interface o2_2 {
    void m(MenuModel menuModel, MenuItemImpl item);

    void c(MenuModel menuModel, MenuItem menuItem);
}
