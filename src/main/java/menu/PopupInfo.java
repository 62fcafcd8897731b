package menu;

/**
 * One showing popup of a cascading menu.
 */
public final class PopupInfo {
    public final MenuModel menu;

    public PopupInfo(MenuModel menu) {
        this.menu = menu;
    }
}
