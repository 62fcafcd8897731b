package cache;

/**
 * The cache of model keys of a loader; seed is its first content, if any.
 */
public final class KeyCache {
    public final Object seed;

    public KeyCache(Object seed) {
        this.seed = seed;
    }
}
