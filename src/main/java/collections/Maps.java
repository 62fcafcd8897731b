/*
 * Holds one shared immutable empty map for callers that need an empty result.
 */
package collections;

import java.util.Collections;
import java.util.Map;

public final class Maps {
    public static final Map EMPTY = Collections.emptyMap();
}
