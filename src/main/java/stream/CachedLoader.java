package stream;

import cache.KeyCache;
import model.Loader;

/**
 * Loads a model's data, reusing the keys its cache holds.
 */
public final class CachedLoader implements Loader {
    public final KeyCache cache;

    public CachedLoader(KeyCache cache) {
        this.cache = cache;
    }
}
