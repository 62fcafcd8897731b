package pooled;

/**
 * An object that is handed out and taken back by a pool.
 */
public final class PooledObject {
}
