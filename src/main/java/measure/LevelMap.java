package measure;

/**
 * Maps a log level, 1-based in rising severity (verbose, debug, info, warn, error), to the case
 * of its channel in ActivityHelper.logEvent.
 */
public final class LevelMap {
    public static final int[] ordinals = {5, 1, 4, 3, 2};
}
