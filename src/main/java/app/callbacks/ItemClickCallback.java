package app.callbacks;

/**
 * Hands the grid's taps and long presses to the fragment that owns the grid.
 */
public final class ItemClickCallback {
    public final Object owner;

    public ItemClickCallback(Object owner) {
        this.owner = owner;
    }
}
