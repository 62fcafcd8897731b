package encode;

/**
 * Options of an encoding.
 */
public final class EncodeOptions {
}
