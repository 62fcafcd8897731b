package core;

/**
 * Provides an instance of something to whoever holds it.
 */
public interface Provider {
}
